package com.lornelio.flowers.view.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.lornelio.flowers.R;
import com.lornelio.flowers.dialog.HuiYuanTwoDialog;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;

import backend.Backend;
import backend.Host;

import static com.lornelio.flowers.view.activity.UserSteps.dialog;
import static com.lornelio.flowers.view.activity.UserSteps.loggedInMain;
import static com.lornelio.flowers.view.activity.UserSteps.tab;
import static com.lornelio.flowers.view.activity.UserSteps.tap;
import static com.lornelio.flowers.view.activity.UserSteps.tapItem;
import static com.lornelio.flowers.view.activity.UserSteps.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * 开通会员：等级列表、支付宝或微信支付；已支付才成为会员（isVip、到期日、会员标识），未支付什么都不变
 */
@RunWith(RobolectricTestRunner.class)
public class MembersJobTest {

    @BeforeClass
    public static void setUp() {
        Backend.start();
        Host.install();
    }

    @After
    public void closeApp() {
        PayTask.setPaidForTest(false);
        WXAPIFactory.setResultForTest(null);
        Host.close();
    }

    @AfterClass
    public static void tearDown() {
        Backend.stop();
    }

    @Test
    public void buyVipWithAlipayMakesTheUserVip() {
        loggedInMain("13800000031");
        MembersActivity members = (MembersActivity) tap(R.id.huiyuan_taocan);
        RecyclerView grades = members.findViewById(R.id.member_recyclerView);
        assertEquals(2, grades.getAdapter().getItemCount());
        View month = grades.getChildAt(0);
        assertEquals("月度会员", ((TextView) month.findViewById(R.id.vip_title_tv)).getText().toString());
        assertTrue(tap(month.findViewById(R.id.item_layout)) instanceof OpeningMemberActivity);
        assertEquals("199", text(R.id.price_tv));

        PayTask.setPaidForTest(true);
        assertTrue(tap(R.id.pay_sure) instanceof MembersActivity);
        tap(R.id.back);

        assertTrue(mineShowsVip());
        assertTrue(tap(R.id.mine_huiyuan_two_img) instanceof MembersEquityActivity);
        assertEquals(LocalDate.now().plusDays(30).toString(), text(R.id.daoqi_tv));
        tap(R.id.title_right);
        assertTrue(dialog() instanceof HuiYuanTwoDialog);
    }

    @Test
    public void wechatVipChangesNothingUnpaidAndActivatesOncePaid() {
        loggedInMain("13800000033");
        tap(R.id.huiyuan_taocan);
        OpeningMemberActivity open = (OpeningMemberActivity) tap(R.id.liji_kaitong_tv);
        tapItem(open.findViewById(R.id.payment_method_listView), 1);

        assertTrue(tap(R.id.pay_sure) instanceof OpeningMemberActivity);
        assertEquals("支付已取消", ShadowToast.getTextOfLatestToast());
        tap(R.id.back);
        tap(R.id.back);
        assertFalse(mineShowsVip());

        tap(R.id.member_tv);
        open = (OpeningMemberActivity) tap(R.id.liji_kaitong_tv);
        tapItem(open.findViewById(R.id.payment_method_listView), 1);
        WXAPIFactory.setResultForTest(0);
        assertTrue(tap(R.id.pay_sure) instanceof MembersActivity);
        tap(R.id.back);

        assertTrue(mineShowsVip());
        tap(R.id.zhanhu_Layout);
        View newest = ((ListView) tap(R.id.recharge_record_layout).findViewById(R.id.listview)).getChildAt(0);
        assertEquals("vip充值", ((TextView) newest.findViewById(R.id.recharge_title_textView)).getText().toString());
        assertEquals("199", ((TextView) newest.findViewById(R.id.recharge_money_textView)).getText().toString());
    }

    /** 到"我的"（重新取个人信息），会员标识是否显示 */
    private static boolean mineShowsVip() {
        tab(0);
        tab(3);
        return Host.current().findViewById(R.id.mine_huiyuan_img).getVisibility() == View.VISIBLE;
    }
}
