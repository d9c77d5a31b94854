package com.lornelio.flowers.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;

import com.lornelio.flowers.view.base.DDApplication;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;

/**
 * 手机和应用信息
 */
public class PhoneInfo {
    private static final String CHARS = "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ";
    private static final SecureRandom RANDOM = new SecureRandom();

    /**
     * 每个请求都带上的设备和应用参数及登录token，timestamp同时参与签名（HttpTools.SigInfo）
     */
    public static Map<String, String> getSystemInfo(Context context) {
        Map<String, String> map = new HashMap<>();
        map.put("timestamp", String.valueOf(System.currentTimeMillis()));
        String deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        map.put("deviceId", deviceId == null ? "" : deviceId);
        map.put("deviceType", "android");
        map.put("osVersion", Build.VERSION.RELEASE);
        map.put("phoneModel", Build.MODEL);
        map.put("versionName", getAppVersionCode(context));
        map.put("token", ((DDApplication) context.getApplicationContext()).getToken());
        return map;
    }

    /**
     * 应用版本名，如"1.0.0"
     */
    public static String getAppVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "1.0.0";
        }
    }

    /**
     * 打开拨号界面
     */
    public static void diallPhone(Context context, String phoneNum) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNum));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 指定长度的随机字母数字串
     */
    public static String getuuid(int length) {
        StringBuilder sb = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            sb.append(CHARS.charAt(RANDOM.nextInt(CHARS.length())));
        }
        return sb.toString();
    }

    public static boolean selfPermissionGranted(String permission, Context context) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * 打开本应用的设置页（如开启定位权限）
     */
    public static void startPhoneInfo(Context context) {
        PermissionUtil.gotoPermission(context);
    }

    /**
     * 把二维码画到海报底部居中，宽为海报的1/4
     *
     * @param paint  绘制画笔，可为null
     * @param viewId 显示合成图的控件id（仅标识调用方，不参与绘制）
     */
    public static Bitmap mergeBitmap(Context context, Bitmap background, Bitmap qrCode, Paint paint, int viewId) {
        Bitmap result = background.copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(result);
        int size = result.getWidth() / 4;
        int left = (result.getWidth() - size) / 2;
        int top = result.getHeight() - size - result.getHeight() / 20;
        canvas.drawBitmap(qrCode, null, new Rect(left, top, left + size, top + size), paint);
        return result;
    }

    /**
     * 保存登录信息，防止应用被回收后丢失
     */
    public static void onSaveData(Bundle outState, DDApplication ac) {
        outState.putString("user_id", ac.user_id);
        outState.putString("token", ac.token);
        outState.putString("mobile", ac.mobile);
        outState.putBoolean("login", ac.login);
        outState.putString("isAuth", ac.isAuth);
        outState.putString("isVip", ac.isVip);
        outState.putInt("coinNum", ac.coinNum);
        outState.putString("nickname", ac.getNickname());
        outState.putString("user_icon", ac.getUser_icon());
    }

    /**
     * 恢复onSaveData保存的登录信息
     */
    public static void reStoreData(DDApplication ac, Bundle savedInstanceState) {
        ac.user_id = savedInstanceState.getString("user_id", "");
        ac.token = savedInstanceState.getString("token", "");
        ac.mobile = savedInstanceState.getString("mobile", "");
        ac.login = savedInstanceState.getBoolean("login");
        ac.isAuth = savedInstanceState.getString("isAuth", "");
        ac.isVip = savedInstanceState.getString("isVip", "");
        ac.coinNum = savedInstanceState.getInt("coinNum");
        ac.setNickname(savedInstanceState.getString("nickname", ""));
        ac.setUser_icon(savedInstanceState.getString("user_icon", ""));
    }
}
