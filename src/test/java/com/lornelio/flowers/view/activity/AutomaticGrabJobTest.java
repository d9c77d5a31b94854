package com.lornelio.flowers.view.activity;

import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;

import com.lornelio.flowers.R;
import com.lornelio.flowers.dialog.HomeDialog;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;
import backend.Host;

import static com.lornelio.flowers.view.activity.UserSteps.dialog;
import static com.lornelio.flowers.view.activity.UserSteps.loggedInMain;
import static com.lornelio.flowers.view.activity.UserSteps.tap;
import static com.lornelio.flowers.view.activity.UserSteps.tapItem;
import static com.lornelio.flowers.view.activity.UserSteps.type;
import static com.lornelio.flowers.view.activity.UserSteps.waitSeconds;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * 自动抢单：认证会员设置开关、抢单数、最高金币和抢单条件（城市从城市列表选），服务端保存，再打开时显示所存的；
 * 未认证先去认证，非会员先开通会员
 */
@RunWith(RobolectricTestRunner.class)
public class AutomaticGrabJobTest {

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
    public void vipSavesTheAutoGrabSettingsAndSeesThemWhenReopening() {
        loggedInMain("13800000001");
        assertTrue(tap(R.id.zidong_qiangdan) instanceof AutomaticGrabSingleActivity);
        tap(R.id.auto_switch_checkBox);
        type(R.id.grab_num_editText, "5");
        type(R.id.order_max_coin_editText, "30");
        tap(R.id.next_textView);
        CustomizedGrabConditionsActivity conditions = (CustomizedGrabConditionsActivity) tap(dialog().findViewById(R.id.conner_sure));
        assertEquals("北京", itemText(R.id.city_gridView, 0));
        CityListSelectActivity cities = (CityListSelectActivity) tapItem(conditions.findViewById(R.id.city_gridView), 0);
        tap(((AdapterView<?>) cities.findViewById(R.id.header_hotcity_gridView)).getChildAt(1).findViewById(R.id.tv_hot_city_name));
        tap(((AdapterView<?>) cities.findViewById(R.id.header_hotcity_gridView)).getChildAt(2).findViewById(R.id.tv_hot_city_name));
        tap(R.id.title_right);
        tapItem(conditions.findViewById(R.id.professional_gridView), 0);
        tapItem(conditions.findViewById(R.id.capital_mortgage_gridView), 0);
        tapItem(conditions.findViewById(R.id.loan_amount_gridView), 1);

        assertTrue(tap(R.id.bao_cuen_img) instanceof MainActivity);
        assertEquals("自动抢单已开启", ShadowToast.getTextOfLatestToast());

        AutomaticGrabSingleActivity reopened = (AutomaticGrabSingleActivity) tap(R.id.zidong_qiangdan);
        assertTrue(((CheckBox) reopened.findViewById(R.id.auto_switch_checkBox)).isChecked());
        assertEquals("5", ((EditText) reopened.findViewById(R.id.grab_num_editText)).getText().toString());
        assertEquals("30", ((EditText) reopened.findViewById(R.id.order_max_coin_editText)).getText().toString());
        tap(R.id.next_textView);
        tap(dialog().findViewById(R.id.conner_sure));
        assertEquals("上海", itemText(R.id.city_gridView, 0));
        assertEquals("广州", itemText(R.id.city_gridView, 1));
        assertTrue(itemChecked(R.id.professional_gridView, 0));
        assertTrue(itemChecked(R.id.capital_mortgage_gridView, 0));
        assertTrue(itemChecked(R.id.loan_amount_gridView, 1));
    }

    @Test
    public void uncertifiedUserIsSentToCertification() {
        loggedInMain("13800000032");

        tap(R.id.zidong_qiangdan);
        assertEquals("您尚未填写实名资料", ShadowToast.getTextOfLatestToast());

        assertTrue(waitSeconds(2) instanceof IdentityCertificationTwoActivity);
    }

    @Test
    public void certifiedNonVipIsOfferedVip() {
        loggedInMain("13800000031");

        assertTrue(tap(R.id.zidong_qiangdan) instanceof MainActivity);
        assertTrue(dialog() instanceof HomeDialog);

        assertTrue(tap(dialog().findViewById(R.id.conner_sure)) instanceof MembersActivity);
    }

    private static CheckBox item(int gridId, int position) {
        return ((AdapterView<?>) Host.current().findViewById(gridId)).getChildAt(position).findViewById(R.id.select_checkBox);
    }

    private static String itemText(int gridId, int position) {
        return item(gridId, position).getText().toString();
    }

    private static boolean itemChecked(int gridId, int position) {
        return item(gridId, position).isChecked();
    }
}
