package com.lornelio.flowers.view.activity;

import android.app.Activity;
import android.widget.CheckBox;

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

import static com.lornelio.flowers.view.activity.LeadSteps.openLead;
import static com.lornelio.flowers.view.activity.LeadSteps.shownList;
import static com.lornelio.flowers.view.activity.LeadSteps.tapRow;
import static com.lornelio.flowers.view.activity.UserSteps.dialog;
import static com.lornelio.flowers.view.activity.UserSteps.tap;
import static com.lornelio.flowers.view.activity.UserSteps.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * 单子详情：借款人资料和抢单价，收藏（服务端切换并记住），退单规则；登录失效后收藏、抢单要先登录
 */
@RunWith(RobolectricTestRunner.class)
public class LeadDetailJobTest {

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
    public void detailShowsTheBorrowerAndPriceAndTheServerKeepsTheFavourite() {
        Activity detail = openLead("13800000001", "张先生");
        assertTrue(detail instanceof ShopDetailActivity);
        assertEquals("张先生", text(R.id.publish_name_textView));
        assertEquals("20万-30万", text(R.id.borrow_money_textView));
        assertEquals("139****0003", text(R.id.publisher_phone_textView));
        assertEquals("40", text(R.id.order_coin_textView));
        assertEquals("立即抢单", text(R.id.rob_sure_textView));
        CheckBox favourite = detail.findViewById(R.id.publish_collect_checkBox);
        assertFalse(favourite.isChecked());

        tap(R.id.publish_collect_linearLayout);
        assertTrue(favourite.isChecked());
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
        tap(R.id.back);
        Activity again = tapRow(shownList(), "张先生");
        assertTrue(((CheckBox) again.findViewById(R.id.publish_collect_checkBox)).isChecked());
        tap(R.id.publish_collect_linearLayout);
        assertEquals("取消收藏成功", ShadowToast.getTextOfLatestToast());
        assertFalse(((CheckBox) again.findViewById(R.id.publish_collect_checkBox)).isChecked());

        tap(R.id.appeal_textView);
        assertTrue(dialog() instanceof ChargebackRuleDialog);
    }

    @Test
    public void afterTheSessionEndsTheGatedButtonsAskToLogIn() {
        openLead("13800000001", "赵女士");
        Backend.expireToken("13800000001");

        // 抢单时服务端不再认这次登录：应用退出登录，弹出登录页；用户关掉它，回到详情
        Activity login = tap(R.id.rob_sure_textView);
        assertTrue(login instanceof LoginActivity);
        assertTrue(tap(R.id.close_imageView) instanceof ShopDetailActivity);

        assertTrue(tap(R.id.publish_collect_linearLayout) instanceof LoginActivity);
        tap(R.id.close_imageView);
        Activity again = tap(R.id.rob_sure_textView);
        assertTrue(again instanceof LoginActivity);
        assertEquals(4, again.getIntent().getIntExtra("tab_position", 0));
    }
}
