package com.lornelio.flowers.view.activity;

import android.app.Activity;

import com.lornelio.flowers.R;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;
import backend.Host;

import static com.lornelio.flowers.view.activity.UserSteps.loggedInMain;
import static com.lornelio.flowers.view.activity.UserSteps.tab;
import static com.lornelio.flowers.view.activity.UserSteps.tap;
import static com.lornelio.flowers.view.activity.UserSteps.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * 支付密码：未设置时核对实名身份后设置，已设置时可修改（原密码须对）或忘记后重设
 */
@RunWith(RobolectricTestRunner.class)
public class PayPasswordJobTest {

    @BeforeClass
    public static void setUp() {
        Backend.start();
        Host.install();
    }

    @After
    public void closeApp() {
        Host.close();
    }

    @AfterClass
    public static void tearDown() {
        Backend.stop();
    }

    /** 从"我的"进 设置 → 支付密码 */
    private static Activity payPassword() {
        tab(3);
        tap(R.id.setting_img);
        Activity pay = tap(R.id.pay_password_linearLayout);
        assertTrue(pay instanceof PayPasswordActivity);
        return pay;
    }

    private static Activity modify(String oldPassword, String newPassword) {
        type(R.id.old_password_editText, oldPassword);
        type(R.id.new_password_editText, newPassword);
        type(R.id.again_password_editText, newPassword);
        return tap(R.id.confirm_textView);
    }

    @Test
    public void certifiedAgentSetsThenModifiesThePayPassword() {
        MainActivity main = loggedInMain("13800000003");
        Activity pay = payPassword();
        assertFalse(pay.findViewById(R.id.already_password_linearLayout).isShown());
        assertTrue(tap(R.id.setting_password_linearLayout) instanceof AuthenticationActivity);
        type(R.id.new_password_editText, "李娜");
        type(R.id.again_password_editText, "310101198505052342");
        assertTrue(tap(R.id.confirm_textView) instanceof SettingPayPasswordActivity);
        type(R.id.new_password_editText, "246810");
        type(R.id.again_password_editText, "246810");

        assertEquals(main, tap(R.id.confirm_textView));

        pay = payPassword();
        assertFalse(pay.findViewById(R.id.setting_password_linearLayout).isShown());
        assertTrue(tap(R.id.modify_password_linearLayout) instanceof ModifyPayPasswordActivity);
        assertEquals(pay, modify("246810", "112233"));
        assertEquals("支付密码修改成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void wrongIdentityAndWrongOldPasswordAreRefused() {
        loggedInMain("13800000004");
        payPassword();
        tap(R.id.forget_password_linearLayout);
        type(R.id.new_password_editText, "王芳");
        type(R.id.again_password_editText, "110101199001011237");
        assertTrue(tap(R.id.confirm_textView) instanceof AuthenticationActivity);
        assertEquals("姓名或身份证号与实名认证信息不一致", ShadowToast.getTextOfLatestToast());
        tap(R.id.back);

        tap(R.id.modify_password_linearLayout);
        type(R.id.old_password_editText, "111111");
        assertFalse(Host.current().findViewById(R.id.confirm_textView).isEnabled());
        type(R.id.new_password_editText, "222222");
        type(R.id.again_password_editText, "333333");
        tap(R.id.confirm_textView);
        assertEquals("两次支付密码输入不一致", ShadowToast.getTextOfLatestToast());

        assertTrue(modify("111111", "222222") instanceof ModifyPayPasswordActivity);
        assertEquals("原支付密码错误", ShadowToast.getTextOfLatestToast());
    }
}
