package com.lornelio.flowers.view.activity;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.webkit.WebView;
import android.widget.TextView;

import com.lornelio.flowers.R;
import com.lornelio.flowers.tools.JsBridge;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

import backend.Backend;
import backend.Host;

import static com.lornelio.flowers.view.activity.UserSteps.loggedInMain;
import static com.lornelio.flowers.view.activity.UserSteps.tab;
import static com.lornelio.flowers.view.activity.UserSteps.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 分销中心：我的页的分销收益、收入明细进分销 H5，页面经 JsBridge 复制链接、保存海报、回到 App；分销开关关着时不进
 */
@RunWith(RobolectricTestRunner.class)
public class DistributionJobTest {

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
    public void incomeDetailsOpenTheDistributionPageWhoseBridgeCopiesSavesAndReturns() {
        loggedInMain("13800000001");
        Activity main = tab(3);
        // 佣金 88.5 + 120，已提现 100
        assertEquals("208.5", text(main, R.id.zongshouru_tv));
        assertEquals("108.5", text(main, R.id.tixian_tv));

        Activity distribution = tap(R.id.shouru_mingxi_layout);

        assertTrue(distribution instanceof DistributionActivity);
        WebView web = distribution.findViewById(R.id.web_view);
        assertEquals("http://fenxiao.example/#/incomedetails?mobile=13800000001", shadowOf(web).getLastLoadedUrl());

        // 以下是页面里的脚本对 window.android 的调用
        JsBridge page = (JsBridge) shadowOf(web).getJavascriptInterface("android");
        page.copyurl("{\"copyurl\":\"http://fenxiao.example/#/home?mobile=13800000001\"}");
        Host.run();
        ClipboardManager clipboard = (ClipboardManager) distribution.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("http://fenxiao.example/#/home?mobile=13800000001", clipboard.getText().toString());
        assertEquals("分享链接已复制到粘贴板", ShadowToast.getTextOfLatestToast());

        page.savepostimg("{\"postimg\":\"http://img.share-host.example/image/share/1.png\"}");
        awaitToast("成功保存到相册！");

        page.backtoapp();
        assertTrue(Host.run() instanceof MainActivity);

        Activity withdraw = tap(R.id.tixian_Layout);
        assertEquals("http://fenxiao.example/#/tixian?mobile=13800000001",
                shadowOf((WebView) withdraw.findViewById(R.id.web_view)).getLastLoadedUrl());
    }

    @Test
    public void aClosedDistributionSwitchKeepsTheIncomePagesShut() {
        Map<String, String> closed = new HashMap<>();
        closed.put("isOpen", "1");
        closed.put("systemMsg", "");
        Backend.set("systemInfo", "DISTRIBUTION", closed);
        try {
            loggedInMain("13800000001");
            tab(3);

            Activity still = tap(R.id.shouru_mingxi_layout);

            assertTrue(still instanceof MainActivity);
            assertEquals("此功能暂未上线，敬请期待。", ShadowToast.getTextOfLatestToast());
        } finally {
            Map<String, String> open = new HashMap<>(closed);
            open.put("isOpen", "0");
            Backend.set("systemInfo", "DISTRIBUTION", open);
        }
    }

    /** 海报图由 ImageLoader 在它自己的线程里下载，下好后才存相册：等到提示出现 */
    private static void awaitToast(String text) {
        long end = System.currentTimeMillis() + 10_000;
        while (!text.equals(ShadowToast.getTextOfLatestToast())) {
            assertTrue("没有提示: " + text, System.currentTimeMillis() < end);
            Host.run();
        }
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
