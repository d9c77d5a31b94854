package com.lornelio.flowers.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * 实名认证的身份证号校验（GB 11643）：不合格时提示原因
 */
@RunWith(RobolectricTestRunner.class)
public class IDCardUtilsTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void validNumberPasses() {
        assertTrue(IDCardUtils.isRealIDCard(context, withCheckDigit("11010519491231002")));
        assertTrue(IDCardUtils.isRealIDCard(context, "11010519491231002X"));
    }

    @Test
    public void wrongCheckDigitFails() {
        String id = withCheckDigit("44030419900307123");
        char wrong = id.charAt(17) == '0' ? '1' : '0';
        assertFalse(IDCardUtils.isRealIDCard(context, id.substring(0, 17) + wrong));
        assertEquals("身份证号校验位错误", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void impossibleBirthDateFails() {
        assertFalse(IDCardUtils.isRealIDCard(context, withCheckDigit("44030419900230123")));
        assertEquals("身份证号出生日期错误", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void wrongLengthFails() {
        assertFalse(IDCardUtils.isRealIDCard(context, "440304199003071"));
        assertEquals("身份证号应为18位", ShadowToast.getTextOfLatestToast());
    }

    /** 按GB 11643：前17位加权和模11，查表得校验码 */
    private static String withCheckDigit(String first17) {
        int[] weights = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (first17.charAt(i) - '0') * weights[i];
        }
        return first17 + "10X98765432".charAt(sum % 11);
    }
}
