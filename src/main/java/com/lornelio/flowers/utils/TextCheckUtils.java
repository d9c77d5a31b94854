package com.lornelio.flowers.utils;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * 监听多个输入框，全部有内容时通知可提交
 */
public class TextCheckUtils implements TextWatcher {
    private EditText[] editTexts;
    private OnCompleteListener listener;

    public TextCheckUtils(EditText... editTexts) {
        this.editTexts = editTexts;
        for (EditText editText : editTexts) {
            editText.addTextChangedListener(this);
        }
    }

    /**
     * 设置监听，并立即回调一次当前状态
     */
    public void setOnCompleteListener(OnCompleteListener listener) {
        this.listener = listener;
        check();
    }

    private void check() {
        if (listener == null) {
            return;
        }
        for (EditText editText : editTexts) {
            if (editText.getText().toString().trim().length() == 0) {
                listener.isComplete(false);
                return;
            }
        }
        listener.isComplete(true);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        check();
    }

    public interface OnCompleteListener {
        void isComplete(boolean isComplete);
    }
}
