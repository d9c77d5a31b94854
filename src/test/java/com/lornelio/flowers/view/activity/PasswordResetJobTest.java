package com.lornelio.flowers.view.activity;

import android.app.Activity;

import com.lornelio.flowers.R;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.Backend;
import backend.Host;

import static com.lornelio.flowers.view.activity.UserSteps.firstStartToLogin;
import static com.lornelio.flowers.view.activity.UserSteps.tap;
import static com.lornelio.flowers.view.activity.UserSteps.type;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * 忘记密码：登录页"忘记密码？"→ 验证手机号（短信验证码）→ 设置新密码 → 回到登录页，用新密码能登录
 */
@RunWith(RobolectricTestRunner.class)
public class PasswordResetJobTest {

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

    @Test
    public void forgottenPasswordIsResetWithAnSmsCode() {
        firstStartToLogin();
        tap(R.id.password_login_textView);
        assertTrue(tap(R.id.forget_password_textView) instanceof CheckPhoneActivity);
        type(R.id.phone_editText, "13800000001");
        tap(R.id.send_sms_textView);
        type(R.id.verification_code_editText, Backend.lastSmsCode("13800000001"));

        Activity setPassword = tap(R.id.confirm_textView);

        assertTrue(setPassword instanceof SettingPasswordActivity);
        assertFalse(setPassword.findViewById(R.id.set_later_textView).isShown());
        type(R.id.new_password_editText, "newpass1");
        type(R.id.again_password_editText, "newpass1");
        assertTrue(tap(R.id.confirm_textView) instanceof LoginActivity);

        type(R.id.phone_editText, "13800000001");
        type(R.id.password_editText, "newpass1");
        tap(R.id.yong_hu_xie_yi_check_box);
        assertTrue(tap(R.id.login_sure_textView) instanceof ControlManagementActivity);
    }
}
