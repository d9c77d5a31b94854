package com.lornelio.flowers.utils;

import android.content.Context;

import com.lornelio.flowers.tools.DDToast;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

/**
 * 18位居民身份证号校验（GB 11643-1999）
 */
public class IDCardUtils {
    // 省级行政区划代码（前两位）
    private static final List<String> AREA_CODES = Arrays.asList("11", "12", "13", "14", "15", "21", "22", "23",
            "31", "32", "33", "34", "35", "36", "37", "41", "42", "43", "44", "45", "46", "50", "51", "52", "53", "54",
            "61", "62", "63", "64", "65", "71", "81", "82", "91");
    // 前17位的加权因子
    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    // 加权和模11对应的校验码
    private static final String CHECK_CODES = "10X98765432";

    /**
     * 校验身份证号，不合法时提示原因
     */
    public static boolean isRealIDCard(Context context, String idCard) {
        String reason = check(idCard == null ? "" : idCard.trim().toUpperCase());
        if (reason != null) {
            DDToast.makeText(context, reason);
            return false;
        }
        return true;
    }

    private static String check(String idCard) {
        if (!idCard.matches("\\d{17}[\\dX]")) {
            return "身份证号应为18位";
        }
        if (!AREA_CODES.contains(idCard.substring(0, 2))) {
            return "身份证号地区编码错误";
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
        format.setLenient(false);
        try {
            Date birthday = format.parse(idCard.substring(6, 14));
            if (birthday.after(new Date()) || birthday.before(format.parse("19000101"))) {
                return "身份证号出生日期错误";
            }
        } catch (ParseException e) {
            return "身份证号出生日期错误";
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (idCard.charAt(i) - '0') * WEIGHTS[i];
        }
        if (CHECK_CODES.charAt(sum % 11) != idCard.charAt(17)) {
            return "身份证号校验位错误";
        }
        return null;
    }
}
