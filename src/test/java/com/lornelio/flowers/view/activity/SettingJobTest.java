package com.lornelio.flowers.view.activity;

import android.app.Activity;
import android.preference.PreferenceManager;
import android.widget.TextView;

import com.lornelio.flowers.R;
import com.lornelio.flowers.db.DBUserOperation;
import com.lornelio.flowers.utils.LNHSPUtils;
import com.lornelio.flowers.view.base.DDApplication;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.Backend;
import backend.Host;

import static com.lornelio.flowers.view.activity.UserSteps.back;
import static com.lornelio.flowers.view.activity.UserSteps.dialog;
import static com.lornelio.flowers.view.activity.UserSteps.loggedInMain;
import static com.lornelio.flowers.view.activity.UserSteps.smsLogin;
import static com.lornelio.flowers.view.activity.UserSteps.tab;
import static com.lornelio.flowers.view.activity.UserSteps.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * 设置：关于我们与版本信息、隐私政策、注销账号和退出登录（清会话、用户表和偏好，回到登录页，下次启动进登录页）
 */
@RunWith(RobolectricTestRunner.class)
public class SettingJobTest {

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

    /** 登录后从"我的"右上角进设置 */
    private static MainActivity settings(String mobile) {
        MainActivity main = loggedInMain(mobile);
        tab(3);
        assertTrue(tap(R.id.setting_img) instanceof SettingActivity);
        return main;
    }

    @Test
    public void aboutVersionPrivacyAndDeletingTheAccountLandOnLogin() {
        MainActivity main = settings("13800000001");

        Activity about = tap(R.id.setting_aboutus_linearLayout);
        assertTrue(about instanceof AboutUsActivity);
        assertEquals("当前版本 V1.0.0", ((TextView) about.findViewById(R.id.version_textView)).getText().toString());
        Activity version = tap(R.id.version_info_linearLayout);
        assertTrue(version instanceof VersionInfoActivity);
        assertEquals("1.0.0", ((TextView) version.findViewById(R.id.version_textView)).getText().toString());
        tap(R.id.back);
        assertTrue(tap(R.id.back) instanceof SettingActivity);
        assertTrue(tap(R.id.yszc_ll) instanceof YszcActivity);
        assertTrue(tap(R.id.back) instanceof SettingActivity);

        tap(R.id.zxzh_ll);
        assertEquals("注销后账号信息将无法恢复，确定要注销账号吗？",
                ((TextView) dialog().findViewById(R.id.dialog_msg)).getText().toString());
        Activity login = tap(dialog().findViewById(R.id.conner_sure));

        assertTrue(login instanceof LoginActivity);
        assertEquals(3, login.getIntent().getIntExtra("tab_position", 0));
        assertTrue(main.isDestroyed());
        assertFalse(app().isLogin());
        assertTrue(DBUserOperation.queryUser(app()).isEmpty());
        assertFalse(LNHSPUtils.getBoolean(app(), "AUTO_LOGIN_CONTROL", true));
        assertFalse(PreferenceManager.getDefaultSharedPreferences(app()).getBoolean("AUTO_LOGIN_XDY", true));
    }

    @Test
    public void afterLoggingOutTheNextStartGoesToLogin() {
        settings("13800000001");
        tap(R.id.login_out_textView);
        assertTrue(tap(dialog().findViewById(R.id.conner_sure)) instanceof LoginActivity);

        Activity next = Host.launch();

        assertTrue(next instanceof LoginActivity);
        assertFalse(app().isLogin());
        assertEquals("", app().getToken());
    }

    /** 同一进程里退出再登录：关闭中的旧主界面不再加载首页（应答晚到时它已销毁），认证页关闭时发的刷新广播只到新首页 */
    @Test
    public void loggingInAgainLeavesNoStaleHomePage() {
        settings("13800000003");
        tap(R.id.login_out_textView);
        Backend.answerLate("/base/queryBannerList", 300);
        tap(dialog().findViewById(R.id.conner_sure));
        smsLogin("13800000003");
        tap(R.id.reading_check_box);
        assertTrue(tap(R.id.agree_textview) instanceof MainActivity);
        tab(3);
        assertTrue(tap(R.id.certification_tv) instanceof IdentityCertificationTwoActivity);

        assertTrue(back() instanceof MainActivity);
    }
}
