package com.lornelio.flowers.view.activity;

import android.app.Activity;
import android.widget.CheckBox;
import android.widget.ListView;

import com.lornelio.flowers.R;
import com.lornelio.flowers.dialog.ChargebackRuleDialog;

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
import static com.lornelio.flowers.view.activity.LeadSteps.scrollTo;
import static com.lornelio.flowers.view.activity.LeadSteps.shownCustomerPage;
import static com.lornelio.flowers.view.activity.LeadSteps.tapRow;
import static com.lornelio.flowers.view.activity.UserSteps.back;
import static com.lornelio.flowers.view.activity.UserSteps.dialog;
import static com.lornelio.flowers.view.activity.UserSteps.loggedInMain;
import static com.lornelio.flowers.view.activity.UserSteps.tab;
import static com.lornelio.flowers.view.activity.UserSteps.tap;
import static com.lornelio.flowers.view.activity.UserSteps.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * 已购订单详情：借款人全部资料和电话，收藏，退单规则，退单状态行随服务端的 isRefund/singleState
 */
@RunWith(RobolectricTestRunner.class)
public class OrderDetailJobTest {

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
    public void aBoughtCustomerShowsThePhoneTheFavouriteAndTheRefundState() {
        loggedInMain("13800000301");
        closeDialogs();
        tab(2);
        Activity order = tapRow(Host.current().getWindow().getDecorView(), "钱先生");
        assertTrue(order instanceof OrderDetailActivity);
        assertEquals("13900000301", text(R.id.publisher_phone_textView));
        assertEquals("已抢到", text(R.id.rob_sure_textView));
        assertEquals("此订单仅有一次申请机会 我要退单", text(R.id.chargeback_state_textView));

        tap(R.id.publish_collect_linearLayout);
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
        tap(R.id.appeal_textView);
        assertTrue(dialog() instanceof ChargebackRuleDialog);
        tap(dialog().findViewById(R.id.close_imageView));
        assertNull(dialog());

        back();
        ListView customers = shownCustomerPage().findViewById(R.id.listview);
        scrollTo(customers, "沈先生");
        tapRow(customers, "沈先生");
        assertEquals("退单申请未通过\n原因：客户电话可正常接通，本人确认申请过贷款", text(R.id.chargeback_state_textView));
        back();
        scrollTo(customers, "钱先生");
        tapRow(customers, "钱先生");
        assertTrue(((CheckBox) Host.current().findViewById(R.id.publish_collect_checkBox)).isChecked());
    }

    /** 手机连不上服务端时打开订单（详情没能载入），用户点底部按钮和电话一行：页面不崩溃，仍停在订单详情 */
    @Test
    public void tappingTheOrderButtonAndThePhoneWithoutTheDetailKeepsTheScreen() {
        loggedInMain("13800000301");
        closeDialogs();
        tab(2);
        Backend.stop();
        try {
            assertTrue(tapRow(Host.current().getWindow().getDecorView(), "钱先生") instanceof OrderDetailActivity);
            assertTrue(tap(R.id.rob_sure_textView) instanceof OrderDetailActivity);
            assertTrue(tap(R.id.publisher_phone_linearLayout) instanceof OrderDetailActivity);
            assertNull(dialog());
        } finally {
            Backend.start();
        }
    }
}
