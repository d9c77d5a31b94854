/*
 * Lets an EditText scroll its own text inside a scrolling parent: while the text can scroll
 * vertically, the parent is barred from intercepting touches until the finger lifts.
 */
package com.lornelio.flowers.listener;

import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

public class EditTextScrollClash implements View.OnTouchListener {
    private EditText editText;

    public EditTextScrollClash(EditText editText) {
        this.editText = editText;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {

        if (v.getId() == editText.getId() &&
                canVerticalScroll(editText)) {
            /**
             * 文本可以竖直滑动的时候阻止父布局接管触摸事件
             */
            v.getParent().requestDisallowInterceptTouchEvent(true);

            /**
             * 当抬起手指时恢复父布局的事件接管
             */
            if (event.getAction() == MotionEvent.ACTION_UP) {
                v.getParent().requestDisallowInterceptTouchEvent(false);
            }
        }

        // Returning false lets the EditText's own touch handling still run.
        return false;
    }
    //判断TextView是否可以竖直向上或向下滑动。
    private boolean canVerticalScroll(EditText editText) {

        int scrollY = editText.getScrollY();
        // Text height minus visible content height; e.g. 500 px text in a 300 px view padded 20+20
        // gives 240.
        int scrollRange = editText.getLayout().getHeight() -
                (editText.getHeight() - editText.getCompoundPaddingTop() - editText.getCompoundPaddingBottom());
        if (scrollRange == 0) return false;

        return (scrollY > 0) || (scrollY < (scrollRange - 1));
    }
}
