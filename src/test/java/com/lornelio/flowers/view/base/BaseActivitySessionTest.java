package com.lornelio.flowers.view.base;

import android.app.Activity;
import android.os.Bundle;

import com.lornelio.flowers.utils.IdentitySetAndGetValue;
import com.lornelio.flowers.view.activity.SplashActivity;
import com.lornelio.flowers.view.activity.YszcActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * 进程被回收后重建页面时，BaseActivity / BaseAppcompatActivity 从 onSaveInstanceState 的 Bundle 恢复登录会话
 */
@RunWith(RobolectricTestRunner.class)
public class BaseActivitySessionTest {

    private DDApplication app;

    @BeforeClass
    public static void install() {
        backend.Host.install();
    }

    @Before
    public void setUp() {
        app = (DDApplication) RuntimeEnvironment.getApplication();
        // 已同意过协议，启动页不弹协议框
        new IdentitySetAndGetValue(app).setStartWindow("1");
    }

    @Test
    public void baseActivityRestoresSessionAfterProcessDeath() {
        assertSessionSurvivesRecreation(SplashActivity.class);
    }

    @Test
    public void baseAppcompatActivityRestoresSessionAfterProcessDeath() {
        assertSessionSurvivesRecreation(YszcActivity.class);
    }

    private void assertSessionSurvivesRecreation(Class<? extends Activity> cls) {
        ActivityController<? extends Activity> before = Robolectric.buildActivity(cls).setup();
        app.setLogin(true);
        app.setUser_id("10086");
        app.setToken("tok-abc");
        app.setMobile("13800138000");
        app.setIsAuth("1");
        app.isVip = "1";
        app.coinNum = 42;
        app.setNickname("小花");
        app.setUser_icon("http://img.share-host.example/u.png");

        Bundle saved = new Bundle();
        before.pause().stop().saveInstanceState(saved).destroy();

        // 进程被杀：Application 的会话字段回到初始值
        app.setLogin(false);
        app.setUser_id("");
        app.setToken("");
        app.setMobile("");
        app.setIsAuth("");
        app.isVip = "";
        app.coinNum = 0;
        app.setNickname("");
        app.setUser_icon("");

        Robolectric.buildActivity(cls).setup(saved);

        assertTrue(app.isLogin());
        assertEquals("10086", app.getUser_id());
        assertEquals("tok-abc", app.getToken());
        assertEquals("13800138000", app.getMobile());
        assertEquals("1", app.getIsAuth());
        assertEquals("1", app.isVip);
        assertEquals(42, app.coinNum);
        assertEquals("小花", app.getNickname());
        assertEquals("http://img.share-host.example/u.png", app.getUser_icon());
    }
}
