package com.lornelio.flowers.view.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.lornelio.flowers.R;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.Backend;
import backend.Host;

import static com.lornelio.flowers.view.activity.LeadSteps.openLead;
import static com.lornelio.flowers.view.activity.UserSteps.loggedInMain;
import static com.lornelio.flowers.view.activity.UserSteps.tab;
import static com.lornelio.flowers.view.activity.UserSteps.tap;
import static com.lornelio.flowers.view.activity.UserSteps.tapItem;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * 我的账户：金币余额、充值记录和消费记录（服务端的流水，分页）及其明细、充值说明
 */
@RunWith(RobolectricTestRunner.class)
public class AccountJobTest {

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
    public void accountShowsTheBalanceTheRecordsTheirDetailsAndTheExplanation() {
        loggedInMain("13800000001");
        tab(3);

        assertTrue(tap(R.id.zhanhu_Layout) instanceof AccountActivity);
        assertEquals("120", text(R.id.account_coin_textView));

        tap(R.id.recharge_record_layout);
        ListView recharges = Host.current().findViewById(R.id.listview);
        assertEquals(1, recharges.getCount() - recharges.getFooterViewsCount());
        assertEquals("充值", text(recharges.getChildAt(0), R.id.recharge_title_textView));
        assertTrue(tapItem(recharges, 0) instanceof RechargeRecordDetailActivity);
        assertEquals("100元", text(R.id.pay_money_textView));
        assertEquals("CZ202405011000000001", text(R.id.order_number_textView));
        tap(R.id.back);
        tap(R.id.back);

        tap(R.id.pay_record_layout);
        ListView payments = Host.current().findViewById(R.id.listview);
        assertEquals(1, payments.getCount() - payments.getFooterViewsCount());
        assertEquals("15", text(payments.getChildAt(0), R.id.recharge_money_textView));
        assertTrue(tapItem(payments, 0) instanceof PayRecordDetailActivity);
        assertEquals("赵先生", text(R.id.customer_name_textView));
        assertEquals("QD202405100930000001", text(R.id.order_number_textView));
        tap(R.id.back);
        tap(R.id.back);

        assertTrue(tap(R.id.title_right) instanceof RechargeExplainActivity);
        assertTrue(text(R.id.explain_textView).startsWith("1. 1元可充值1金币"));
    }

    /** 抢单付的金币记进支出记录 */
    @Test
    public void aGrabIsKeptAsASpendingRecord() {
        openLead("13800000031", "王女士");
        assertTrue(tap(R.id.rob_sure_textView) instanceof OrderDetailActivity);
        tap(R.id.back);
        tab(3);
        tap(R.id.zhanhu_Layout);

        tap(R.id.pay_record_layout);
        ListView payments = Host.current().findViewById(R.id.listview);
        assertEquals(1, payments.getCount() - payments.getFooterViewsCount());
        assertEquals("10", text(payments.getChildAt(0), R.id.recharge_money_textView));
        tapItem(payments, 0);
        assertEquals("王女士", text(R.id.customer_name_textView));
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static String text(int id) {
        return text(Host.current().getWindow().getDecorView(), id);
    }
}
