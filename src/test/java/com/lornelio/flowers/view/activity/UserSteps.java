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
import android.widget.EditText;
import android.widget.TabWidget;
import android.widget.TextView;

import com.lornelio.flowers.R;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowUiAutomation;

import backend.Backend;
import backend.Host;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 作业测试里手机前的用户：只点看得见的控件，两次点按间隔像人一样超过半秒（MyOnClickListener 会丢掉 500 ms 内的连点），每步之后让应用运行
 */
final class UserSteps {

    private static long lastTap;

    private UserSteps() {
    }

    static Activity tap(View v) {
        assertTrue("看不见的控件点不到: " + v, v.isShown());
        long wait = lastTap + 600 - System.currentTimeMillis();
        if (wait > 0) {
            try {
                Thread.sleep(wait);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        lastTap = System.currentTimeMillis();
        v.performClick();
        return Host.run();
    }

    static Activity tap(int id) {
        return tap(Host.current().findViewById(id));
    }

    static void type(int id, String text) {
        EditText edit = Host.current().findViewById(id);
        assertTrue(edit.isShown());
        edit.setText(text);
    }

    static Dialog dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    /** 手指从右向左划过 */
    static Activity swipeLeft(ViewPager pager) {
        long down = SystemClock.uptimeMillis();
        float y = pager.getHeight() / 2f;
        float from = pager.getWidth() * 0.9f;
        float to = pager.getWidth() * 0.1f;
        pager.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, from, y, 0));
        for (int i = 1; i <= 10; i++) {
            pager.dispatchTouchEvent(MotionEvent.obtain(down, down + i * 10, MotionEvent.ACTION_MOVE, from + (to - from) * i / 10, y, 0));
        }
        pager.dispatchTouchEvent(MotionEvent.obtain(down, down + 110, MotionEvent.ACTION_UP, to, y, 0));
        return Host.run();
    }

    /** 手指从上向下拉（下拉刷新） */
    static Activity pullDown(View v) {
        return drag(v, v.getHeight() * 0.1f, v.getHeight() * 0.9f);
    }

    /** 手指从下向上划（列表翻到后面，到底时加载更多） */
    static Activity swipeUp(View v) {
        return drag(v, v.getHeight() * 0.9f, v.getHeight() * 0.1f);
    }

    /** 手指在屏幕上划过 v：触摸事件经窗口送达（手机随之进入触摸模式） */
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
            swipeUp(list);
        }
        return Host.current();
    }

    /** 在列表上一次次向上划到底，直到它加载了更多（行数变多，最多划 40 次） */
    static Activity scrollForMore(AbsListView list) {
        int rows = list.getCount();
        for (int i = 0; i < 40 && list.getCount() == rows; i++) {
            swipeUp(list);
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

    /** 点 root 里的列表（ListView、GridView、ExpandableListView）中显示着 text 的那一行 */
    static Activity tapRow(View root, String text) {
        TextView label = find(root, text);
        View row = label;
        while (!(row.getParent() instanceof AdapterView)) {
            row = (View) row.getParent();
        }
        AdapterView<?> list = (AdapterView<?>) row.getParent();
        int position = list.getPositionForView(row);
        long wait = lastTap + 600 - System.currentTimeMillis();
        if (wait > 0) {
            try {
                Thread.sleep(wait);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        lastTap = System.currentTimeMillis();
        list.performItemClick(row, position, list.getItemIdAtPosition(position));
        return Host.run();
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
        ShadowLocationManager device = shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE));
        device.setLocationEnabled(false);
    }

    /** 全新安装后的第一次启动：同意协议说明、翻完引导页、点"立即体验"，到登录页 */
    static LoginActivity firstStartToLogin() {
        Host.launch();
        tap(dialog().findViewById(R.id.tv_agree));
        ViewPager pager = Host.current().findViewById(R.id.viewPager);
        swipeLeft(pager);
        swipeLeft(pager);
        return (LoginActivity) tap(R.id.tiaozhuan_butten);
    }

    /** 全新安装后首次启动，已设过密码的用户用短信验证码登录、同意数据使用，到主界面 */
    static MainActivity loggedInMain(String mobile) {
        firstStartToLogin();
        smsLogin(mobile);
        tap(R.id.reading_check_box);
        return (MainActivity) tap(R.id.agree_textview);
    }

    /** 点底部第 index 个标签（0 首页, 1 淘单, 2 客户, 3 我的） */
    static Activity tab(int index) {
        return tap(((TabWidget) Host.current().findViewById(android.R.id.tabs)).getChildTabViewAt(index));
    }

    /** 在登录页用手机号和短信验证码登录（首次即注册），勾选协议 */
    static Activity smsLogin(String mobile) {
        type(R.id.phone_editText, mobile);
        tap(R.id.send_sms_textView);
        type(R.id.verification_code_editText, Backend.lastSmsCode(mobile));
        tap(R.id.yong_hu_xie_yi_check_box);
        return tap(R.id.login_sure_textView);
    }
}
