package com.lornelio.flowers.view.activity;

import android.app.Activity;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.lornelio.flowers.R;
import com.lornelio.flowers.http.InterFaceConst;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import backend.Backend;
import backend.Host;

import static com.lornelio.flowers.view.activity.UserSteps.loggedInMain;
import static com.lornelio.flowers.view.activity.UserSteps.swipeLeft;
import static com.lornelio.flowers.view.activity.UserSteps.tab;
import static com.lornelio.flowers.view.activity.UserSteps.tap;
import static com.lornelio.flowers.view.activity.UserSteps.tapItem;
import static com.lornelio.flowers.view.activity.UserSteps.text;
import static com.lornelio.flowers.view.activity.UserSteps.waitSeconds;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 充值金币（支付宝、微信）和充值活动页：支付替身默认答未支付，测试自己设为已支付；金币只在服务端认可的已支付订单上入账
 */
@RunWith(RobolectricTestRunner.class)
public class RechargeJobTest {

    @BeforeClass
    public static void setUp() {
        Backend.start();
        // 同一手机号一小时内多次登录，不要图片验证码
        Backend.set("sms", "sendsBeforeCaptcha", 20);
        Host.install();
    }

    @After
    public void closeApp() {
        PayTask.setPaidForTest(false);
        PayTask.setResultForTest(null);
        WXAPIFactory.setResultForTest(null);
        Host.close();
    }

    @AfterClass
    public static void tearDown() {
        Backend.stop();
    }

    @Test
    public void rechargeWithAlipayCreditsCoinsAndKeepsARecord() {
        loggedInMain("13800000001");
        int before = accountBalance();
        RechargeActivity recharge = (RechargeActivity) tap(R.id.recharge_textView);
        AdapterView<?> packages = recharge.findViewById(R.id.recharge_money_gridView);
        assertEquals(4, packages.getCount());
        assertEquals(2, ((ListView) recharge.findViewById(R.id.payment_method_listView)).getCount());
        WebActivity agreement = (WebActivity) tap(R.id.title_right);
        assertEquals(InterFaceConst.RECHARGE_PROTOCOL_H5, agreement.getIntent().getStringExtra("home_url"));
        tap(R.id.iv_back);

        PayTask.setPaidForTest(true);
        tapItem(packages, 1);
        Activity success = tap(R.id.pay_sure);

        assertTrue(success instanceof RechargeSuccessActivity);
        assertEquals("500元", text(R.id.recharge_money_textView));
        assertEquals("500金币", text(R.id.recharge_get_coin_textView));
        assertEquals("获赠50金币", text(R.id.recharge_discounts_textView));
        assertEquals("支付宝", text(R.id.recharge_paymode_textView));
        assertTrue(tap(R.id.sure_textView) instanceof AccountActivity);
        assertEquals(before + 550, Integer.parseInt(text(R.id.account_coin_textView)));
        tap(R.id.recharge_record_layout);
        View newest = ((ListView) Host.current().findViewById(R.id.listview)).getChildAt(0);
        assertEquals("充值", ((TextView) newest.findViewById(R.id.recharge_title_textView)).getText().toString());
        assertEquals("500", ((TextView) newest.findViewById(R.id.recharge_money_textView)).getText().toString());
    }

    @Test
    public void unpaidAlipayRechargeTakesTheCancelPathAndCreditsNothing() {
        loggedInMain("13800000001");
        int before = accountBalance();
        tap(R.id.recharge_textView);

        Activity after = tap(R.id.pay_sure);

        assertTrue(after instanceof RechargeActivity);
        assertEquals("支付已取消", ShadowToast.getTextOfLatestToast());
        tap(R.id.back);
        assertEquals(before, Integer.parseInt(text(R.id.account_coin_textView)));
    }

    @Test
    public void wechatRechargeCreditsOnlyOnceWeChatAnswersPaid() {
        loggedInMain("13800000001");
        int before = accountBalance();
        RechargeActivity recharge = (RechargeActivity) tap(R.id.recharge_textView);
        tapItem(recharge.findViewById(R.id.recharge_money_gridView), 0);
        tapItem(recharge.findViewById(R.id.payment_method_listView), 1);

        assertTrue(tap(R.id.pay_sure) instanceof RechargeActivity);
        assertEquals("支付已取消", ShadowToast.getTextOfLatestToast());
        WXAPIFactory.setResultForTest(0);
        // 看过提示隔一会儿再付：应用把 1 秒内的两次"确认支付"当作连点丢掉
        waitSeconds(1);
        Activity success = tap(R.id.pay_sure);

        assertTrue(success instanceof RechargeSuccessActivity);
        assertEquals("100元", text(R.id.recharge_money_textView));
        assertEquals("微信", text(R.id.recharge_paymode_textView));
        tap(R.id.sure_textView);
        assertEquals(before + 100, Integer.parseInt(text(R.id.account_coin_textView)));
    }

    @Test
    public void paidAnswerForAnOrderTheServerNeverIssuedCreditsNothing() {
        loggedInMain("13800000001");
        int before = accountBalance();
        tap(R.id.recharge_textView);
        Map<String, String> forged = new HashMap<>();
        forged.put("resultStatus", "9000");
        forged.put("result", "{\"alipay_trade_app_pay_response\":{\"code\":\"10000\",\"msg\":\"Success\","
                + "\"out_trade_no\":\"CZ202401010000000001\",\"total_amount\":\"500.00\"},\"sign_type\":\"RSA2\"}");
        PayTask.setResultForTest(forged);

        assertTrue(tap(R.id.pay_sure) instanceof RechargeSuccessActivity);
        tap(R.id.sure_textView);

        assertEquals(before, Integer.parseInt(text(R.id.account_coin_textView)));
    }

    @Test
    public void promotionBannersListGiftPackagesAndPreselectTheChosenOne() {
        loggedInMain("13800000001");

        RechargeRewardActivity reward = (RechargeRewardActivity) tapCarousel(1);
        assertEquals("活动期间单笔充值满1000元即送金币，多充多送", text(R.id.recharge_activity_description_textView));
        ListView gifts = reward.findViewById(R.id.listview);
        assertEquals(2, gifts.getCount());
        tap(R.id.back);
        RechargeRewardOneActivity rewardOne = (RechargeRewardOneActivity) tapCarousel(2);
        View second = ((ListView) rewardOne.findViewById(R.id.listview)).getChildAt(1);
        assertEquals("充2000送500金币", ((TextView) second.findViewById(R.id.recharge_send_coin_one_textView)).getText().toString());
        RechargeActivity recharge = (RechargeActivity) tap(second.findViewById(R.id.immediately_recharge_one_view));

        ViewGroup chosen = (ViewGroup) ((AdapterView<?>) recharge.findViewById(R.id.recharge_money_gridView)).getChildAt(3);
        TextView coins = chosen.findViewById(R.id.coin_count_textView);
        assertEquals("2000", coins.getText().toString());
        assertEquals(recharge.getResources().getColor(R.color.white), coins.getCurrentTextColor());
    }

    /** 首页轮播图划到第 index 张（bannerType 0 的横幅按数据顺序），点它 */
    private static Activity tapCarousel(int index) {
        View banner = Host.current().findViewById(R.id.banner);
        ViewPager pager = (ViewPager) ((ViewGroup) banner).getChildAt(0);
        do {
            swipeLeft(banner);
        } while (pager.getCurrentItem() % 3 != index);
        // 屏幕逐帧画出划动后的翻页（ViewPager 的翻页动画由绘制推动，Robolectric 不绘制）
        for (int frame = 0; frame < 40; frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            pager.computeScroll();
        }
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                return tap(pager.getChildAt(i));
            }
        }
        throw new AssertionError("轮播图停在两张之间");
    }

    private static int accountBalance() {
        tab(3);
        tap(R.id.zhanhu_Layout);
        return Integer.parseInt(text(R.id.account_coin_textView));
    }
}
