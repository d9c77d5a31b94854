package com.lornelio.flowers.view.activity;

import android.app.Activity;

import com.lornelio.flowers.R;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;
import backend.Host;

import static com.lornelio.flowers.view.activity.LeadSteps.closeDialogs;
import static com.lornelio.flowers.view.activity.LeadSteps.tapRow;
import static com.lornelio.flowers.view.activity.UserSteps.loggedInMain;
import static com.lornelio.flowers.view.activity.UserSteps.tab;
import static com.lornelio.flowers.view.activity.UserSteps.tap;
import static com.lornelio.flowers.view.activity.UserSteps.tapItem;
import static com.lornelio.flowers.view.activity.UserSteps.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * 支付待支付的订单：客户列表 → 订单详情"待支付" → 支付详情，余额不够时不能付、可去充值
 */
@RunWith(RobolectricTestRunner.class)
public class PayOrderJobTest {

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

    /** 登录后在客户页打开一笔待支付订单的支付详情 */
    private static Activity payDetailOf(String mobile, String customer) {
        loggedInMain(mobile);
        closeDialogs();
        tab(2);
        Activity order = tapRow(Host.current().getWindow().getDecorView(), customer);
        assertTrue(order instanceof OrderDetailActivity);
        assertEquals("待支付", text(R.id.rob_sure_textView));
        return tap(R.id.rob_sure_textView);
    }

    @Test
    public void anUnpaidOrderIsPaidWithCoins() {
        Activity pay = payDetailOf("13800000001", "孙女士");
        assertTrue(pay instanceof PayDetailActivity);
        assertEquals("12", text(R.id.order_pay_coin_textView));
        assertEquals("120金币", text(R.id.account_coin_textView));

        Activity order = tap(R.id.go_pay_textview);

        assertTrue(order instanceof OrderDetailActivity);
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        assertEquals("13900000012", text(R.id.publisher_phone_textView));
        assertEquals("已抢到", text(R.id.rob_sure_textView));
        assertEquals(108, Backend.coins("13800000001"));
        assertEquals("2", Backend.orderStatus("13800000001", "20012"));
    }

    @Test
    public void tooFewCoinsDisablePayingAndOfferARecharge() {
        Activity pay = payDetailOf("13800000101", "郭女士");
        assertEquals("30", text(R.id.order_pay_coin_textView));
        assertEquals("5金币", text(R.id.account_coin_textView));
        assertTrue(pay.findViewById(R.id.account_coin_not_enough_textView).isShown());
        assertFalse(pay.findViewById(R.id.go_pay_textview).isEnabled());

        assertTrue(tap(R.id.go_recharge_textview) instanceof RechargeActivity);
        assertEquals("1", Backend.orderStatus("13800000101", "20016"));
    }

    /** 网络慢：支付详情的应答没能在超时前回来，用户点"金币支付"，页面不崩溃，仍停在支付详情 */
    @Test
    public void choosingThePaymentMethodWithoutTheOrderInfoKeepsTheScreen() {
        Backend.answerLate("/pay/getOrderInfo", 12_000);
        Activity pay = payDetailOf("13800000101", "郭女士");
        assertTrue(pay instanceof PayDetailActivity);

        assertTrue(tapItem(pay.findViewById(R.id.payment_method_listView), 0) instanceof PayDetailActivity);
    }
}
