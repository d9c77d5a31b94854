/*
 * Centres a radio button's left compound drawable together with its text by shifting the canvas
 * before the normal drawing. Without a left drawable it draws as usual.
 */
package com.lornelio.flowers.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.RadioButton;

@SuppressLint("AppCompatCustomView")
public class MyRadioButton extends RadioButton {
    public MyRadioButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public MyRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyRadioButton(Context context) {
        super(context);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Drawable[] drawables = getCompoundDrawables();
        if(drawables != null) {
            Drawable drawableLeft = drawables[0];
            if(drawableLeft != null) {
                float textWidth = getPaint().measureText(getText().toString());
                int drawablePadding = getCompoundDrawablePadding();
                int drawableWidth = 0;
                drawableWidth = drawableLeft.getIntrinsicWidth();
                float bodyWidth = textWidth + drawableWidth + drawablePadding;
                // The shift is half the width left over by the drawable, its padding and the
                // one-line text. For example, a 300 px button with 100 px of text, a 40 px
                // drawable and 10 px padding gives a 150 px body and a 75 px shift.
                canvas.translate((getWidth() - bodyWidth)/2.0f, 0);
            }
        }
        super.onDraw(canvas);
    }
}
