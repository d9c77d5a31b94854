/*
 * Classifies connectivity as a one-character code by combining a scan of every network interface
 * with the proxy check in MyProxy, and throttles clicks through one static timestamp shared by all
 * callers.
 */
package com.lornelio.flowers.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NCK {
    private static long lastClickTime;

    /**
     * Returns "1" when connected without a proxy, "2" when connected through a proxy, and "3" when
     * no network is connected; the proxy is checked only once a connection exists.
     */
    public static String checkNetAndProxy(Context context) {
        if (isNetworkAvailable(context)) {
            MyProxy myProxy = new MyProxy(context);
            boolean proxy = myProxy.isWifiProxy();
            if (!proxy) {
                //联网了设备并且没有代理
                return "1";
            } else {
                //代理，
                return "2";
            }

        } else {
            return "3";
        }
    }

    /**
     * 检测网络连接是否可用
     *
     * @return boolean
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager mgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (mgr == null) {
            return false;
        }
        // One interface in the CONNECTED state is enough; a missing ConnectivityManager or a null
        // array counts as offline.
        NetworkInfo[] networkInfo = mgr.getAllNetworkInfo();
        if (networkInfo != null) {
            for (int i = 0; i < networkInfo.length; i++) {
                if (networkInfo[i].getState() == NetworkInfo.State.CONNECTED) {
                    return true;
                }
            }
        }
        return false;
    }

    //防止双击
    private static final int CLICK_DELAY_TIME = 650;//快速点击的标准延时

    //判断两次点击的间隔，如果不大于CLICK_DELAY_TIME，认为是快速点击
    public static boolean isNotFastClick() {
        long currentTime = System.currentTimeMillis();
        long diffTime = currentTime - lastClickTime;
        // lastClickTime advances only on accepted clicks: after one accepted at 1000 ms, a tap at
        // 1500 (gap 500) is rejected and leaves the stamp at 1000, so a tap at 1700 (gap 700) is
        // accepted. The first call is accepted because the stamp starts at 0.
        if (diffTime > CLICK_DELAY_TIME) {
            lastClickTime = currentTime;
            return true;
        } else {
            return false;
        }
    }
}
