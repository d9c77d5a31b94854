package com.lornelio.flowers.view.activity;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;

import com.lornelio.flowers.R;
import com.lornelio.flowers.dialog.HomeActiveDialog;
import com.lornelio.flowers.widget.MarqueeView;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.Backend;
import backend.Host;

import static com.lornelio.flowers.view.activity.LeadSteps.pullDown;
import static com.lornelio.flowers.view.activity.UserSteps.dialog;
import static com.lornelio.flowers.view.activity.UserSteps.firstStartToLogin;
import static com.lornelio.flowers.view.activity.UserSteps.loggedInMain;
import static com.lornelio.flowers.view.activity.UserSteps.tab;
import static com.lornelio.flowers.view.activity.UserSteps.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * 首页：广告（轮播、浮动、一次性弹窗）、头条公告、本城市最新单子，下拉刷新；"立即抢单"到淘单
 */
@RunWith(RobolectricTestRunner.class)
public class HomeJobTest {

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

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void dashboardShowsTheServersAdsNoticesAndLatestLeadAndReloads() {
        // 运营上线了首页弹窗活动
        Backend.campaignOnline("22");
        MainActivity main = loggedInMain("13800000001");
        Dialog popup = dialog();
        assertTrue(popup instanceof HomeActiveDialog);
        Activity page = tap(popup.findViewById(R.id.picture_imageView));
        assertTrue(page instanceof WebActivity);
        assertEquals("http://h5.example/festival.html", page.getIntent().getStringExtra("home_url"));
        tap(R.id.iv_back);

        MarqueeView notices = main.findViewById(R.id.headline_upDownViewSwitcher);
        assertEquals("平台升级公告", ((TextView) notices.getCurrentView()).getText().toString());
        Activity notice = tap(notices.getCurrentView());
        assertTrue(notice instanceof NoticeDetailActivity);
        assertEquals("平台升级公告", text(notice, R.id.title_textView));
        assertEquals("为提升服务质量，平台将于5月10日凌晨进行升级维护。", text(notice, R.id.content_textView));
        tap(R.id.back);

        assertEquals("李先生", text(main, R.id.publish_name_textView));
        assertEquals("5万-10万", text(main, R.id.borrow_money_textView));
        assertEquals("企业主", text(main, R.id.condition_profession_textView));
        assertFalse(main.findViewById(R.id.order_already_rob_imageView).isShown());
        Activity detail = tap(R.id.zuixin_danzi_layout);
        assertTrue(detail instanceof ShopDetailActivity);
        assertEquals("20001", detail.getIntent().getStringExtra("shop_id"));
        tap(R.id.back);

        // 另一位经纪人买走了这条最新单子，下拉刷新后显示"已被抢"
        assertEquals("200", Backend.grabbedBy("13800000103", "20001"));
        pullDown(main.findViewById(R.id.frame_refresh_layout));
        assertTrue(main.findViewById(R.id.order_already_rob_imageView).isShown());

        // 浮动广告浮在首页上：到淘单时隐藏，回到首页又显示
        ViewGroup decor = (ViewGroup) main.getWindow().getDecorView();
        View floatingAd = decor.getChildAt(decor.getChildCount() - 1);
        assertTrue(floatingAd instanceof ImageView && floatingAd.isShown());
        assertTrue(tap(R.id.liji_qiangdan) instanceof MainActivity);
        assertEquals(1, ((TabHost) main.findViewById(android.R.id.tabhost)).getCurrentTab());
        assertFalse(floatingAd.isShown());
        tab(0);
        assertTrue(floatingAd.isShown());
    }

    @Test
    public void pullToRefreshFinishesForAVisitorWhoSkippedLogin() {
        // 没登录（登录页点"跳过"）也能下拉刷新首页，刷新完头部收回
        Activity main = tap(firstStartToLogin().skipTextView);
        assertTrue(main instanceof MainActivity);
        pullDown(main.findViewById(R.id.frame_refresh_layout));

        assertEquals(0, main.findViewById(R.id.detail_scrollView).getTop());
    }
}
