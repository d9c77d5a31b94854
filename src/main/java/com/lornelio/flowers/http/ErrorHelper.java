package com.lornelio.flowers.http;

import android.content.Context;

import com.lornelio.flowers.R;
import com.lornelio.flowers.tools.DDLog;
import com.lornelio.flowers.tools.DDToast;

/**
 * 网络请求失败的统一提示
 */
public class ErrorHelper {

    /**
     * @param id      请求id
     * @param msg     异常信息
     */
    public static void getMessage(int id, String msg, Context context) {
        DDLog.e("ErrorHelper", "request " + id + " failed: " + msg);
        // 页面关闭时被取消的请求不提示
        if (context == null || (msg != null && msg.startsWith("Canceled"))) {
            return;
        }
        if (msg != null && msg.contains("code is")) {
            // 服务器返回了错误的状态码：系统异常提示
            DDToast.makeText(context, "系统异常，请稍后重试");
        } else {
            DDToast.makeText(context, R.string.network_poor);
        }
    }
}
