package com.lornelio.flowers.view.activity;

import android.app.Activity;
import android.app.Dialog;
import android.widget.EditText;
import android.widget.TabHost;
import android.widget.TabWidget;

import com.lornelio.flowers.R;
import com.lornelio.flowers.db.DBUserOperation;
import com.lornelio.flowers.view.base.DDApplication;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;
import backend.Host;

import static com.lornelio.flowers.view.activity.UserSteps.dialog;
import static com.lornelio.flowers.view.activity.UserSteps.firstStartToLogin;
import static com.lornelio.flowers.view.activity.UserSteps.smsLogin;
import static com.lornelio.flowers.view.activity.UserSteps.tap;
import static com.lornelio.flowers.view.activity.UserSteps.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * 登录：短信验证码登录（首次即注册）→ 设置密码 → 同意数据使用 → 主界面；密码登录；图片验证码；验证码错误；手机号为空
 */
@RunWith(RobolectricTestRunner.class)
public class LoginJobTest {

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

    private static DDApplication app() {
        return (DDApplication) RuntimeEnvironment.getApplication();
    }

    @Test
    public void smsLoginRegistersSetsPasswordAgreesAndUnlocksTabs() {
        firstStartToLogin();

        Activity setPassword = smsLogin("13900000011");

        assertTrue(setPassword instanceof SettingPasswordActivity);
        assertTrue(app().isLogin());
        assertEquals("13900000011", DBUserOperation.queryUser(app()).get(0).getPhone());
        type(R.id.new_password_editText, "secret1");
        type(R.id.again_password_editText, "secret1");
        Activity consent = tap(R.id.confirm_textView);
        assertTrue(consent instanceof ControlManagementActivity);
        tap(R.id.reading_check_box);
        Activity main = tap(R.id.agree_textview);
        assertTrue(main instanceof MainActivity);

        TabWidget tabs = main.findViewById(android.R.id.tabs);
        assertTrue(tap(tabs.getChildTabViewAt(3)) instanceof MainActivity);
        assertEquals(3, ((TabHost) main.findViewById(android.R.id.tabhost)).getCurrentTab());
    }

    @Test
    public void passwordLoginOfARegisteredUser() {
        firstStartToLogin();
        tap(R.id.password_login_textView);
        type(R.id.phone_editText, "13800000001");
        type(R.id.password_editText, "abc12345");
        tap(R.id.yong_hu_xie_yi_check_box);

        Activity consent = tap(R.id.login_sure_textView);

        assertTrue(consent instanceof ControlManagementActivity);
        assertTrue(app().isLogin());
        assertEquals("10001", app().getUser_id());
        assertEquals("1", app().isVip);
        tap(R.id.reading_check_box);
        assertTrue(tap(R.id.agree_textview) instanceof MainActivity);
    }

    @Test
    public void pictureCaptchaIsAskedBeforeTheSms() {
        Backend.set("sms", "captchaAlways", true);
        try {
            firstStartToLogin();
            type(R.id.phone_editText, "13900000012");
            tap(R.id.send_sms_textView);

            Dialog captcha = dialog();
            assertNotNull("10022 应弹出图片验证码框", captcha);
            assertNull(Backend.lastSmsCode("13900000012"));
            ((EditText) captcha.findViewById(R.id.verification_code)).setText(Backend.lastCaptcha("13900000012"));
            tap(captcha.findViewById(R.id.conner_sure));

            assertNull(dialog());
            assertNotNull(Backend.lastSmsCode("13900000012"));
            assertTrue(((LoginActivity) Host.current()).sendSmsTextView.getText().toString().endsWith("秒后重新获取"));
        } finally {
            Backend.set("sms", "captchaAlways", false);
        }
    }

    @Test
    public void wrongSmsCodeIsRefusedWithTheServersMessage() {
        firstStartToLogin();
        type(R.id.phone_editText, "13900000013");
        tap(R.id.send_sms_textView);
        String code = Backend.lastSmsCode("13900000013");
        type(R.id.verification_code_editText, (code.charAt(0) == '9' ? "0" : "9") + code.substring(1));
        tap(R.id.yong_hu_xie_yi_check_box);

        Activity after = tap(R.id.login_sure_textView);

        assertTrue(after instanceof LoginActivity);
        assertFalse(after.isFinishing());
        assertEquals("验证码错误或已失效", ShadowToast.getTextOfLatestToast());
        assertFalse(app().isLogin());
    }

    @Test
    public void emptyPhoneNumberSendsNoSms() {
        LoginActivity login = firstStartToLogin();

        tap(login.sendSmsTextView);

        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        assertEquals("获取验证码", login.sendSmsTextView.getText().toString());
        assertTrue(login.sendSmsTextView.isClickable());
    }
}
