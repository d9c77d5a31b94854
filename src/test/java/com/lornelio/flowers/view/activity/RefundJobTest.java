package com.lornelio.flowers.view.activity;

import android.app.Activity;
import android.widget.GridView;

import com.lornelio.flowers.R;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import backend.Backend;
import backend.Host;

import static com.lornelio.flowers.view.activity.LeadSteps.closeDialogs;
import static com.lornelio.flowers.view.activity.LeadSteps.find;
import static com.lornelio.flowers.view.activity.LeadSteps.shownCustomerPage;
import static com.lornelio.flowers.view.activity.LeadSteps.tapRow;
import static com.lornelio.flowers.view.activity.UserSteps.back;
import static com.lornelio.flowers.view.activity.UserSteps.loggedInMain;
import static com.lornelio.flowers.view.activity.UserSteps.tab;
import static com.lornelio.flowers.view.activity.UserSteps.tap;
import static com.lornelio.flowers.view.activity.UserSteps.text;
import static com.lornelio.flowers.view.activity.UserSteps.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * 申请退单：订单详情"我要退单" → 选原因、写说明、提交，订单进入审核；每单只有一次机会，不选原因不能提交
 */
@RunWith(RobolectricTestRunner.class)
public class RefundJobTest {

    private static final String AGENT = "13800000301";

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

    /** 登录后在客户页（新订单或已处理）打开该客户的订单，点"我要退单" */
    private static Activity applyFor(String list, String customer) {
        loggedInMain(AGENT);
        closeDialogs();
        tab(2);
        tap(find(list));
        tapRow(shownCustomerPage(), customer);
        return tap(R.id.chargeback_state_textView);
    }

    private static GridView reasons() {
        return Host.current().findViewById(R.id.reason_gridView);
    }

    @Test
    public void aRefundApplicationPutsTheOrderUnderReview() {
        Activity apply = applyFor("新订单", "钱先生");
        assertTrue(apply instanceof ApplyChargebackActivity);
        assertEquals("钱先生", text(R.id.name_textView));
        assertEquals("D2024070100301", text(R.id.order_no_textView));
        assertEquals(3, reasons().getCount());

        tapRow(reasons(), "空号、停机");
        type(R.id.note_editText, "拨打三次均提示空号");
        Activity order = tap(R.id.submit_textView);

        assertTrue(order instanceof OrderDetailActivity);
        assertEquals("退单申请已提交，请耐心等待审核", ShadowToast.getTextOfLatestToast());
        assertEquals("退单申请审核中，请耐心等待", text(R.id.chargeback_state_textView));
        Map<String, String> held = Backend.order(AGENT, "20301");
        assertEquals("1", held.get("singleState"));
        assertEquals("11", held.get("refundId"));
        assertEquals("拨打三次均提示空号", held.get("remark"));
    }

    @Test
    public void noReasonIsRefusedByTheScreenAndASecondApplicationByTheServer() {
        applyFor("已处理", "韩女士");
        Activity still = tap(R.id.submit_textView);
        assertTrue(still instanceof ApplyChargebackActivity);
        assertEquals("请选择退单原因", ShadowToast.getTextOfLatestToast());
        assertEquals("0", Backend.order(AGENT, "20305").get("singleState"));

        tapRow(reasons(), "本人否认申请贷款");
        // 网络慢：服务端收下了申请，应答却没能在 app 的超时前回来，用户再点一次
        Backend.answerLate("/single/saveBack", 12_000);
        tap(R.id.submit_textView);
        assertEquals("网络不给力，请稍后重试", ShadowToast.getTextOfLatestToast());
        still = tap(R.id.submit_textView);

        assertTrue(still instanceof ApplyChargebackActivity);
        assertEquals("该订单已申请过退单，每单仅有一次申请机会", ShadowToast.getTextOfLatestToast());
        assertEquals("12", Backend.order(AGENT, "20305").get("refundId"));
        back();
        assertEquals("退单申请审核中，请耐心等待", text(R.id.chargeback_state_textView));
    }
}
