package com.lornelio.flowers.view.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.support.v4.view.ViewPager;
import android.widget.TabWidget;
import android.widget.TextView;

import com.lornelio.flowers.R;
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
import static com.lornelio.flowers.view.activity.UserSteps.firstStartToLogin;
import static com.lornelio.flowers.view.activity.UserSteps.swipeLeft;
import static com.lornelio.flowers.view.activity.UserSteps.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * 启动（协议说明、权限、远程配置、引导页、去登录）和主界面（底部四个标签、后三个要登录、新版本提示），对着替身后端
 */
@RunWith(RobolectricTestRunner.class)
public class StartJobTest {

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
    public void firstStartAsksConsentAndPermissionsLoadsConfigAndGuidesToLogin() {
        DDApplication.url_base = null;
        assertTrue(Host.launch() instanceof SplashActivity);

        Activity guide = tap(dialog().findViewById(R.id.tv_agree));

        assertTrue(guide instanceof GuideActivity);
        assertEquals(PackageManager.PERMISSION_GRANTED,
                RuntimeEnvironment.getApplication().checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION));
        assertEquals("http://api.example", DDApplication.url_base);
        ViewPager pager = guide.findViewById(R.id.viewPager);
        swipeLeft(pager);
        swipeLeft(pager);
        assertEquals(2, pager.getCurrentItem());

        Activity login = tap(R.id.tiaozhuan_butten);

        assertTrue(login instanceof LoginActivity);
        assertTrue(guide.isDestroyed());
    }

    @Test
    public void mainTabsGateTheLastThreeAndOfferTheNewerVersion() {
        Backend.set("config", "nowVersionName", "1.1.0");
        try {
            Activity main = tap(firstStartToLogin().skipTextView);

            assertTrue(main instanceof MainActivity);
            TabWidget tabs = main.findViewById(android.R.id.tabs);
            assertEquals(4, tabs.getTabCount());
            assertEquals("我的", ((TextView) tabs.getChildTabViewAt(3).findViewById(R.id.tabs_title)).getText().toString());
            Dialog update = dialog();
            tap(update.findViewById(R.id.update_dialog_cancle));
            assertNull(dialog());

            Activity gate = tap(tabs.getChildTabViewAt(3));

            assertTrue(gate instanceof LoginActivity);
            assertEquals(3, gate.getIntent().getIntExtra("tab_position", 0));
        } finally {
            Backend.set("config", "nowVersionName", "1.0.0");
        }
    }
}
