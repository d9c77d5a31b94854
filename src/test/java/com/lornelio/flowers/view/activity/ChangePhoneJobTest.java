package com.lornelio.flowers.view.activity;

import android.app.Activity;
import android.app.Dialog;
import android.widget.EditText;

import com.lornelio.flowers.R;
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
import static com.lornelio.flowers.view.activity.UserSteps.loggedInMain;
import static com.lornelio.flowers.view.activity.UserSteps.smsLogin;
import static com.lornelio.flowers.view.activity.UserSteps.tab;
import static com.lornelio.flowers.view.activity.UserSteps.tap;
import static com.lornelio.flowers.view.activity.UserSteps.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * 更换手机号：设置 → 更换手机号，新号收短信验证码（服务端要求时先填图片验证码）并保存；应用随即退出登录，之后用新号登录
 */
@RunWith(RobolectricTestRunner.class)
public class ChangePhoneJobTest {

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

    /** 登录后进 设置 → 更换手机号 */
    private static MainActivity changePhone(String mobile) {
        MainActivity main = loggedInMain(mobile);
        tab(3);
        tap(R.id.setting_img);
        assertTrue(tap(R.id.setting_tel_linearLayout) instanceof ChangePhoneActivity);
        return main;
    }

    @Test
    public void newNumberIsVerifiedByCaptchaAndSmsThenUsedToLogIn() {
        MainActivity main = changePhone("13800000005");
        type(R.id.phone_editText, "13900000055");
        Backend.set("sms", "captchaAlways", true);
        try {
            tap(R.id.send_sms_textView);
            Dialog captcha = dialog();
            ((EditText) captcha.findViewById(R.id.verification_code)).setText(Backend.lastCaptcha("13900000055"));
            tap(captcha.findViewById(R.id.conner_sure));
        } finally {
            Backend.set("sms", "captchaAlways", false);
        }
        type(R.id.verification_code_editText, Backend.lastSmsCode("13900000055"));

        Activity login = tap(R.id.save_tv);

        assertTrue(login instanceof LoginActivity);
        assertEquals("手机号更换成功，请使用新手机号重新登录", ShadowToast.getTextOfLatestToast());
        assertTrue(main.isDestroyed());
        smsLogin("13900000055");
        assertEquals("10005", app().getUser_id());
    }

    @Test
    public void wrongSmsCodeGetsTheServersMessageAndKeepsTheNumber() {
        changePhone("13800000001");
        type(R.id.phone_editText, "13900000066");
        tap(R.id.send_sms_textView);
        String code = Backend.lastSmsCode("13900000066");
        type(R.id.verification_code_editText, (code.charAt(0) == '9' ? "0" : "9") + code.substring(1));

        Activity screen = tap(R.id.save_tv);

        assertEquals("验证码错误或已失效", ShadowToast.getTextOfLatestToast());
        assertTrue(screen instanceof ChangePhoneActivity);
        assertTrue(app().isLogin());
        assertEquals("10001", app().getUser_id());
    }
}
