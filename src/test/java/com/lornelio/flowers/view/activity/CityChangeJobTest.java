package com.lornelio.flowers.view.activity;

import android.app.Dialog;

import com.lornelio.flowers.R;
import com.lornelio.flowers.dialog.PositioningChangesDialog;
import com.lornelio.flowers.view.hometabfragment.TaoDanFragment;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.List;

import backend.Backend;
import backend.Host;

import static com.lornelio.flowers.view.activity.LeadSteps.deviceAt;
import static com.lornelio.flowers.view.activity.LeadSteps.find;
import static com.lornelio.flowers.view.activity.LeadSteps.leads;
import static com.lornelio.flowers.view.activity.LeadSteps.locationOff;
import static com.lornelio.flowers.view.activity.LeadSteps.shownList;
import static com.lornelio.flowers.view.activity.UserSteps.dialog;
import static com.lornelio.flowers.view.activity.UserSteps.loggedInMain;
import static com.lornelio.flowers.view.activity.UserSteps.tab;
import static com.lornelio.flowers.view.activity.UserSteps.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * 换城市：手机定位到的城市与展业城市不同时，淘单页提示，申请变更后服务端留下申请；在展业城市或定位失败时不提示
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = DeviceGeocoder.class)
public class CityChangeJobTest {

    @BeforeClass
    public static void setUp() {
        Backend.start();
        Host.install();
    }

    @After
    public void closeApp() throws ReflectiveOperationException {
        Host.close();
        // 进程结束时淘单页记着的定位城市（静态量）也没了；这里下一个测试还在同一进程里，不清掉的话它会拿上个测试的定位城市提示
        Field district = TaoDanFragment.class.getDeclaredField("district");
        district.setAccessible(true);
        district.set(null, null);
    }

    @AfterClass
    public static void tearDown() {
        Backend.stop();
    }

    @Test
    public void anAgentLocatedInAnotherCityAppliesToChangeIt() {
        DeviceGeocoder.place(31.2304, 121.4737, "上海市", "上海市");
        deviceAt(31.2304, 121.4737);
        loggedInMain("13800000001");

        tab(1);
        Dialog change = dialog();
        assertTrue(change instanceof PositioningChangesDialog);
        tap(change.findViewById(R.id.bgdw_tv));

        assertFalse(change.isShowing());
        assertEquals("申请已提交，请耐心等候", ShadowToast.getTextOfLatestToast());
        assertEquals(List.of("北京→上海"), Backend.cityChangeRequests("13800000001"));
        assertEquals("北京", find("北京").getText().toString());
    }

    @Test
    public void anAgentInHerOwnCityIsNotAskedToChangeIt() {
        DeviceGeocoder.place(31.2304, 121.4737, "上海市", "上海市");
        deviceAt(31.2304, 121.4737);
        loggedInMain("13800000003");

        tab(1);

        assertNull(dialog());
        assertEquals("上海", find("上海").getText().toString());
        assertTrue(leads(shownList()) > 0);
        assertTrue(Backend.cityChangeRequests("13800000003").isEmpty());
    }

    @Test
    public void withTheLocationServiceOffNothingIsOffered() {
        DeviceGeocoder.place(31.2304, 121.4737, "上海市", "上海市");
        deviceAt(31.2304, 121.4737);
        locationOff();
        loggedInMain("13800000001");

        tab(1);

        assertNull(dialog());
        assertTrue(leads(shownList()) > 0);
        assertTrue(Backend.cityChangeRequests("13800000001").isEmpty());
    }
}
