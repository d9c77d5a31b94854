package com.lornelio.flowers.view.activity;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.lornelio.flowers.R;
import com.lornelio.flowers.dialog.PrepaidPhoneRemindDialog;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;
import backend.Host;

import static com.lornelio.flowers.view.activity.LeadSteps.openLead;
import static com.lornelio.flowers.view.activity.LeadSteps.pullDown;
import static com.lornelio.flowers.view.activity.LeadSteps.shownList;
import static com.lornelio.flowers.view.activity.UserSteps.dialog;
import static com.lornelio.flowers.view.activity.UserSteps.loggedInMain;
import static com.lornelio.flowers.view.activity.UserSteps.tab;
import static com.lornelio.flowers.view.activity.UserSteps.tap;
import static com.lornelio.flowers.view.activity.UserSteps.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * 抢单：抢下并用金币付款，打开订单详情；服务端的错误码各走各的分支（30000 去实名认证, 50001 去充值, 40001 提示并刷新）
 */
@RunWith(RobolectricTestRunner.class)
public class GrabJobTest {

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
    public void grabbingALeadPaysItsCoinsAndOpensTheOrder() {
        loggedInMain("13800000001");
        tab(3);
        assertEquals("120", text(R.id.zhanghu_tv));
        openLead("李先生");

        Activity order = tap(R.id.rob_sure_textView);

        assertTrue(order instanceof OrderDetailActivity);
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        assertEquals("13900000001", text(R.id.publisher_phone_textView));
        assertEquals("已抢到", text(R.id.rob_sure_textView));
        assertEquals(100, Backend.coins("13800000001"));
        assertEquals("2", Backend.orderStatus("13800000001", "20001"));

        tap(R.id.back);
        ListView list = shownList();
        pullDown((View) list.getParent());
        View first = list.getAdapter().getView(0, null, list);
        assertEquals("李先生", ((TextView) first.findViewById(R.id.publish_name_textView)).getText().toString());
        assertEquals("已被抢", ((TextView) first.findViewById(R.id.order_already_rob_imageView)).getText().toString());
        // 回到"我的"，它显示付过后的金币
        tab(3);
        assertEquals("100", text(R.id.zhanghu_tv));
    }

    @Test
    public void anUncertifiedAgentIsSentToCertification() {
        openLead("13800000102", "陈女士");

        Activity next = tap(R.id.rob_sure_textView);

        assertTrue(next instanceof IdentityCertificationTwoActivity);
        assertEquals("请先完成实名认证", ShadowToast.getTextOfLatestToast());
        assertNull(Backend.orderStatus("13800000102", "20006"));
    }

    @Test
    public void tooFewCoinsOfferARecharge() {
        openLead("13800000101", "刘先生");

        tap(R.id.rob_sure_textView);

        assertTrue(dialog() instanceof PrepaidPhoneRemindDialog);
        assertNull(Backend.orderStatus("13800000101", "20005"));
        assertTrue(tap(dialog().findViewById(R.id.conner_sure)) instanceof RechargeActivity);
    }

    @Test
    public void aLeadGrabbedMeanwhileIsReloaded() {
        openLead("13800000001", "赵女士");
        assertEquals("200", Backend.grabbedBy("13800000103", "20004"));

        Activity detail = tap(R.id.rob_sure_textView);

        assertTrue(detail instanceof ShopDetailActivity);
        assertEquals("手慢了，该单已被抢", ShadowToast.getTextOfLatestToast());
        assertEquals("已被抢", text(R.id.rob_sure_textView));
        assertFalse(detail.findViewById(R.id.rob_sure_textView).isEnabled());
        assertNull(Backend.orderStatus("13800000001", "20004"));
    }
}
