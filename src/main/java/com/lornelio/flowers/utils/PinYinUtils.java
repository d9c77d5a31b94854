/*
 * Converts Chinese characters to toneless pinyin through pinyin4j. getCharPinYin looks up one char
 * and keeps its first reading. getStringPinYin walks a string char by char, replacing each Chinese
 * char with that reading and copying every other char unchanged.
 */
package com.lornelio.flowers.utils;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

public class PinYinUtils {
    /**
     * Set to toneless output once in the constructor and reused by every lookup.
     */
    private HanyuPinyinOutputFormat format = null;
    /**
     * Holds the result of the most recent lookup as a field, overwritten by each getCharPinYin
     * call.
     */
    private String[] pinyin;

    public PinYinUtils() {
        format = new HanyuPinyinOutputFormat();
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        pinyin = null;
    }

    /**
     * 功能：返回汉字的第一个拼音（不带声调），非汉字返回null
     */
    public String getCharPinYin(char c) {
        try {
            pinyin = PinyinHelper.toHanyuPinyinStringArray(c, format);// 如果不是中文，返回null
        } catch (BadHanyuPinyinOutputFormatCombination e) {
            e.printStackTrace();
        }
        if (pinyin == null)
            return null;
        // A char with several readings gives an array of more than one entry; only element 0 is
        // returned.
        return pinyin[0];
    }

    /**
     * 功能：将字符串中的汉字转换为拼音后拼接成的字符串
     */
    public String getStringPinYin(String str) {
        StringBuffer sb = new StringBuffer();
        String tempPinyin = null;
        for (int i = 0; i < str.length(); ++i) {
            // For example "花a" becomes "huaa": the first char maps to its reading and the letter
            // is kept as is.
            tempPinyin = getCharPinYin(str.charAt(i));
            if (tempPinyin == null)
                // 如果str.charAt(i)非汉字，则保持原样
                sb.append(str.charAt(i));
            else
                sb.append(tempPinyin);
        }
        return sb.toString();
    }
}
