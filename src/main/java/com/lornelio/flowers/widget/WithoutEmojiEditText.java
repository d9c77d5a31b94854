package com.lornelio.flowers.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.AttributeSet;
import android.widget.EditText;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 禁止输入表情的EditText
 */
@SuppressLint("AppCompatCustomView")
public class WithoutEmojiEditText extends EditText {

    private static final Pattern EMOJI = Pattern.compile(
            "[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\ud83e\udc00-\ud83e\udfff]|[\u2600-\u27ff]");

    public WithoutEmojiEditText(Context context) {
        super(context);
        addEmojiFilter();
    }

    public WithoutEmojiEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        addEmojiFilter();
    }

    public WithoutEmojiEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        addEmojiFilter();
    }

    // 保留布局中已有的过滤器（如maxLength），再加上表情过滤
    private void addEmojiFilter() {
        InputFilter[] filters = getFilters();
        InputFilter[] newFilters = new InputFilter[filters.length + 1];
        System.arraycopy(filters, 0, newFilters, 0, filters.length);
        newFilters[filters.length] = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                Matcher matcher = EMOJI.matcher(source.subSequence(start, end));
                return matcher.find() ? matcher.replaceAll("") : null;
            }
        };
        setFilters(newFilters);
    }
}
