package com.lornelio.flowers.view.activity;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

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

import backend.Backend;
import backend.Host;

import static com.lornelio.flowers.view.activity.UserSteps.dialog;
import static com.lornelio.flowers.view.activity.UserSteps.loggedInMain;
import static com.lornelio.flowers.view.activity.UserSteps.tab;
import static com.lornelio.flowers.view.activity.UserSteps.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * 登录会话：存在用户表里，下次启动由启动页恢复直接进主界面；服务端不再认的 token 让应用退出登录、回到登录页
 */
@RunWith(RobolectricTestRunner.class)
public class SessionJobTest {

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
    public void nextStartRestoresTheSessionFromTheUserTable() {
        loggedInMain("13800000001");
        String token = app().getToken();
        // 进程结束：新进程里内存中的会话是空的
        app().setLogin(false);
        app().setToken("");
        app().setUser_id("");

        Activity main = Host.launch();

        assertTrue(main instanceof MainActivity);
        assertTrue(app().isLogin());
        assertEquals(token, app().getToken());
        assertEquals("10001", app().getUser_id());
    }

    @Test
    public void tokenTheServerNoLongerKnowsLogsOut() {
        MainActivity main = loggedInMain("13800000001");
        Backend.expireToken("13800000001");

        Activity login = tab(3);

        assertTrue(login instanceof LoginActivity);
        assertFalse(app().isLogin());
        assertTrue(DBUserOperation.queryUser(app()).isEmpty());
        assertTrue(main.isDestroyed());
        Dialog notice = dialog();
        assertEquals("登录已失效，请重新登录", ((TextView) notice.findViewById(R.id.dialog_msg)).getText().toString());
    }
}
