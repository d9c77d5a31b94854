package com.lornelio.flowers.view.activity;

import android.app.Activity;
import android.support.v7.app.AlertDialog;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TextView;

import com.lornelio.flowers.R;
import com.lornelio.flowers.view.base.DDApplication;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import backend.Backend;
import backend.Host;

import static com.lornelio.flowers.view.activity.UserSteps.back;
import static com.lornelio.flowers.view.activity.UserSteps.dialog;
import static com.lornelio.flowers.view.activity.UserSteps.loggedInMain;
import static com.lornelio.flowers.view.activity.UserSteps.passwordlessLoggedInMain;
import static com.lornelio.flowers.view.activity.UserSteps.tab;
import static com.lornelio.flowers.view.activity.UserSteps.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * 推送设置："消息设置"读出并保存全部订阅条件（城市、期限、金额、房、车、社保、公积金、微粒贷、芝麻分），再进来还是保存的；
 * 设置页的推送开关存在服务器上，重开应用后设置页和"消息设置"都是它
 */
@RunWith(RobolectricTestRunner.class)
public class MessageSettingJobTest {

    private static final int[] VALUES = {R.id.message_setting_city_textView, R.id.message_setting_time_textView,
            R.id.message_setting_money_textView, R.id.message_setting_house_textView, R.id.message_setting_car_textView,
            R.id.message_setting_social_textView, R.id.message_setting_fund_textView, R.id.message_setting_weili_textView,
            R.id.message_setting_zhima_textView};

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

    private static DDApplication app() {
        return (DDApplication) RuntimeEnvironment.getApplication();
    }

    private static String[] shown() {
        String[] texts = new String[VALUES.length];
        for (int i = 0; i < VALUES.length; i++) {
            texts[i] = ((TextView) Host.current().findViewById(VALUES[i])).getText().toString();
        }
        return texts;
    }

    /** 点一行，在弹出的选项里点 item */
    private static void choose(int row, String item) {
        tap(row);
        ListView items = ((AlertDialog) dialog()).getListView();
        for (int i = 0; i < items.getChildCount(); i++) {
            if (item.contentEquals(((TextView) items.getChildAt(i)).getText())) {
                items.performItemClick(items.getChildAt(i), i, items.getItemIdAtPosition(i));
                Host.run();
                return;
            }
        }
        throw new AssertionError("no item " + item);
    }

    @Test
    public void everyFilterIsSavedAndShownWhenReopened() {
        loggedInMain("13800000001");
        tab(3);

        Activity setting = tap(R.id.message_tv);

        assertTrue(setting instanceof MessageSettingActivity);
        assertTrue(((Switch) setting.findViewById(R.id.message_switch)).isChecked());
        assertEquals("[北京, 不限, 不限, 有, 不限, 不限, 不限, 不限, 不限]", Arrays.toString(shown()));
        Activity cities = tap(R.id.message_setting_city_relativeLayout);
        GridView hot = cities.findViewById(R.id.header_hotcity_gridView);
        tap(hot.getChildAt(1).findViewById(R.id.tv_hot_city_name));
        tap(hot.getChildAt(2).findViewById(R.id.tv_hot_city_name));
        tap(R.id.title_right);
        choose(R.id.message_setting_time_linearLayout, "6-12个月");
        choose(R.id.message_setting_money_linearLayout, "20万以上");
        choose(R.id.message_setting_house_linearLayout, "不限");
        choose(R.id.message_setting_car_linearLayout, "有");
        choose(R.id.message_setting_social_linearLayout, "有");
        choose(R.id.message_setting_fund_linearLayout, "有");
        choose(R.id.message_setting_weili_linearLayout, "有");
        choose(R.id.message_setting_zhima_linearLayout, "有");
        String[] chosen = {"上海,广州", "6-12个月", "20万以上", "不限", "有", "有", "有", "有", "有"};
        assertEquals(Arrays.toString(chosen), Arrays.toString(shown()));

        assertTrue(tap(R.id.sure_textView) instanceof MainActivity);
        assertEquals("设置成功", ShadowToast.getTextOfLatestToast());
        tap(R.id.message_tv);
        assertEquals(Arrays.toString(chosen), Arrays.toString(shown()));
    }

    @Test
    public void pushSwitchOfSettingsIsKeptByTheServer() {
        passwordlessLoggedInMain("13800000002");
        tab(3);
        Activity settings = tap(R.id.setting_img);
        Switch push = settings.findViewById(R.id.message_switch);
        assertTrue(push.isChecked());

        tap(push);

        assertEquals("已关闭消息推送", ShadowToast.getTextOfLatestToast());
        back();
        // 进程结束，下次启动：内存里的会话从用户表恢复，推送开关从服务器读
        Host.close();
        app().setLogin(false);
        app().setToken("");
        app().setUser_id("");
        app().setIsPush("1");
        Host.launch();
        tab(3);
        assertFalse(((Switch) tap(R.id.setting_img).findViewById(R.id.message_switch)).isChecked());
        back();
        Activity setting = tap(R.id.message_tv);
        assertFalse(((Switch) setting.findViewById(R.id.message_switch)).isChecked());
        assertFalse(setting.findViewById(R.id.selection_condition_linearLayout).isShown());
    }
}
