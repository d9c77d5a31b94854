/*
 * Reports whether HTTP traffic is set to go through a proxy, reading the JVM proxy properties on
 * Android 4.0 and later and the android.net.Proxy settings before that.
 */
package com.lornelio.flowers.utils;

import android.content.Context;
import android.net.Proxy;
import android.os.Build;
import android.text.TextUtils;

import com.lornelio.flowers.tools.DDLog;

/**
 * 代理的辅助类
 */
public class MyProxy {
    private Context mcontext;

    public MyProxy(Context mcontext) {
        this.mcontext = mcontext;
    }

    /**
     * 是否代理
     */
    public boolean isWifiProxy() {
        final boolean IS_ICS = Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH;
        String proxyAddress;
        int proxyPort;
        if (IS_ICS) {
            proxyAddress = System.getProperty("http.proxyHost");
            String portStr = System.getProperty("http.proxyPort");
            // With http.proxyHost set but http.proxyPort absent, the port becomes -1 and the
            // result is false; a non-numeric port string makes parseInt throw to the caller.
            proxyPort = Integer.parseInt((portStr != null ? portStr : "-1"));
            DDLog.i("fkajflka", "proxyPort==" + proxyPort);
            DDLog.i("fkajflka", "proxyAddress===" + proxyAddress);
        } else {
            proxyAddress = Proxy.getHost(mcontext);
            proxyPort = Proxy.getPort(mcontext);
            DDLog.i("fkajflka", "proxyAddress===" + proxyAddress + "proxyPort====" + proxyPort);
        }

        // True only when a non-empty host and a port other than -1 are both present.
        return !(TextUtils.isEmpty(proxyAddress) || proxyPort == -1);

    }
}
