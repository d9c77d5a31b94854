package com.lornelio.flowers.utils;

import java.util.regex.Pattern;

/**
 * 字符串校验
 */
public class StringCheck {
    // 大陆手机号：1开头，第二位3-9，共11位
    private static final Pattern CHINA_PHONE = Pattern.compile("^1[3-9]\\d{9}$");

    /**
     * 为空：null、""或接口返回的"null"
     */
    public static boolean StringNull(String str) {
        return str == null || str.length() == 0 || "null".equals(str);
    }

    /**
     * 为空：null或去掉首尾空格后为""
     */
    public static boolean isEmpty(String str) {
        return str == null || str.trim().length() == 0;
    }

    /**
     * 是否大陆手机号
     */
    public static boolean isChinaPhoneLegal(String str) {
        return str != null && CHINA_PHONE.matcher(str).matches();
    }
}
