package com.lornelio.flowers.view.base;

import android.app.Activity;

import com.lornelio.flowers.view.activity.AuthenticationActivity;
import com.lornelio.flowers.view.activity.ControlManagementActivity;
import com.lornelio.flowers.view.activity.MainActivity;
import com.lornelio.flowers.view.activity.OrderDetailActivity;
import com.lornelio.flowers.view.activity.PayPasswordActivity;
import com.lornelio.flowers.view.activity.PersonalInfoActivity;
import com.lornelio.flowers.view.activity.SettingActivity;
import com.lornelio.flowers.view.activity.ShopDetailActivity;
import com.lornelio.flowers.view.activity.WebActivity;

/**
 * 页面管理器：各页面创建时向管理器登记当前实例，销毁时注销，
 * 其他页面可通过管理器拿到仍存活的页面（切换首页tab、关闭页面等）
 */
public class DDActivityManager {
    private static DDActivityManager instance;

    // 当前处于前台的页面
    private Activity currentActivity;

    private MainActivity mainActivity;
    private ShopDetailActivity shopDetailActivity;
    private SettingActivity settingActivity;
    private PersonalInfoActivity personalInfoActivity;
    private AuthenticationActivity authenticationActivity;
    private PayPasswordActivity payPasswordActivity;
    private ControlManagementActivity controlManagementActivity;
    private OrderDetailActivity orderDetailActivity;
    private WebActivity webActivity;

    private DDActivityManager() {
    }

    public static synchronized DDActivityManager getInstance() {
        if (instance == null) {
            instance = new DDActivityManager();
        }
        return instance;
    }

    public void onCreate(Activity activity) {
        currentActivity = activity;
    }

    public void onResume(Activity activity) {
        currentActivity = activity;
    }

    public void onPause(Activity activity) {
        if (currentActivity == activity) {
            currentActivity = null;
        }
    }

    public void onDestroy(Activity activity) {
        if (currentActivity == activity) {
            currentActivity = null;
        }
    }

    // 首页
    public void onHomeCreate(MainActivity activity) {
        mainActivity = activity;
    }

    public void onMainActivityDestroy() {
        mainActivity = null;
    }

    public MainActivity getMainActivity() {
        return mainActivity;
    }

    // 客户详情
    public void onShopDetailActivityCreate(ShopDetailActivity activity) {
        shopDetailActivity = activity;
    }

    public void onShopDetailActivityDestroy() {
        shopDetailActivity = null;
    }

    public ShopDetailActivity getShopDetailActivity() {
        return shopDetailActivity;
    }

    // 设置
    public void onSettingActivityCreate(SettingActivity activity) {
        settingActivity = activity;
    }

    public void onSettingActivityDestroy() {
        settingActivity = null;
    }

    public SettingActivity getSettingActivity() {
        return settingActivity;
    }

    // 个人信息
    public void onPersonalInfoActivityCreate(PersonalInfoActivity activity) {
        personalInfoActivity = activity;
    }

    public void onPersonalInfoActivityDestroy() {
        personalInfoActivity = null;
    }

    public PersonalInfoActivity getPersonalInfoActivity() {
        return personalInfoActivity;
    }

    // 认证
    public void onAuthenticationActivityCreate(AuthenticationActivity activity) {
        authenticationActivity = activity;
    }

    public void onAuthenticationActivityDestroy() {
        authenticationActivity = null;
    }

    public AuthenticationActivity getAuthenticationActivity() {
        return authenticationActivity;
    }

    // 支付密码
    public void onPayPasswordActivityCreate(PayPasswordActivity activity) {
        payPasswordActivity = activity;
    }

    public void onPayPasswordActivityDestroy() {
        payPasswordActivity = null;
    }

    public PayPasswordActivity getPayPasswordActivity() {
        return payPasswordActivity;
    }

    // 服务协议确认
    public void onControlManagementActivityCreate(ControlManagementActivity activity) {
        controlManagementActivity = activity;
    }

    public void onControlManagementActivityDestroy() {
        controlManagementActivity = null;
    }

    // 订单详情
    public void onOderDetailActivityCreate(OrderDetailActivity activity) {
        orderDetailActivity = activity;
    }

    public void onOderDetailActivityDestroy() {
        orderDetailActivity = null;
    }

    // 网页
    public void onWebActivityCreate(WebActivity activity) {
        webActivity = activity;
    }

    public void onWebActivityDestroy() {
        webActivity = null;
    }
}
