package com.lornelio.flowers.widget;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * 银行卡号输入时每4位加一个空格
 */
public class BankCardTextWatcher implements TextWatcher {

    private EditText mEditText;
    private boolean mIsFormatting = false;

    private BankCardTextWatcher(EditText editText) {
        mEditText = editText;
    }

    public static void bind(EditText editText) {
        editText.addTextChangedListener(new BankCardTextWatcher(editText));
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (mIsFormatting) {
            return;
        }
        String text = s.toString();
        String digits = text.replace(" ", "");
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < digits.length(); i++) {
            if (i > 0 && i % 4 == 0) {
                sb.append(' ');
            }
            sb.append(digits.charAt(i));
        }
        String formatted = sb.toString();
        if (formatted.equals(text)) {
            return;
        }
        // 光标前的数字个数，格式化后光标仍放在这些数字之后
        int selection = Math.min(mEditText.getSelectionEnd(), text.length());
        int digitsBefore = selection < 0 ? digits.length() : text.substring(0, selection).replace(" ", "").length();
        mIsFormatting = true;
        s.replace(0, s.length(), formatted);
        mIsFormatting = false;
        int position = digitsBefore == 0 ? 0 : digitsBefore + (digitsBefore - 1) / 4;
        mEditText.setSelection(Math.min(position, s.length()));
    }
}
