/*
 * Static helpers that turn raw server codes and numbers into Chinese display text for an Android
 * app, and apply that text to views. The numeric helpers scale amounts into 万 or K units with
 * floor rounding, convert between cents and units, split month counts into years, mask phone
 * digits and group integer digits with commas. The range builders (Monthlyincome, getSesameText
 * and similar) join two bounds into "X以下", "X以上" or "X-Y" forms, and two of them first format each
 * bound with an amount formatter. Most mappers are if-else chains over string codes in which the
 * first exact match wins and unmatched input falls to a per-method default, which often differs
 * between a method and its "2" twin. The view helpers size and show badges on a BGABadgeImageView,
 * color TextViews by placeholder content and toggle visibility; no state is kept between calls.
 */
package com.lornelio.flowers.tools;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import cn.bingoogolapple.badgeview.BGABadgeImageView;

import com.lornelio.flowers.R;
import com.lornelio.flowers.utils.DipUtil;
import com.lornelio.flowers.utils.StringCheck;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.regex.Pattern;

/**
 * Has no fields, so every method works only on its arguments and can be called directly; the
 * methods that touch views follow the usual Android rule of running on the UI thread.
 */
public class StringTools {

    /**
     * Shows a count badge whose padding grows with the digits: flag "1" means a numeric badge and
     * any other flag a plain dot. Counts 1–9 get 10dp padding, 10–99 get 11dp, and counts above 99
     * show "99+" with 13dp. Example: number 42 fails the first test, passes number > 9 and shows
     * "42". flag must be non-null because equals is called on it.
     */
    public static void setbadge(Context context, BGABadgeImageView iv, String flag, int number) {
        if (flag.equals("1")) {
            if (number > 99) {
                iv.setPadding(DipUtil.dip2px(context, 13), DipUtil.dip2px(context, 13), DipUtil.dip2px(context, 13), DipUtil.dip2px(context, 13));
                iv.showTextBadge("99+");
            } else if (number > 9) {
                iv.setPadding(DipUtil.dip2px(context, 11), DipUtil.dip2px(context, 11), DipUtil.dip2px(context, 11), DipUtil.dip2px(context, 11));
                iv.showTextBadge(number + "");
            } else if (number > 0) {
                iv.setPadding(DipUtil.dip2px(context, 10), DipUtil.dip2px(context, 10), DipUtil.dip2px(context, 10), DipUtil.dip2px(context, 10));
                iv.showTextBadge(number + "");
            } else {
                // Zero or negative counts hide the badge and reset padding to 0, which also undoes
                // padding left on the same view by an earlier call with a larger count.
                iv.setPadding(DipUtil.dip2px(context, 0), DipUtil.dip2px(context, 0), DipUtil.dip2px(context, 0), DipUtil.dip2px(context, 0));
                iv.hiddenBadge();
            }
        } else {
            // Any flag other than "1" ignores number entirely and shows a dot badge with 6dp
            // padding.
            iv.setPadding(DipUtil.dip2px(context, 6), DipUtil.dip2px(context, 6), DipUtil.dip2px(context, 6), DipUtil.dip2px(context, 6));
            iv.showCirclePointBadge();
        }
    }


    /**
     * Same scheme as setbadge with one more tier checked first: counts above 999 show "999+" with
     * 15dp horizontal and 10dp vertical padding. Because tiers are tested from largest down, 1500
     * shows "999+", 500 shows "99+" and 42 shows "42".
     */
    public static void setbadge_like(Context context, BGABadgeImageView iv, String flag, int number) {
        if (flag.equals("1")) {
            if (number > 999) {
                iv.setPadding(DipUtil.dip2px(context, 15), DipUtil.dip2px(context, 10), DipUtil.dip2px(context, 15), DipUtil.dip2px(context, 10));
                iv.showTextBadge("999+");
            } else if (number > 99) {
                iv.setPadding(DipUtil.dip2px(context, 13), DipUtil.dip2px(context, 13), DipUtil.dip2px(context, 13), DipUtil.dip2px(context, 13));
                iv.showTextBadge("99+");
            } else if (number > 9) {
                iv.setPadding(DipUtil.dip2px(context, 11), DipUtil.dip2px(context, 11), DipUtil.dip2px(context, 11), DipUtil.dip2px(context, 11));
                iv.showTextBadge(number + "");
            } else if (number > 0) {
                iv.setPadding(DipUtil.dip2px(context, 10), DipUtil.dip2px(context, 10), DipUtil.dip2px(context, 10), DipUtil.dip2px(context, 10));
                iv.showTextBadge(number + "");
            } else {
                iv.setPadding(DipUtil.dip2px(context, 0), DipUtil.dip2px(context, 0), DipUtil.dip2px(context, 0), DipUtil.dip2px(context, 0));
                iv.hiddenBadge();
            }
        } else {
            iv.setPadding(DipUtil.dip2px(context, 6), DipUtil.dip2px(context, 6), DipUtil.dip2px(context, 6), DipUtil.dip2px(context, 6));
            iv.showCirclePointBadge();
        }
    }

    /**
     * 隐藏手机号码
     *
     * @param str
     * @return String
     */
    public static String replacePhone(String str) {
        // Masks up to four characters starting at index 3 with "*", one replaceIndex call per
        // character. Example: "13812345678" becomes "138****5678", and a 7-character "1234567"
        // becomes "123****". Inputs shorter than 7 come back unchanged, and input that
        // StringCheck.StringNull flags yields null rather than an empty string.
        if (StringCheck.StringNull(str)) return null;
        String replaceStr = "*";
        if (str != null && str.length() >= 7) {
            int upLength = str.length();
            int start = 3;
            int size = 0;
            // The loop stops after four replacements or at the end of the string, whichever comes
            // first, so i stays below the length as replaceIndex requires.
            for (int i = start; i < upLength && size < 4; i++, size++) {
                str = replaceIndex(i, str, replaceStr);
            }
        }
        return str;
    }

    /**
     * 隐藏手机号码
     *
     * @param str
     * @return String
     */
    public static String replaceBetweenPhone(String str) {
        // Has the same body as replacePhone and so returns the same result for every input; a
        // change to one needs the same change in the other to keep them matching.
        if (StringCheck.StringNull(str)) return null;
        String replaceStr = "*";
        if (str != null && str.length() >= 7) {
            int upLength = str.length();
            int start = 3;
            int size = 0;
            for (int i = start; i < upLength && size < 4; i++, size++) {
                str = replaceIndex(i, str, replaceStr);
            }
        }
        return str;
    }

    /**
     * 将某一位替换成指定字符
     *
     * @param index
     * @param str
     * @param replaceStr
     * @return String
     */
    private static String replaceIndex(int index, String str, String replaceStr) {
        // Rebuilds the string around the single character at index, so a replaceStr longer than
        // one character makes the result longer. index must lie in 0..length-1; index equal to the
        // length makes substring(index + 1) throw.
        return str.substring(0, index) + replaceStr + str.substring(index + 1);
    }


    /**
     * Colors the text between the first 「 and the first 」 with the color resource _e63c3f, leaving
     * the brackets themselves uncolored. Example: "添加「abc」" gives num1 = 3 and num2 = 6, so the
     * span covers "abc". Without both brackets the builder comes back with no span.
     */
    public static SpannableStringBuilder weixinDialogColor(Context context, String numStr) {
        SpannableStringBuilder sb = new SpannableStringBuilder(numStr);
        try {
            //这里的距离需要动态计算一下
            if (numStr.contains("「") && numStr.contains("」")) {
                int num1 = numStr.indexOf("「") + 1;
                int num2 = numStr.indexOf("」");
                //改变颜色的文字
                ForegroundColorSpan span2 = new ForegroundColorSpan(context.getResources().getColor(R.color._e63c3f));
                // SPAN_EXCLUSIVE_EXCLUSIVE keeps the color from spreading to text inserted later
                // at either edge of the span.
                sb.setSpan(span2, num1, num2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        } catch (Exception e) {
            // If 」 comes before 「, num1 exceeds num2 and setSpan throws; the exception is printed
            // and the builder is still returned, uncolored.
            e.printStackTrace();
        }
        return sb;
    }

    /**
     * Colors weixinString.length() characters starting at the fixed index 5 of numStr, so numStr
     * is expected to hold a five-character prefix followed by weixinString. Example: a
     * 12-character weixinString colors indices 5 to 17, end exclusive. Only
     * Resources.NotFoundException is caught here, so a span that runs past the end of numStr is
     * not handled by this method.
     */
    public static SpannableStringBuilder weixinNumColor(Context context, String weixinString, String numStr) {
        SpannableStringBuilder sb = new SpannableStringBuilder(numStr);
        try {
            ForegroundColorSpan span2 = new ForegroundColorSpan(context.getResources().getColor(R.color._e63c3f));
            sb.setSpan(span2, 5, weixinString.length() + 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
        return sb;
    }

    /**
     * 处理贷款范围
     *
     * @param price
     * @return 解释
     */
    public static String executeMiriadePrice(String price) {
        // Formats an amount string in 元: values of 10000 or more are divided by 10000, floored to
        // one decimal and given the 万 suffix, with a ".0" dropped. Examples: "123456" gives
        // 12.3456, printed "12.3万"; "120000" gives "12.0" and so "12万"; "19999" gives "1.9万", not
        // "2.0万", because of FLOOR. Smaller values return the original text plus 元, so "9999.5"
        // gives "9999.5元". Empty input gives the 未知 label, and text Double.valueOf cannot parse
        // throws NumberFormatException.
        if (StringCheck.StringNull(price)) {
            return "未知";
        }
        Double price1 = Double.valueOf(price);
        if (price1 >= 10000) {
            // The pattern "#0.0" prints at least one integer digit and exactly one decimal, so the
            // formatted value always has a separator to split on.
            DecimalFormat df = new DecimalFormat("#0.0");
            df.setRoundingMode(RoundingMode.FLOOR);
            // The dot test fails only when the default locale uses another decimal separator, such
            // as a comma; the else branch then returns the formatted value as it is, for example
            // "12,3万".
            if (df.format(price1 / 10000).contains(".")) {
                // The dot is escaped because split takes a regex, in which a bare "." would match
                // every character.
                String[] split = df.format(price1 / 10000).split("\\.");//通过小数点截取字符
                String s = split[1];
                // Only an exact "0" fraction is dropped, which leaves a whole number of 万.
                if ("0".equals(s)) {
                    return split[0] + "万";
                } else {
                    return df.format(price1 / 10000) + "万";
                }
            } else {
                return df.format(price1 / 10000) + "万";
            }
        } else {
            return price + "元";
        }

    }

    /**
     * 处理贷款范围
     *
     * @param price
     * @return 解释
     */
    public static String executeMiriadePrice2(String price) {
        // Same scaling as executeMiriadePrice, but the large-value suffix is 万元 and empty input
        // gives an empty string instead of a label. Examples: "250000" gives "25万元", "15000" gives
        // "1.5万元", "800" gives "800元".
        if (StringCheck.StringNull(price)) {
            return "";
        }
        Double price1 = Double.valueOf(price);
        if (price1 >= 10000) {
            DecimalFormat df = new DecimalFormat("#0.0");
            df.setRoundingMode(RoundingMode.FLOOR);
            if (df.format(price1 / 10000).contains(".")) {
                String[] split = df.format(price1 / 10000).split("\\.");//通过小数点截取字符
                String s = split[1];
                if ("0".equals(s)) {
                    return split[0] + "万元";
                } else {
                    return df.format(price1 / 10000) + "万元";
                }
            } else {
                return df.format(price1 / 10000) + "万元";
            }
        } else {
            return price + "元";
        }

    }


    /**
     * Scales by 1000 instead of 10000 and uses the K suffix, with the same floor to one decimal
     * and the same ".0" dropping. Examples: "3500" gives "3.5K", "5000" gives "5K", "999" gives
     * "999元", and "25000" stays in K as "25K". Monthlyincome relies on "0" coming out as "0元"
     * here.
     */
    public static String executeMiriadePrices(String price) {
        if (StringCheck.StringNull(price)) {
            return "";
        }
        Double price1 = Double.valueOf(price);
        if (price1 >= 1000) {
            DecimalFormat df = new DecimalFormat("#0.0");
            df.setRoundingMode(RoundingMode.FLOOR);
            if (df.format(price1 / 1000).contains(".")) {
                String[] split = df.format(price1 / 1000).split("\\.");//通过小数点截取字符
                String s = split[1];
                if ("0".equals(s)) {
                    return split[0] + "K";
                } else {
                    return df.format(price1 / 1000) + "K";
                }
            } else {
                return df.format(price1 / 1000) + "K";
            }
        } else {
            return price + "元";
        }

    }

    /**
     * Chooses the unit by size: 10000 or more in 万, 1000 up to below 10000 in K, and below 1000
     * the input text unchanged with no unit. Examples: "25800" gives "2.5万", "3000" gives "3K",
     * "800" gives "800". Because small values keep their text, "0" stays "0", which Monthlyincome2
     * uses as its zero marker.
     */
    public static String executeMiriadePrices3(String price) {
        if (StringCheck.StringNull(price)) {
            return "";
        }
        Double price1 = Double.valueOf(price);
        if (price1 >= 10000) {
            DecimalFormat df = new DecimalFormat("#0.0");
            df.setRoundingMode(RoundingMode.FLOOR);
            if (df.format(price1 / 10000).contains(".")) {
                String[] split = df.format(price1 / 10000).split("\\.");//通过小数点截取字符
                String s = split[1];
                if ("0".equals(s)) {
                    return split[0] + "万";
                } else {
                    return df.format(price1 / 10000) + "万";
                }
            } else {
                return df.format(price1 / 10000) + "万";
            }
        } else if (price1 >= 1000) {
            // Reached only for values below 10000, so this tier tops out at "9.9K", for example
            // 9999 floors to 9.9.
            DecimalFormat df = new DecimalFormat("#0.0");
            df.setRoundingMode(RoundingMode.FLOOR);
            if (df.format(price1 / 1000).contains(".")) {
                String[] split = df.format(price1 / 1000).split("\\.");//通过小数点截取字符
                String s = split[1];
                if ("0".equals(s)) {
                    return split[0] + "K";
                } else {
                    return df.format(price1 / 1000) + "K";
                }
            } else {
                return df.format(price1 / 1000) + "K";
            }
        } else {
            // Concatenating with "" returns the input text as is; unlike executeMiriadePrices this
            // tier adds no 元.
            return "" + price;
        }

    }

    /**
     * 月收入
     *
     * @param start
     * @param end
     * @return
     */
    public static String Monthlyincome(String start, String end) {
        // Builds an income range from two raw bounds formatted by executeMiriadePrices, where "0"
        // becomes "0元" and marks an open end. Examples: start "0" and end "5000" give "5K以下";
        // "3000" and "0" give "3K以上"; "3000" and "8000" give "3K-8K". Null bounds become empty
        // text first, and empty text formats to empty rather than to "0元".
        start = start == null ? "" : start;
        end = end == null ? "" : end;
        String startString = executeMiriadePrices(String.valueOf(start));
        String endString = executeMiriadePrices(String.valueOf(end));
        // This start value is what gets returned when the guard below is false, which happens only
        // when the start has content and the end is empty; for example start "3000" with no end
        // gives "3K".
        String Period = startString;

        // 只有起始值而没有结束值时直接返回起始值
        if (StringCheck.StringNull("" + startString) || !StringCheck.StringNull("" + endString)) {
            if ("0元".equals("" + startString) && !StringCheck.StringNull("" + endString) && !"0元".equals("" + endString)) {//判断是否为空
                Period = endString + "以下";
            } else if ("0元".equals("" + endString) && !StringCheck.StringNull("" + startString) && !"0元".equals("" + startString)) {//判断是否为空
                Period = startString + "以上";
            } else if (!StringCheck.StringNull("" + startString) && !StringCheck.StringNull("" + endString) && !"0元".equals("" + startString) && !"0元".equals("" + endString)) {//判断是否为空
                Period = startString + "-" + endString;
            } else {
                // Reached when the start is empty, whatever the end holds, or when both bounds are
                // "0元".
                Period = "无";
            }
        }
        return Period;
    }

    /**
     * 月收入
     *
     * @param start
     * @param end
     * @return
     */
    public static String Monthlyincome2(String start, String end) {
        // Same range logic as Monthlyincome, but the bounds are formatted by
        // executeMiriadePrices3, so the zero marker is the plain text "0" and the fallback label
        // is 未知. Examples: start "0" and end "20000" give "2万以下"; "3000" and "15000" give
        // "3K-1.5万".
        start = start == null ? "" : start;
        end = end == null ? "" : end;
        String startString = executeMiriadePrices3(String.valueOf(start));
        String endString = executeMiriadePrices3(String.valueOf(end));
        String Period = startString;

        // 只有起始值而没有结束值时直接返回起始值
        if (StringCheck.StringNull("" + startString) || !StringCheck.StringNull("" + endString)) {
            if ("0".equals("" + startString) && !StringCheck.StringNull("" + endString) && !"0".equals("" + endString)) {//判断是否为空
                Period = endString + "以下";
            } else if ("0".equals("" + endString) && !StringCheck.StringNull("" + startString) && !"0".equals("" + startString)) {//判断是否为空
                Period = startString + "以上";
            } else if (!StringCheck.StringNull("" + startString) && !StringCheck.StringNull("" + endString) && !"0".equals("" + startString) && !"0".equals("" + endString)) {//判断是否为空
                Period = startString + "-" + endString;
            } else {
                Period = "未知";
            }
        }
        return Period;
    }

    /**
     * Turns a month count into years and months. Examples: "5" gives "5个月", "24" gives "2年", and
     * "30" gives 2 years with remainder 6, "2年6个月". Empty input gives an empty string, and text
     * that is not a plain integer makes Integer.valueOf throw NumberFormatException.
     */
    public static String executeLoanTerm(String price) {
        if (StringCheck.StringNull(price)) {
            return "";
        }
        int months_length = Integer.valueOf(price);
        if (months_length < 12) {
            return months_length + "个月";
        } else {//转为年
            int years = months_length / 12;
            int residue = months_length % 12;
            // A zero remainder drops the month part, so whole years print alone.
            if (residue == 0)
                return years + "年";
            else
                return years + "年" + residue + "个月";
        }
    }

    // 我的处理//////////////////////////////////////////////////////////////////////////////

    //保留两位小数点
    public static String setValue(double value) {
        // Formats with at least one integer digit, exactly two decimals and no digit grouping,
        // using DecimalFormat's default HALF_EVEN rounding. Examples: 0.5 gives "0.50", 0.125
        // gives "0.12", and 1234567.891 gives "1234567.89".
        DecimalFormat decimalFormat = new DecimalFormat("##0.00");
        return !StringCheck.isEmpty(String.valueOf(value)) ? decimalFormat.format(value) : "";
    }

    //判断收藏是否0,1
    public static String setCollectType_01(String value) {
        // Toggles a collect state: "1" becomes "0", and anything else, including null and
        // unexpected codes, becomes "1".
        return "1".equals(value) ? "0" : "1";
    }

    //判断点赞是否1,2
    public static String setLaudType_12(String value) {
        // Toggles between the like codes 1 and 2: "1" becomes "2", and any other value, null
        // included, becomes "1", so "2" flips back to "1".
        return "1".equals(value) ? "2" : "1";
    }

    /**
     * Joins the two parts with a dash when workMonths has content: "3" and "5000" give "3-5000",
     * and "3" with empty income gives "3-". When workMonths is empty the parts are concatenated
     * with no dash.
     */
    public static String spliceString(String workMonths, String monthlyIncome) {
        if (StringCheck.StringNull(workMonths)) {
            if (StringCheck.StringNull(monthlyIncome)) {
                return "" + workMonths;
            } else {
                return workMonths + monthlyIncome;
            }
        } else {
            if (StringCheck.StringNull(monthlyIncome)) {
                return workMonths + "-";
            } else {
                return workMonths + "-" + monthlyIncome;
            }
        }
    }


    /**
     * 保留整数
     *
     * @param price
     * @return
     */
    public static String getIntegerPlacesPrice(Long price) {
        // Treats price as cents, divides by 100 and rounds to a whole unit with String.format's
        // HALF_UP rounding, so 12350 gives 123.5 and then "124". The formatting follows the
        // default locale.
        String s = String.valueOf(price);
        if (TextUtils.isEmpty(s)) {
            return "";
        } else {
            return String.format("%.0f", Double.parseDouble(s) / 100.00);
        }
    }

    /**
     * 保留两位小数
     *
     * @param price
     * @return
     */
    public static String getTwoDecimalPlacesPrice(int price) {
        // Converts an int amount in cents to units with two decimals: 12345 gives "123.45", 5
        // gives "0.05", and -150 keeps its sign as "-1.50".
        String s = String.valueOf(price);
        if (TextUtils.isEmpty(s)) {
            return "";
        } else {
            return String.format("%.2f", Double.parseDouble(s) / 100.00);
        }
    }

    /**
     * 保留两位小数
     *
     * @param price
     * @return
     */
    public static String getTwoDecimalPlacesString(String price) {
        // Unlike the price overloads this does not divide by 100; it only rounds the parsed text
        // to two decimals, so "3.14159" gives "3.14" and "2" gives "2.00". Empty input gives an
        // empty string, and non-numeric text makes Double.parseDouble throw.
        String s = price;
        if (TextUtils.isEmpty(s)) {
            return "";
        } else {
            return String.format("%.2f", Double.parseDouble(s));
        }
    }

    /**
     * 保留两位小数
     *
     * @param price
     * @return
     */
    public static String getTwoDecimalPlacesPrice(String price) {
        // String form of the int overload: "12345" gives "123.45" and "150" gives "1.50". Empty
        // input gives an empty string rather than "0.00".
        String s = price;
        if (TextUtils.isEmpty(s)) {
            return "";
        } else {
            return String.format("%.2f", Double.parseDouble(s) / 100.00);
        }
    }

    /**
     * 保留没有小数位
     *
     * @param price
     * @return
     */
    public static String getFenPlacesPrice(String price) {
        // Inverse of the cent helpers: multiplies a unit amount by 100 and prints it with no
        // decimals, so "1.23" gives "123" and "0.5" gives "50". The %.0f rounding absorbs small
        // binary errors, since 1.23 * 100 evaluates to slightly more than 123. Empty input gives
        // "0".
        if (TextUtils.isEmpty(price)) {
            return "0";
        } else {
            return String.format("%.0f", Double.parseDouble(price) * 100);
        }
    }

    /**
     * Parses the text into a BigDecimal and fixes it to two decimals: "1.006" gives "1.01" and "3"
     * gives "3.00". Empty input gives "0" with no decimals, and non-numeric text makes the
     * BigDecimal constructor throw NumberFormatException.
     */
    public static String getDoublePrice(String price) {
        if (TextUtils.isEmpty(price)) {
            return "0";
        } else {
            BigDecimal bigDecimal = new BigDecimal(price);
            // Because BigDecimal holds the decimal text exactly, a tie such as 1.005 is an exact
            // half, and HALF_DOWN rounds it down to "1.00".
            BigDecimal newbig = bigDecimal.setScale(2, BigDecimal.ROUND_HALF_DOWN);
            return newbig.toString();
        }
    }

    /**
     * @param str
     * @return 判断是否是数字
     */
    public static boolean isNumeric(String str) {
        // Matches text made only of the ASCII digits 0-9, so "123" is true while "-1", "1.5" and "
        // 12" are false. The * quantifier also accepts the empty string, which returns true.
        Pattern pattern = Pattern.compile("[0-9]*");
        return pattern.matcher(str).matches();
    }

    //验证邮箱

    public static boolean isEmali(String emali) {
        String strPattern = "[\\w!#$%&'*+/=?^_`{|}~-]+(?:\\.[\\w!#$%&'*+/=?^_`{|}~-]+)*@(?:[\\w](?:[\\w-]*[\\w])?\\.)+[\\w](?:[\\w-]*[\\w])?";//验证邮箱的正则表达式
        Pattern pattern = Pattern.compile(strPattern);
        return pattern.matcher(emali).matches();
    }

    //每三位加一个逗号
    public static String addComma(String str) {
        // Groups the integer part in threes by reversing it, cutting three-character chunks with a
        // comma after each, and reversing back; everything from the first dot on is kept
        // unchanged. Example: "1234567.89" recurses on "1234567", whose reverse "7654321" becomes
        // "765,432,1" and reverses back to "1,234,567", and then ".89" is appended. "0" is
        // returned at once, and an empty string comes back empty.
        int dot = str.indexOf('.');
        if (dot >= 0) {
            // The recursive call gets only the text before the dot, which holds no dot, so the
            // recursion goes at most one level deep.
            return addComma(str.substring(0, dot)) + str.substring(dot);
        }
        StringBuilder builder = new StringBuilder(str);
        String sb = builder.reverse().toString();
        if (sb.equals("0")) {
            return sb;
        }
        String result = "";
        String temp = "";
        // Each pass takes characters i*3 up to fact; once fact passes the length, the remaining
        // tail is appended without a comma and the loop ends. For the reversed "654321" the second
        // pass ends exactly at the length, leaving "654,321," with a trailing comma.
        for (int i = 0; i < sb.length(); i++) {
            int fact = (i + 1) * 3;
            if (fact > sb.length()) {
                temp = (temp + sb.substring(i * 3, sb.length()));
                break;
            } else {
                temp = temp + sb.substring(i * 3, fact) + ",";
            }
        }

        // The trailing comma appears only when the digit count is a multiple of three; removing it
        // prevents a leading comma such as ",123,456" after the reversal.
        if (temp.endsWith(",")) {
            temp = temp.substring(0, temp.length() - 1);//这里进行再次判断,避免符号重复.
        }
        StringBuilder builder1 = new StringBuilder(temp);
        temp = builder1.reverse().toString();
        result = temp;
        return result;
    }

    /**
     * 开始申请-地区（没有则默认）
     */
    public static String getCityText(String city) {
        // Falls back to the 地区未知 label when TextUtils.isEmpty reports null or an empty string; any
        // other text, even spaces only, is returned as is.
        return TextUtils.isEmpty(city) ? "地区未知" : city;
    }

    /**
     * 开始申请-职业类型：0上班族，1公务员，2企业主，3自由职业者，4学生
     */
    public static String getProfessionText(String profession) {
        // Maps profession codes 0-4 to labels by exact match; null, other codes and padded text
        // such as " 1" all give 身份未知. Calling equals on the literal keeps null input from
        // throwing, and the other mappers here use the same form.
        if ("0".equals(profession)) {
            return "上班族";
        } else if ("1".equals(profession)) {
            return "公务员";
        } else if ("2".equals(profession)) {
            return "企业主";
        } else if ("3".equals(profession)) {
            return "自由职业者";
        } else if ("4".equals(profession)) {
            return "学生";
        } else {
            return "身份未知";
        }
    }

    //芝麻分
    public static String getSesameText(String scoreMin, String scoreMax) {
        // Same range rule as Monthlyincome, applied to raw text with "0分" as the open-end marker:
        // "0分" and "700" give "700以下", "600" and "0分" give "600以上", and "600" with "700" give
        // "600-700". An empty minimum, or both bounds "0分", gives the fallback label; a minimum
        // with an empty maximum is returned unchanged.
        String integralInterval = scoreMin;
        // 只有最低分而没有最高分时直接返回最低分
        if (StringCheck.StringNull(scoreMin) || !StringCheck.StringNull(scoreMax)) {
            if ("0分".equals(scoreMin) && !StringCheck.StringNull(scoreMax) && !"0分".equals(scoreMax)) {//判断是否为空
                integralInterval = scoreMax + "以下";
            } else if ("0分".equals(scoreMax) && !StringCheck.StringNull(scoreMin) && !"0分".equals(scoreMin)) {//判断是否为空
                integralInterval = scoreMin + "以上";
            } else if (!StringCheck.StringNull(scoreMin) && !StringCheck.StringNull(scoreMax) && !"0分".equals(scoreMin) && !"0分".equals(scoreMax)) {//判断是否为空
                integralInterval = scoreMin + "-" + scoreMax;
            } else {
                integralInterval = "无芝麻分";
            }
        }
        return integralInterval;
    }

    //个人征信
    public static String getWeiLiText(String scoreMin, String scoreMax) {
        // Same flow as getSesameText, but the open-end marker is "0" and the fallback is an empty
        // string: "0" and "50" give "50以下", while "0" and "0" give empty text.
        String integralInterval = scoreMin;
        // 只有最低值而没有最高值时直接返回最低值
        if (StringCheck.StringNull(scoreMin) || !StringCheck.StringNull(scoreMax)) {
            if ("0".equals(scoreMin) && !StringCheck.StringNull(scoreMax) && !"0".equals(scoreMax)) {//判断是否为空
                integralInterval = scoreMax + "以下";
            } else if ("0".equals(scoreMax) && !StringCheck.StringNull(scoreMin) && !"0".equals(scoreMin)) {//判断是否为空
                integralInterval = scoreMin + "以上";
            } else if (!StringCheck.StringNull(scoreMin) && !StringCheck.StringNull(scoreMax) && !"0".equals(scoreMin) && !"0".equals(scoreMax)) {//判断是否为空
                integralInterval = scoreMin + "-" + scoreMax;
            } else {
                integralInterval = "";
            }
        }
        return integralInterval;
    }

    /**
     * Builds an amount range in 万 from two Long bounds by testing their text forms. Examples: 5
     * and 20 give "5-20万", 0 and 20 give "20万", and 5 and 0 give "5万". The first branch returns
     * lines alone whenever StringCheck.StringNull flags the text of upperLimit.
     */
    public static String getAmountPlacesPrice(Long lines, Long upperLimit) {
        if (!StringCheck.StringNull("" + lines) && StringCheck.StringNull("" + upperLimit)) {
            return lines + "万";//金额区间只有最低额度
        } else if ("0".equals("" + lines) && !StringCheck.StringNull("" + upperLimit) && !"0".equals("" + upperLimit)) {
            return upperLimit + "万";
        } else if ("0".equals("" + upperLimit) && !StringCheck.StringNull("" + lines) && !"0".equals("" + lines)) {
            return lines + "万";
        } else if (!StringCheck.StringNull("" + lines) && !StringCheck.StringNull("" + upperLimit) && !"0".equals("" + lines) && !"0".equals("" + upperLimit)) {
            return lines + "-" + upperLimit + "万";
        } else {
            return "无";
        }
    }

    /**
     * Formats a monthly income after the 月收入 prefix: null gives the 月收入未知 label, values of 10000
     * or more are floored to one decimal in 万 with ".0" dropped, and smaller values print whole in
     * 元. Examples: 25800 gives "月收入2.5万", 30000 gives "月收入3万", 8000 gives "月收入8000元". Printing
     * income rather than price1 in the last case keeps the Long form, not "8000.0".
     */
    public static String getIncomePlacesPrice(Long income) {
        if (income == null) {
            return "月收入未知";
        }
        Double price1 = Double.valueOf(income);
        if (price1 >= 10000) {
            DecimalFormat df = new DecimalFormat("#0.0");
            df.setRoundingMode(RoundingMode.FLOOR);
            if (df.format(price1 / 10000).contains(".")) {
                String[] split = df.format(price1 / 10000).split("\\.");//通过小数点截取字符
                String s = split[1];
                if ("0".equals(s)) {
                    return "月收入" + split[0] + "万";
                } else {
                    return "月收入" + df.format(price1 / 10000) + "万";
                }
            } else {
                return "月收入" + df.format(price1 / 10000) + "万";
            }
        } else {
            return "月收入" + income + "元";
        }
    }

    //需要处理的放贷范围
    public static String getCreditBusinessLifeText(String acceptableScenes) {
        // Maps scene codes 0-3 to their labels; any other value, null included, gives 无.
        // getBusinessLifeText2 returns the same result for every input.
        if ("0".equals(acceptableScenes)) {
            return "银行代发";
        } else if ("1".equals(acceptableScenes)) {
            return "现金发放";
        } else if ("2".equals(acceptableScenes)) {
            return "转账打卡";
        } else if ("3".equals(acceptableScenes)) {
            return "部分打卡部分现金";
        } else {
            return "无";
        }
    }

    /**
     * 信用卡详情-信用卡的额度(有信用卡)：0无信用卡，1信用卡1万以下，2信用卡1万~3万，3信用卡3万~10万，4信用卡10万以上
     */
    public static String getCreditCardText(String creditCardLimit) {
        // Maps limit codes 1-4 to bracket labels; empty input, "0" and unknown codes all give the
        // same 无信用卡 label.
        if (StringCheck.StringNull(creditCardLimit)) {
            return "无信用卡";
        } else if ("1".equals(creditCardLimit)) {
            return "信用卡1万以下";
        } else if ("2".equals(creditCardLimit)) {
            return "信用卡1万~3万";
        } else if ("3".equals(creditCardLimit)) {
            return "信用卡3万~10万";
        } else if ("4".equals(creditCardLimit)) {
            return "信用卡10万以上";
        } else if ("0".equals(creditCardLimit)) {
            return "无信用卡";
        } else {
            return "无信用卡";
        }
    }

    /**
     * 车产类型： 0无车产（有车产），1有车产不接受抵押，2其他，3有车产接受抵押
     */
    public static String getCarProductionText(String carProductionType) {
        // Collapses car codes to three labels: "1" and "3" both give 有车产, "2" gives 其他, and empty,
        // "0" or unknown codes give 无车产. getMoreCarProductionText keeps 1 and 3 apart.
        if (StringCheck.StringNull(carProductionType)) {
            return "无车产";
        } else if ("0".equals(carProductionType)) {
            return "无车产";
        } else if ("1".equals(carProductionType)) {
            return "有车产";
        } else if ("3".equals(carProductionType)) {
            return "有车产";
        } else if ("2".equals(carProductionType)) {
            return "其他";
        } else {
            return "无车产";
        }
    }

    /**
     * 房产类型： 0无房产（有房产），1有房产不接受抵押，2其他，3有房产接受抵押
     */
    public static String getPropertyText(String carProductionType) {
        // Property version of getCarProductionText: "1" and "3" give 有房产, "2" gives 其他, and
        // everything else, empty included, gives 无房产.
        if (StringCheck.StringNull(carProductionType)) {
            return "无房产";
        } else if ("0".equals(carProductionType)) {
            return "无房产";
        } else if ("1".equals(carProductionType)) {
            return "有房产";
        } else if ("3".equals(carProductionType)) {
            return "有房产";
        } else if ("2".equals(carProductionType)) {
            return "其他";
        } else {
            return "无房产";
        }
    }

    /**
     * 条件-设置未知之颜色
     */
    public static void setConditionTextColor(TextView... view) {
        // Colors each passed TextView by its current text: text containing 未知, 无信用卡 or 其他, labels
        // several mappers here return as defaults, gets #666666 and all other text #e63c3f. It
        // reads getText when called, so it must run after the text is set. A null array returns at
        // once, and an empty one does nothing.
        if (view == null) {
            return;
        }
        for (int i = 0; i < view.length; i++) {
            if (view[i].getText().toString().contains("未知")
                    || view[i].getText().toString().contains("无信用卡")
                    || view[i].getText().toString().contains("其他")) {
                view[i].setTextColor(Color.parseColor("#666666"));
            } else {
                view[i].setTextColor(Color.parseColor("#e63c3f"));
            }
        }
    }

    /**
     * 条件-设置未知之颜色
     */
    public static void setConditionsTextColor(TextView... view) {
        // Same test as setConditionTextColor, but text without a placeholder gets #0062ff instead
        // of #e63c3f.
        if (view == null) {
            return;
        }
        for (int i = 0; i < view.length; i++) {
            if (view[i].getText().toString().contains("未知")
                    || view[i].getText().toString().contains("无信用卡")
                    || view[i].getText().toString().contains("其他")) {
                view[i].setTextColor(Color.parseColor("#666666"));
            } else {
                view[i].setTextColor(Color.parseColor("#0062ff"));
            }
        }
    }

    /**
     * @param professionType // 0上班族，1公务员，2企业主，3自由职业者，4学生
     * @return
     */
    public static String getMoreProfessionText(String professionType) {
        // Gives longer labels than getProfessionText for codes 1 and 2, and unknown values give 未知
        // instead of 身份未知.
        if ("0".equals(professionType)) {
            return "上班族";
        } else if ("1".equals(professionType)) {
            return "公务员/事业单位";
        } else if ("2".equals(professionType)) {
            return "个体户/企业主";
        } else if ("3".equals(professionType)) {
            return "自由职业者";
        } else if ("4".equals(professionType)) {
            return "学生";
        } else {
            return "未知";
        }
    }

    /**
     * @param professionType // 0上班族，1公务员，2企业主，3自由职业者，4学生
     * @return
     */
    public static String getMoreProfessionText2(String professionType) {
        // Returns the same result as getMoreProfessionText for every input.
        if ("0".equals(professionType)) {
            return "上班族";
        } else if ("1".equals(professionType)) {
            return "公务员/事业单位";
        } else if ("2".equals(professionType)) {
            return "个体户/企业主";
        } else if ("3".equals(professionType)) {
            return "自由职业者";
        } else if ("4".equals(professionType)) {
            return "学生";
        } else {
            return "未知";
        }
    }

    /**
     * 接受高息  0否 1是
     *
     * @return
     */
    public static String getAcceptText(String isAcceptHighInterest) {
        // Maps "1" and "0" to the accept and decline labels; empty and any other value give an
        // empty string.
        if (StringCheck.StringNull(isAcceptHighInterest)) {
            return "";
        } else if ("1".equals(isAcceptHighInterest)) {
            return "接受高息";
        } else if ("0".equals(isAcceptHighInterest)) {
            return "不接受高息";
        } else {
            return "";
        }
    }

    /**
     * Keeps the mortgage distinction: "1" gives 有车不接受抵押 and "3" gives 有车可接受抵押, "2" gives 其他, "0"
     * gives 无, and empty or unknown input gives an empty string.
     */
    public static String getMoreCarProductionText(String carProductionType) {
        if (StringCheck.StringNull(carProductionType)) {
            return "";
        } else if ("1".equals(carProductionType)) {
            return "有车不接受抵押";
        } else if ("3".equals(carProductionType)) {
            return "有车可接受抵押";
        } else if ("2".equals(carProductionType)) {
            return "其他";
        } else if ("0".equals(carProductionType)) {
            return "无";
        } else {
            return "";
        }
    }

    /**
     * Same mapping as getMoreCarProductionText, except that "0", empty and unknown codes all give
     * 无车产, so the result is never empty.
     */
    public static String getMoreCarProductionText2(String carProductionType) {
        if (StringCheck.StringNull(carProductionType)) {
            return "无车产";
        } else if ("1".equals(carProductionType)) {
            return "有车不接受抵押";
        } else if ("3".equals(carProductionType)) {
            return "有车可接受抵押";
        } else if ("2".equals(carProductionType)) {
            return "其他";
        } else if ("0".equals(carProductionType)) {
            return "无车产";
        } else {
            return "无车产";
        }
    }

    /**
     * Property version of getMoreCarProductionText: "1" and "3" keep the mortgage wording, "2"
     * gives 其他, "0" gives 无房产, and empty or unknown input gives an empty string.
     */
    public static String getMorePropertyText(String carProductionType) {
        if (StringCheck.StringNull(carProductionType)) {
            return "";
        } else if ("1".equals(carProductionType)) {
            return "有房产不接受抵押";
        } else if ("3".equals(carProductionType)) {
            return "有房产接受抵押";
        } else if ("2".equals(carProductionType)) {
            return "其他";
        } else if ("0".equals(carProductionType)) {
            return "无房产";
        } else {
            return "";
        }
    }

    /**
     * Like getMorePropertyText, but empty and unknown input give 无房产 instead of empty text.
     */
    public static String getMorePropertyText2(String carProductionType) {
        if (StringCheck.StringNull(carProductionType)) {
            return "无房产";
        } else if ("1".equals(carProductionType)) {
            return "有房产不接受抵押";
        } else if ("3".equals(carProductionType)) {
            return "有房产接受抵押";
        } else if ("2".equals(carProductionType)) {
            return "其他";
        } else if ("0".equals(carProductionType)) {
            return "无房产";
        } else {
            return "无房产";
        }
    }

    /**
     * 贷款用途：0日常消费,1购买车,2购买房,3教育培训,4短期周转,5其他,6旅游,7房产装修
     *
     * @return
     */
    public static String getLoanPurposeTextText(String loanPurpose) {
        // Maps purpose codes 0-7 by exact match; anything else, null included, gives an empty
        // string.
        if ("0".equals(loanPurpose)) {
            return "日常消费";
        } else if ("1".equals(loanPurpose)) {
            return "购买车";
        } else if ("2".equals(loanPurpose)) {
            return "购买房";
        } else if ("3".equals(loanPurpose)) {
            return "教育培训";
        } else if ("4".equals(loanPurpose)) {
            return "短期周转";
        } else if ("5".equals(loanPurpose)) {
            return "其他";
        } else if ("6".equals(loanPurpose)) {
            return "旅游";
        } else if ("7".equals(loanPurpose)) {
            return "房产装修";
        } else {
            return "";
        }
    }

    /**
     * 有房产的类型 0商品住房，1商住两用房，2办公楼，3厂房，4经济适用房,5其他
     *
     * @return
     */
    public static String getPropertyTypeText(String propertyType) {
        // Maps property-type codes 0-5 to labels; other values give 未知.
        if ("0".equals(propertyType)) {
            return "商品住房";
        } else if ("1".equals(propertyType)) {
            return "商住两用房";
        } else if ("2".equals(propertyType)) {
            return "办公楼";
        } else if ("3".equals(propertyType)) {
            return "厂房";
        } else if ("4".equals(propertyType)) {
            return "经济适用房";
        } else if ("5".equals(propertyType)) {
            return "其他";
        } else {
            return "未知";
        }
    }

    /**
     * Checks ownership before type: empty ownership gives 未知, ownership "0" gives 无房产 whatever the
     * type, and any other ownership maps the type as getPropertyTypeText does. Example: ownership
     * "1" with type "2" gives 办公楼, while ownership "0" with type "2" gives 无房产.
     */
    public static String getPropertyTypeText2(String propertyType, String propertyOwnership) {
        if (StringCheck.StringNull(propertyOwnership)) {
            return "未知";
        } else if ("0".equals(propertyOwnership)) {
            return "无房产";
        } else {
            if ("0".equals(propertyType)) {
                return "商品住房";
            } else if ("1".equals(propertyType)) {
                return "商住两用房";
            } else if ("2".equals(propertyType)) {
                return "办公楼";
            } else if ("3".equals(propertyType)) {
                return "厂房";
            } else if ("4".equals(propertyType)) {
                return "经济适用房";
            } else if ("5".equals(propertyType)) {
                return "其他";
            } else {
                return "未知";
            }
        }

    }

    /**
     * 车辆价值: 0 车值：10万以下 1车值：20万 2车值：30万 3车值：50万 4车值：80万以上
     *
     * @return
     */
    public static String getCarValueText(String carValue) {
        // Maps car value codes 0-4 to bracket labels; others give 未知.
        if ("0".equals(carValue)) {
            return "10万以下";
        } else if ("1".equals(carValue)) {
            return "20万";
        } else if ("2".equals(carValue)) {
            return "30万";
        } else if ("3".equals(carValue)) {
            return "50万";
        } else if ("4".equals(carValue)) {
            return "80万以上";
        } else {
            return "未知";
        }
    }

    /**
     * 信用卡详情-信用卡的额度(有信用卡)：0无信用卡，1信用卡10000元以下，2信用卡10001~30000元，3信用卡30001~100000元，4信用卡100000元以上
     */
    public static String getDetailCreditCardText(String creditCardLimit) {
        // Same codes as getCreditCardText, but the labels give exact 元 bounds, for example "2"
        // gives 10001~30000元; empty, "0" and unknown codes give 无信用卡.
        if (StringCheck.StringNull(creditCardLimit)) {
            return "无信用卡";
        } else if ("1".equals(creditCardLimit)) {
            return "10000元以下";
        } else if ("2".equals(creditCardLimit)) {
            return "10001~30000元";
        } else if ("3".equals(creditCardLimit)) {
            return "30001~100000元";
        } else if ("4".equals(creditCardLimit)) {
            return "100000元以上";
        } else if ("0".equals(creditCardLimit)) {
            return "无信用卡";
        } else {
            return "无信用卡";
        }
    }

    /**
     * 个人征信类型：0无信用卡和贷款，1信用良好无逾期，2个人不良,3严重不良
     */
    public static String getCreditRecordText(String personalcreditReport) {
        // Codes 2 and 3 map to overdue-count descriptions rather than short labels; empty and
        // unknown input give an empty string.
        if (StringCheck.StringNull(personalcreditReport)) {
            return "";
        } else if ("1".equals(personalcreditReport)) {
            return "信用良好无逾期";
        } else if ("2".equals(personalcreditReport)) {
            return "1年内逾期少于3次且少于90天";
        } else if ("3".equals(personalcreditReport)) {
            return "1年内逾期超过3次或者大于90天";
        } else if ("0".equals(personalcreditReport)) {
            return "无信用卡和贷款";
        } else {
            return "";
        }
    }

    /**
     * 个人征信类型：0无信用卡和贷款，1信用良好无逾期，2个人不良,3严重不良
     */
    public static String getCreditRecordText2(String personalcreditReport) {
        // Same mapping as getCreditRecordText, with 无 instead of empty text for empty and unknown
        // input.
        if (StringCheck.StringNull(personalcreditReport)) {
            return "无";
        } else if ("1".equals(personalcreditReport)) {
            return "信用良好无逾期";
        } else if ("2".equals(personalcreditReport)) {
            return "1年内逾期少于3次且少于90天";
        } else if ("3".equals(personalcreditReport)) {
            return "1年内逾期超过3次或者大于90天";
        } else if ("0".equals(personalcreditReport)) {
            return "无信用卡和贷款";
        } else {
            return "无";
        }
    }

    /**
     * 债务记录类型：0无记录，1有记录
     */
    public static String getDebtRecordText(String debtRecord) {
        // Empty and unknown codes both give 未知; only "1" and "0" map to the record labels.
        if (StringCheck.StringNull(debtRecord)) {
            return "未知";
        } else if ("1".equals(debtRecord)) {
            return "有记录";
        } else if ("0".equals(debtRecord)) {
            return "无记录";
        } else {
            return "未知";
        }
    }

    /**
     * 性别 0男 1女
     */
    public static String getSexText(String sex) {
        // Only the exact texts "0" and "1" map; null and any other text give an empty string.
        if ("0".equals(sex)) {
            return "男";
        } else if ("1".equals(sex)) {
            return "女";
        }
        return "";
    }

    /**
     * Appends 岁 to any non-empty text without checking that it is a number, so "25" gives "25岁";
     * empty input gives an empty string.
     */
    public static String getAgeText(String age) {
        if (StringCheck.StringNull(age)) {
            return "";
        } else {
            return age + "岁";
        }
    }

    /**
     * Same as getAgeText, but empty input gives 未知.
     */
    public static String getAgeText2(String age) {
        if (StringCheck.StringNull(age)) {
            return "未知";
        } else {
            return age + "岁";
        }
    }

    /**
     * 当前居住地
     */
    public static String getNowAddress(String nowAddress) {
        // Returns the text unchanged when it has content, else 未知; getPhoneBelongs and
        // getYuanJiAddress follow the same rule.
        if (StringCheck.StringNull(nowAddress)) {
            return "未知";
        } else {
            return nowAddress;
        }
    }

    /**
     * 手机所在地
     */
    public static String getPhoneBelongs(String phoneBelongs) {
        if (StringCheck.StringNull(phoneBelongs)) {
            return "未知";
        } else {
            return phoneBelongs;
        }
    }

    /**
     * 国内原籍
     */
    public static String getYuanJiAddress(String yuanjiAddress) {
        if (StringCheck.StringNull(yuanjiAddress)) {
            return "未知";
        } else {
            return yuanjiAddress;
        }
    }

    /**
     * 0:一年以下,1:一年,2:两年,3:三年以上
     *
     * @param workTime
     * @return
     */
    public static String getWorkText(String workTime) {
        // Maps tenure codes 0-3; anything else, empty included, gives 未知.
        if ("0".equals(workTime)) {
            return "一年以下";
        } else if ("1".equals(workTime)) {
            return "一年";
        } else if ("2".equals(workTime)) {
            return "两年";
        } else if ("3".equals(workTime)) {
            return "三年以上";
        } else {
            return "未知";
        }
    }

    /**
     * 1:高中及以下,2:大专,3:本科,4:研究生,5:博士及以上
     *
     * @param education
     * @return
     */
    public static String getEducationText(String education) {
        // Empty input gives empty text, but a non-empty code outside 1-5, such as "0", gives 无学历,
        // so the two cases display differently.
        if (StringCheck.StringNull(education)) {
            return "";
        } else if ("1".equals(education)) {
            return "高中及以下";
        } else if ("2".equals(education)) {
            return "大专";
        } else if ("3".equals(education)) {
            return "本科";
        } else if ("4".equals(education)) {
            return "研究生";
        } else if ("5".equals(education)) {
            return "博士及以上";
        } else {
            return "无学历";
        }
    }

    // 社保缴纳情况 0无社保 1未满6个月 2 6个月以上 3连续1年及以上 4 3个月以下
    public static String getSecurityText(String social_security) {
        // The branches test codes in a different order than the comment above lists them, but each
        // is an exact match, so the order does not change results. Empty and unknown input give an
        // empty string.
        if (StringCheck.StringNull(social_security)) {
            return "";
        } else if ("1".equals(social_security)) {
            return "未满6个月";
        } else if ("2".equals(social_security)) {
            return "6个月以上";
        } else if ("0".equals(social_security)) {
            return "无社保";
        } else if ("3".equals(social_security)) {
            return "连续1年及以上";
        } else if ("4".equals(social_security)) {
            return "3个月以下";
        } else {
            return "";
        }
    }

    // 社保缴纳情况 0无社保 1未满6个月 2 6个月以上 3连续1年及以上 4 3个月以下
    public static String getSecurityText2(String social_security) {
        // Same mapping as getSecurityText, but empty and unknown input give 无.
        if (StringCheck.StringNull(social_security)) {
            return "无";
        } else if ("1".equals(social_security)) {
            return "未满6个月";
        } else if ("2".equals(social_security)) {
            return "6个月以上";
        } else if ("0".equals(social_security)) {
            return "无社保";
        } else if ("3".equals(social_security)) {
            return "连续1年及以上";
        } else if ("4".equals(social_security)) {
            return "3个月以下";
        } else {
            return "无";
        }
    }

    // 公积金缴纳情况 0无公积金 1未满6个月 2 6个月以上 3连续1年及以上 4 3个月以下
    public static String getFundText(String fund) {
        // Same codes and labels as getSecurityText, except that "0" gives 无公积金.
        if (StringCheck.StringNull(fund)) {
            return "";
        } else if ("1".equals(fund)) {
            return "未满6个月";
        } else if ("2".equals(fund)) {
            return "6个月以上";
        } else if ("0".equals(fund)) {
            return "无公积金";
        } else if ("3".equals(fund)) {
            return "连续1年及以上";
        } else if ("4".equals(fund)) {
            return "3个月以下";
        } else {
            return "";
        }
    }

    // 公积金缴纳情况 0无公积金 1未满6个月 2 6个月以上 3连续1年及以上 4 3个月以下
    public static String getFundText2(String fund) {
        // Empty input gives 无 but an unknown code gives 未知, unlike getSecurityText2, where both
        // give 无.
        if (StringCheck.StringNull(fund)) {
            return "无";
        } else if ("1".equals(fund)) {
            return "未满6个月";
        } else if ("2".equals(fund)) {
            return "6个月以上";
        } else if ("0".equals(fund)) {
            return "无公积金";
        } else if ("3".equals(fund)) {
            return "连续1年及以上";
        } else if ("4".equals(fund)) {
            return "3个月以下";
        } else {
            return "未知";
        }
    }

    // 是否缴过公积金 0未缴纳
    public static boolean getFundLabel(String fund) {
        // True for any non-empty value except "0", so an unknown code such as "9" also counts as
        // paid.
        if (StringCheck.StringNull(fund)) {
            return false;
        } else if ("0".equals(fund)) {
            return false;
        } else {
            return true;
        }
    }


    // 是否缴过社保 0未缴纳
    public static boolean getSecurityLabel(String social_security) {
        // Same rule as getFundLabel, applied to the social security code.
        if (StringCheck.StringNull(social_security)) {
            return false;
        } else if ("0".equals(social_security)) {
            return false;
        } else {
            return true;
        }
    }

    // 有无贷款//是否有贷款 0无 1有
    public static String getHavaOrNotText(String loan) {
        // Maps "0" and "1" to 无 and 有; empty and other values give an empty string.
        if (StringCheck.StringNull(loan)) {
            return "";
        } else if ("0".equals(loan)) {
            return "无";
        } else if ("1".equals(loan)) {
            return "有";
        } else {
            return "";
        }
    }

    // 有无贷款//是否有贷款 0无 1有
    public static String getHavaOrNotText2(String loan) {
        // Same mapping as getHavaOrNotText, but empty and unknown input give 未知.
        if (StringCheck.StringNull(loan)) {
            return "未知";
        } else if ("0".equals(loan)) {
            return "无";
        } else if ("1".equals(loan)) {
            return "有";
        } else {
            return "未知";
        }
    }

    // 有无微粒贷//是否有微粒贷 0无 1有
    public static String getWeiLiDaiText(String weiLiDai, String weiliDaiLimit) {
        // For "1" returns weiliDaiLimit exactly as passed, with no formatting or fallback, so a
        // null limit comes back as null; "0" gives 无 and other values give empty text.
        if (StringCheck.StringNull(weiLiDai)) {
            return "";
        } else if ("0".equals(weiLiDai)) {
            return "无";
        } else if ("1".equals(weiLiDai)) {
            return weiliDaiLimit;
        } else {
            return "";
        }
    }

    /**
     * 经营时间（没有则默认未注册）
     */
    public static String getManageTimeText(String workTime) {
        // The recognized codes are 0, 1, 5 and 8, not a run, so "2" or null fall to the default
        // 未注册, the same label as "0".
        if ("0".equals(workTime)) {
            return "未注册";
        } else if ("1".equals(workTime)) {
            return "一年以下";
        } else if ("5".equals(workTime)) {
            return "一至五年";
        } else if ("8".equals(workTime)) {
            return "5年以上";
        } else {
            return "未注册";
        }
    }

    /**
     * 合作机构-可接受场景：0银行代发，1现金发放，2转账打卡，3部分打卡部分现金
     *
     * @param acceptableScenes
     * @return
     */
    public static String getBusinessLifeText(String acceptableScenes) {
        // Same mapping as getCreditBusinessLifeText, but unmatched input gives an empty string
        // instead of 无.
        if ("0".equals(acceptableScenes)) {
            return "银行代发";
        } else if ("1".equals(acceptableScenes)) {
            return "现金发放";
        } else if ("2".equals(acceptableScenes)) {
            return "转账打卡";
        } else if ("3".equals(acceptableScenes)) {
            return "部分打卡部分现金";
        } else {
            return "";
        }
    }

    /**
     * 合作机构-可接受场景：0银行代发，1现金发放，2转账打卡，3部分打卡部分现金
     *
     * @param acceptableScenes
     * @return
     */
    public static String getBusinessLifeText2(String acceptableScenes) {
        // Returns the same result as getCreditBusinessLifeText for every input.
        if ("0".equals(acceptableScenes)) {
            return "银行代发";
        } else if ("1".equals(acceptableScenes)) {
            return "现金发放";
        } else if ("2".equals(acceptableScenes)) {
            return "转账打卡";
        } else if ("3".equals(acceptableScenes)) {
            return "部分打卡部分现金";
        } else {
            return "无";
        }
    }

    /**
     * 是否有保险保单2：6个月以上，1：未满6个月，0：无保险保单
     *
     * @param isInsurancePolicy
     * @return
     */
    public static String getIsInsuranceText(String isInsurancePolicy) {
        // Maps the three policy codes; anything else gives an empty string. getIsInsuranceText2
        // differs only by returning 无 there.
        if ("1".equals(isInsurancePolicy)) {
            return "未满6个月";
        } else if ("2".equals(isInsurancePolicy)) {
            return "6个月以上";
        } else if ("0".equals(isInsurancePolicy)) {
            return "无保险保单";
        } else {
            return "";
        }
    }

    /**
     * 是否有保险保单2：6个月以上，1：未满6个月，0：无保险保单
     *
     * @param isInsurancePolicy
     * @return
     */
    public static String getIsInsuranceText2(String isInsurancePolicy) {
        if ("1".equals(isInsurancePolicy)) {
            return "未满6个月";
        } else if ("2".equals(isInsurancePolicy)) {
            return "6个月以上";
        } else if ("0".equals(isInsurancePolicy)) {
            return "无保险保单";
        } else {
            return "无";
        }
    }

    /**
     * 保单价值
     */
    public static String getInsuranceValText(String value) {
        // Maps value codes 0-4 to bracket labels starting at 5万以下; unmatched input gives empty
        // text.
        if ("0".equals(value)) {
            return "5万以下";
        } else if ("1".equals(value)) {
            return "10万";
        } else if ("2".equals(value)) {
            return "20万";
        } else if ("3".equals(value)) {
            return "30万";
        } else if ("4".equals(value)) {
            return "50万以上";
        } else {
            return "";
        }
    }

    /**
     * GONE hides the view and also frees its layout space, unlike INVISIBLE; the else branch makes
     * the view visible again when it is reused with new data.
     */
    public static void setNullInfoVisibleGone(String string, View view) {
        //为空则隐藏
        if (StringCheck.StringNull(string)) {
            view.setVisibility(View.GONE);
        } else {
            view.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Also hides on the exact text "0", so a zero limit is treated like missing data; texts such
     * as "0.0" or "00" stay visible.
     */
    public static void setWeiLiDaiLimitVisibleGone(String string, View view) {
        //为空或0则隐藏
        if (StringCheck.StringNull(string) || "0".equals(string)) {
            view.setVisibility(View.GONE);
        } else {
            view.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Behaves the same as setWeiLiDaiLimitVisibleGone for every input.
     */
    public static void setWeiLiDaiLimitVisibleGone2(String string, View view) {
        //为空或0则隐藏
        if (StringCheck.StringNull(string) || "0".equals(string)) {
            view.setVisibility(View.GONE);
        } else {
            view.setVisibility(View.VISIBLE);
        }
    }


    /**
     * 是否手机实名  0未实名 1实名六个月以下 2实名六个月以上
     */
    public static String getMobileRealText(String mobileReal) {
        // Maps codes 0-2 to the real-name labels; empty and unknown input give an empty string.
        if (StringCheck.StringNull(mobileReal)) {
            return "";
        } else if ("1".equals(mobileReal)) {
            return "实名六个月以下";
        } else if ("2".equals(mobileReal)) {
            return "实名六个月以上";
        } else if ("0".equals(mobileReal)) {
            return "未实名";
        } else {
            return "";
        }
    }

    /**
     * 是否有房产 1有, 2无
     */
    public static String getHouseText(String house) {
        // Uses 1 for yes and 2 for no, unlike the 0-based codes of getPropertyText, so the same
        // raw value means different things there; "0" gives empty text here.
        if (StringCheck.StringNull(house)) {
            return "";
        } else if ("1".equals(house)) {
            return "有房产";
        } else if ("2".equals(house)) {
            return "无房产";
        } else {
            return "";
        }
    }

    /**
     * 是否有车 1有, 2无
     */
    public static String getCheText(String car) {
        // Same 1 and 2 scheme as getHouseText, applied to car ownership.
        if (StringCheck.StringNull(car)) {
            return "";
        } else if ("1".equals(car)) {
            return "有车产";
        } else if ("2".equals(car)) {
            return "无车产";
        } else {
            return "";
        }
    }

    /**
     * Two-value 0/1 label, unlike the five-code getSecurityText; a code such as "2" gives empty
     * text here.
     */
    public static String getSocialText(String social_security) {
        if (StringCheck.StringNull(social_security)) {
            return "";
        } else if ("0".equals(social_security)) {
            return "无社保";
        } else if ("1".equals(social_security)) {
            return "有社保";
        } else {
            return "";
        }
    }

    /**
     * Two-value 0/1 fund label; other values give an empty string.
     */
    public static String getMessageFundText(String fund) {
        if (StringCheck.StringNull(fund)) {
            return "";
        } else if ("0".equals(fund)) {
            return "无公积金";
        } else if ("1".equals(fund)) {
            return "有公积金";
        } else {
            return "";
        }
    }

    /**
     * Two-value 0/1 label; other values give empty text.
     */
    public static String getMessageWeiliText(String weili) {
        if (StringCheck.StringNull(weili)) {
            return "";
        } else if ("0".equals(weili)) {
            return "无微粒贷";
        } else if ("1".equals(weili)) {
            return "有微粒贷";
        } else {
            return "";
        }
    }

    // 芝麻分区间 1:600以下 2:600-650 3:650-700 4:700及以上
    public static String getMessageSeameText(String seame) {
        // Turns bracket codes 1-4 into range text; any other non-empty value passes through
        // unchanged, so text that is already a range, such as "600-650", survives a second call.
        if (StringCheck.StringNull(seame)) {
            return "";
        } else if ("1".equals(seame)) {
            return "600以下";
        } else if ("2".equals(seame)) {
            return "600-650";
        } else if ("3".equals(seame)) {
            return "650-700";
        } else if ("4".equals(seame)) {
            return "700及以上";
        } else {
            return seame;
        }
    }

    // 芝麻分区间文字转回编号 1:600以下 2:600-650 3:650-700 4:700及以上
    public static String getMessageSeameString(String seame) {
        // Inverse of getMessageSeameText: "600-650" gives "2", so "2" survives a round trip
        // through both methods. The 请选择 prompt maps to empty text, and any other value, including
        // one that is already a code, passes through unchanged.
        if (StringCheck.StringNull(seame)) {
            return "";
        } else if ("600以下".equals(seame)) {
            return "1";
        } else if ("600-650".equals(seame)) {
            return "2";
        } else if ("650-700".equals(seame)) {
            return "3";
        } else if ("700及以上".equals(seame)) {
            return "4";
        } else if ("请选择".equals(seame)) {
            return "";
        } else {
            return seame;
        }
    }

    /**
     * Returns the argument unchanged, null included.
     */
    public static String getLoanTimesText(String loanTimes) {
        return loanTimes;
    }

    /**
     * Returns the argument unchanged, null included.
     */
    public static String getesameCreditText(String esameCredit) {
        return esameCredit;
    }
}
