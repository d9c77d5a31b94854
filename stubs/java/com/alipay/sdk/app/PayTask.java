// Stand-in for the Alipay SDK (com.alipay.sdk.app), which no registry serves: only the members this app calls.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

/**
 * 支付宝支付。本替身不连支付宝、不收款：payV2 总是答"用户取消"（resultStatus 6001），
 * 只有测试自己可以经 setResultForTest 换一个答复
 */
public class PayTask {

    private static Map<String, String> sTestResult;

    public PayTask(Activity activity) {
    }

    /**
     * 同步调用（须在子线程），返回支付宝的结果 Map：resultStatus、result、memo
     */
    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        Map<String, String> result = new HashMap<>();
        if (sTestResult != null) {
            result.putAll(sTestResult);
            return result;
        }
        result.put("resultStatus", "6001");
        result.put("result", "");
        result.put("memo", "用户中途取消");
        return result;
    }

    /**
     * 仅供测试：之后的 payV2 返回这个结果；传 null 恢复为"用户取消"
     */
    public static void setResultForTest(Map<String, String> result) {
        sTestResult = result;
    }
}
