package com.lornelio.flowers.view.activity;

import android.os.Looper;

import com.lornelio.flowers.view.base.DDApplication;
import com.zhy.http.okhttp.OkHttpUtils;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.EventListener;
import okhttp3.FormBody;
import okhttp3.Request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 登录页发请求前的校验：手机号为空或格式不对、未勾选协议时只提示，不发任何请求
 */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    /** 应用的 OkHttpClient 发起过的请求（callStart 在 enqueue 时同步回调，随即取消，不出本机） */
    private final List<Request> requests = new ArrayList<>();

    @BeforeClass
    public static void install() {
        backend.Host.install();
    }

    @Before
    public void setUp() {
        DDApplication.url_base = "http://api.example";
        OkHttpUtils.initClient(OkHttpUtils.getInstance().getOkHttpClient().newBuilder()
                .eventListener(new EventListener() {
                    @Override
                    public void callStart(Call call) {
                        synchronized (requests) {
                            requests.add(call.request());
                        }
                        call.cancel();
                    }
                }).build());
    }

    @Test
    public void emptyOrMalformedPhoneOnlyToasts() {
        for (String phone : new String[]{"", "12345"}) {
            LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
            activity.phoneEditText.setText(phone);
            activity.verificationCodeEditText.setText("123456");
            activity.yongHuXieYiCheckBox.setChecked(true);

            tap(activity.sendSmsTextView);
            assertEquals("send code, phone '" + phone + "'", "请输入正确的手机号", ShadowToast.getTextOfLatestToast());
            assertTrue("send code stays tappable", activity.sendSmsTextView.isClickable());

            tap(activity.loginSureTextView);
            assertEquals("login, phone '" + phone + "'", "请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        }
        assertEquals(0, requests.size());
        assertNull("no loading dialog", ShadowDialog.getLatestDialog());
    }

    @Test
    public void untickedAgreementBlocksLoginUntilTicked() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        activity.phoneEditText.setText("13800138000");
        activity.verificationCodeEditText.setText("123456");

        tap(activity.loginSureTextView);
        assertEquals("请阅读并勾选《用户协议》和《隐私政策》", ShadowToast.getTextOfLatestToast());
        assertEquals(0, requests.size());

        activity.yongHuXieYiCheckBox.setChecked(true);
        tap(activity.loginSureTextView);
        assertEquals(1, requests.size());
        Request login = requests.get(0);
        assertEquals("/base/login", login.url().encodedPath());
        FormBody form = (FormBody) login.body();
        List<String> names = new ArrayList<>();
        for (int i = 0; i < form.size(); i++) {
            names.add(form.name(i) + "=" + form.value(i));
        }
        assertTrue(names.toString(), names.contains("mobile=13800138000"));
    }

    /** 点击后等过 MyOnClickListener 的 500ms 防连点间隔（按真实时钟计），下一次点击才会生效 */
    private static void tap(android.view.View view) {
        ShadowToast.reset();
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        try {
            Thread.sleep(510);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }
}
