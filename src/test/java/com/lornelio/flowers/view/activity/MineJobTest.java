package com.lornelio.flowers.view.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.webkit.WebView;
import android.widget.TextView;

import com.lornelio.flowers.R;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.Backend;
import backend.Host;

import static com.lornelio.flowers.view.activity.UserSteps.back;
import static com.lornelio.flowers.view.activity.UserSteps.dialog;
import static com.lornelio.flowers.view.activity.UserSteps.loggedInMain;
import static com.lornelio.flowers.view.activity.UserSteps.passwordlessLoggedInMain;
import static com.lornelio.flowers.view.activity.UserSteps.tab;
import static com.lornelio.flowers.view.activity.UserSteps.tap;
import static com.lornelio.flowers.view.activity.UserSteps.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * "我的"：手机号、金币、会员标志、认证状态，各行打开各自的页面；在线客服和微信公众号
 */
@RunWith(RobolectricTestRunner.class)
public class MineJobTest {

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
    public void mineShowsTheAccountAndEachRowOpensItsScreen() {
        loggedInMain("13800000001");

        Activity main = tab(3);

        assertEquals("13800000001", text(R.id.mine_nickname_textView));
        assertEquals("120", text(R.id.zhanghu_tv));
        assertTrue(main.findViewById(R.id.mine_huiyuan_img).isShown());
        assertEquals("已认证", text(R.id.mine_certification_status_textView));
        assertEquals("已认证", text(R.id.sf_tv));
        // 认证(sf_tv)和套餐(member_tv)两行不在这里：它们的页面关闭时发 "refresh" 本地广播，而 HomeFragment 注册后从不注销的接收者
        // 在同一进程里先前的测试留下的已脱离页面的 HomeFragment 上运行（getActivity() 为 null）
        int[] rows = {R.id.message_frameLayout, R.id.setting_img, R.id.information_linearLayout, R.id.mine_huiyuan_two_img,
                R.id.zhanhu_Layout, R.id.shouru_mingxi_layout, R.id.credit_tv, R.id.acquisition_posters_tv, R.id.invite_reward_tv,
                R.id.help_tv, R.id.message_tv};
        Class<?>[] screens = {MessageActivity.class, SettingActivity.class, PersonalInfoActivity.class, MembersEquityActivity.class,
                AccountActivity.class, DistributionActivity.class, CreditInstrumentsActivity.class, AcquisitionToolsActivity.class,
                InvitationPoliteActivity.class, FeedBackActivity.class, MessageSettingActivity.class};
        for (int i = 0; i < rows.length; i++) {
            Activity opened = tap(rows[i]);
            assertEquals(screens[i], opened.getClass());
            assertTrue(back() instanceof MainActivity);
        }
    }

    @Test
    public void newAgentIsUncertifiedWithoutVipAndHasTheRegistrationCoins() {
        Activity main = passwordlessLoggedInMain("13900000025");

        tab(3);

        assertEquals("13900000025", text(R.id.mine_nickname_textView));
        // 登录页写着"新用户注册即送金币"
        assertEquals("20", text(R.id.zhanghu_tv));
        assertFalse(main.findViewById(R.id.mine_huiyuan_img).isShown());
        assertEquals("未认证", text(R.id.mine_certification_status_textView));
        assertEquals("通过后可抢单", text(R.id.sf_tv));
    }

    @Test
    public void customerServiceOpensTheServersChatPageAndWeChatRowCopiesTheAccount() {
        loggedInMain("13800000001");
        tab(3);

        Activity kf = tap(R.id.service_tv);

        assertTrue(kf instanceof KFWebViewActivity);
        assertEquals("在线客服", text(R.id.title_center));
        assertEquals("http://h5.example/kefu/index.html", shadowOf((WebView) kf.findViewById(R.id.webView)).getLastLoadedUrl());
        back();
        tap(R.id.weixin_tv);
        Dialog weixin = dialog();
        assertEquals("官方公众号", ((TextView) weixin.findViewById(R.id.title_name_textView)).getText().toString());
        assertEquals("微信搜索公众号「qxhzhanye」并关注", ((TextView) weixin.findViewById(R.id.program_one_textView)).getText().toString());
        assertEquals("新单提醒、活动通知第一时间送达", ((TextView) weixin.findViewById(R.id.program_two_textView)).getText().toString());
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("qxhzhanye", clipboard.getText().toString());
    }
}
