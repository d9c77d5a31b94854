package com.lornelio.flowers.view.activity;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TabWidget;
import android.widget.TextView;

import com.lornelio.flowers.R;

import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import backend.Backend;
import backend.Host;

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
        pace();
        v.performClick();
        return Host.run();
    }

    /** 点列表（ListView、GridView）里看得见的第 position 项 */
    static Activity tapItem(AdapterView<?> list, int position) {
        View item = list.getChildAt(position - list.getFirstVisiblePosition());
        assertTrue("看不见的列表项点不到: " + position, item != null && item.isShown());
        pace();
        list.performItemClick(item, position, list.getItemIdAtPosition(position));
        return Host.run();
    }

    /** 用户等几秒（如应用提示后延时跳转、防连点的间隔）：墙上时间和主线程的时间一起走 */
    static Activity waitSeconds(int seconds) {
        try {
            Thread.sleep(seconds * 1000L);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
        return Host.run();
    }

    private static void pace() {
        long wait = lastTap + 600 - System.currentTimeMillis();
        if (wait > 0) {
            try {
                Thread.sleep(wait);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        lastTap = System.currentTimeMillis();
    }

    static Activity tap(int id) {
        return tap(Host.current().findViewById(id));
    }

    static void type(int id, String text) {
        EditText edit = Host.current().findViewById(id);
        assertTrue(edit.isShown());
        edit.setText(text);
    }

    /** 当前页面上该文字控件显示的内容 */
    static String text(int id) {
        return ((TextView) Host.current().findViewById(id)).getText().toString();
    }

    static Dialog dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    /** 按手机的返回键 */
    static Activity back() {
        Activity a = Host.current();
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        return Host.run();
    }

    /** 手指从右向左划过 */
    static Activity swipeLeft(View pager) {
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

    /** 手指在列表上从下向上慢慢划过、停住再抬起（不甩），列表向下翻 */
    static Activity swipeUp(View v) {
        long t = SystemClock.uptimeMillis();
        float x = v.getWidth() / 2f;
        float from = v.getHeight() * 0.9f;
        float to = v.getHeight() * 0.1f;
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, from, 0));
        for (int i = 1; i <= 10; i++) {
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, MotionEvent.ACTION_MOVE, x, from + (to - from) * i / 10, 0));
        }
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 400, MotionEvent.ACTION_MOVE, x, to, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 600, MotionEvent.ACTION_UP, x, to, 0));
        return Host.run();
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

    /** 全新安装后首次启动，没设过密码的用户（或新用户）用短信验证码登录、设密码、同意数据使用，到主界面 */
    static MainActivity passwordlessLoggedInMain(String mobile) {
        firstStartToLogin();
        smsLogin(mobile);
        type(R.id.new_password_editText, "secret1");
        type(R.id.again_password_editText, "secret1");
        tap(R.id.confirm_textView);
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
