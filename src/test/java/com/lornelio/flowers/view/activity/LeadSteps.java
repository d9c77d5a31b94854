package com.lornelio.flowers.view.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.lornelio.flowers.R;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowUiAutomation;

import java.util.ArrayList;
import java.util.List;

import backend.Host;

import static com.lornelio.flowers.view.activity.UserSteps.loggedInMain;
import static com.lornelio.flowers.view.activity.UserSteps.tab;
import static com.lornelio.flowers.view.activity.UserSteps.tap;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 淘单、单子详情、客户几项作业里手机前的用户：划列表、下拉刷新、点列表里的一行、找屏幕上的字；手机定位（设备的一部分）
 */
final class LeadSteps {

    private LeadSteps() {
    }

    /** 手指从上向下拉（下拉刷新） */
    static Activity pullDown(View v) {
        return drag(v, v.getHeight() * 0.1f, v.getHeight() * 0.9f);
    }

    /** 手指在列表上从下向上划过（列表向下翻，翻到底时加载更多） */
    static Activity flickUp(View v) {
        return drag(v, v.getHeight() * 0.9f, v.getHeight() * 0.1f);
    }

    /** 手指在屏幕上划过 v：触摸事件经窗口送达，落在该处最上面的窗口 */
    private static Activity drag(View v, float fromY, float toY) {
        assertTrue("看不见的控件划不动: " + v, v.isShown());
        int[] at = new int[2];
        v.getLocationInWindow(at);
        long down = SystemClock.uptimeMillis();
        float x = at[0] + v.getWidth() / 2f;
        fromY += at[1];
        toY += at[1];
        ShadowUiAutomation.injectInputEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, fromY, 0));
        for (int i = 1; i <= 20; i++) {
            ShadowUiAutomation.injectInputEvent(MotionEvent.obtain(down, down + i * 20, MotionEvent.ACTION_MOVE, x, fromY + (toY - fromY) * i / 20, 0));
        }
        ShadowUiAutomation.injectInputEvent(MotionEvent.obtain(down, down + 420, MotionEvent.ACTION_UP, x, toY, 0));
        return Host.run();
    }

    /** 在列表上一次次向上划，直到显示着 text 的一行露出来（最多划 40 次） */
    static Activity scrollTo(AbsListView list, String text) {
        for (int i = 0; i < 40 && findIn(list, text) == null; i++) {
            flickUp(list);
        }
        return Host.current();
    }

    /** 在列表上一次次向上划到底，直到它加载了更多（行数变多，最多划 40 次） */
    static Activity scrollForMore(AbsListView list) {
        int rows = list.getCount();
        for (int i = 0; i < 40 && list.getCount() == rows; i++) {
            flickUp(list);
        }
        return Host.current();
    }

    /** 当前页面上看得见、文字为 text 的控件 */
    static TextView find(String text) {
        return find(Host.current().getWindow().getDecorView(), text);
    }

    /** root 里看得见、文字为 text 的控件 */
    static TextView find(View root, String text) {
        TextView found = findIn(root, text);
        assertNotNull("看不到 " + text, found);
        return found;
    }

    private static TextView findIn(View v, String text) {
        if (v instanceof TextView && v.isShown() && text.contentEquals(((TextView) v).getText())) {
            return (TextView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView found = findIn(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** 点 root 里的列表（ListView、GridView、ExpandableListView）中显示着 text 的那一行；像人一样先停半秒多 */
    static Activity tapRow(View root, String text) {
        View row = find(root, text);
        while (!(row.getParent() instanceof AdapterView)) {
            row = (View) row.getParent();
        }
        AdapterView<?> list = (AdapterView<?>) row.getParent();
        int position = list.getPositionForView(row);
        try {
            Thread.sleep(600);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        list.performItemClick(row, position, list.getItemIdAtPosition(position));
        return Host.run();
    }

    /** 关掉首页上弹出的框（活动弹窗、实名认证提示） */
    static void closeDialogs() {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing()) {
                tap(d.findViewById(d.findViewById(R.id.close_imageView) != null ? R.id.close_imageView : R.id.conner_cancel));
            }
        }
    }

    /** 淘单页上正显示的那一页单子列表 */
    static ListView shownList() {
        ViewPager pages = Host.current().findViewById(R.id.viewpager);
        for (int i = 0; i < pages.getChildCount(); i++) {
            View page = pages.getChildAt(i);
            if (page.getLeft() == pages.getScrollX()) {
                return page.findViewById(R.id.listview);
            }
        }
        throw new AssertionError("no page shown");
    }

    /** 客户页上正显示的那一页（新订单或已处理） */
    static View shownCustomerPage() {
        ViewPager pages = Host.current().findViewById(R.id.customer_viewPager);
        for (int i = 0; i < pages.getChildCount(); i++) {
            View page = pages.getChildAt(i);
            if (page.getLeft() == pages.getScrollX()) {
                return page;
            }
        }
        throw new AssertionError("no page shown");
    }

    /** 列表里已载入的单子（不算底部的加载更多） */
    static int leads(ListView list) {
        return list.getCount() - list.getFooterViewsCount();
    }

    /** 列表里已载入的单子的借款人 */
    static List<String> names(ListView list) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < leads(list); i++) {
            View row = list.getAdapter().getView(i, null, list);
            names.add(((TextView) row.findViewById(R.id.publish_name_textView)).getText().toString());
        }
        return names;
    }

    /** 登录后在淘单的"全部"里打开一条单子 */
    static Activity openLead(String mobile, String name) {
        loggedInMain(mobile);
        return openLead(name);
    }

    /** 关掉首页弹出的框，在淘单的"全部"里打开一条单子 */
    static Activity openLead(String name) {
        closeDialogs();
        tab(1);
        scrollTo(shownList(), name);
        return tapRow(shownList(), name);
    }

    /** 手机的卫星定位报出这个位置（定位服务开着） */
    static void deviceAt(double latitude, double longitude) {
        ShadowLocationManager device = shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE));
        device.setLocationEnabled(true);
        device.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        fix.setAccuracy(10f);
        fix.setTime(System.currentTimeMillis());
        fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        device.simulateLocation(fix);
    }

    /** 用户在系统设置里关掉了定位服务 */
    static void locationOff() {
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE)).setLocationEnabled(false);
    }
}
