// Stand-in for the Alipay SDK (com.alipay.sdk.app), which no registry serves: only the members this app calls.
package com.alipay.sdk.app;

import android.app.Activity;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

/**
 * 支付宝支付。本替身不连支付宝、不收款：payV2 总是答"用户取消"（resultStatus 6001），
 * 只有测试自己可以经 setPaidForTest 或 setResultForTest 换一个答复
 */
public class PayTask {

    private static Map<String, String> sTestResult;
    private static boolean sTestPaid;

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
        if (sTestPaid) {
            result.put("resultStatus", "9000");
            result.put("result", paidResult(orderInfo));
            result.put("memo", "");
            return result;
        }
        result.put("resultStatus", "6001");
        result.put("result", "");
        result.put("memo", "用户中途取消");
        return result;
    }

    /**
     * 像支付宝那样答复已付款：result 里的 out_trade_no、total_amount 取自签名订单串的 biz_content
     */
    private static String paidResult(String orderInfo) {
        try {
            JSONObject biz = new JSONObject();
            for (String pair : orderInfo.split("&")) {
                if (pair.startsWith("biz_content=")) {
                    biz = new JSONObject(URLDecoder.decode(pair.substring("biz_content=".length()), "UTF-8"));
                }
            }
            JSONObject response = new JSONObject()
                    .put("code", "10000")
                    .put("msg", "Success")
                    .put("out_trade_no", biz.optString("out_trade_no"))
                    .put("total_amount", biz.optString("total_amount"))
                    .put("trade_no", "2024" + System.currentTimeMillis());
            return new JSONObject().put("alipay_trade_app_pay_response", response).put("sign_type", "RSA2").toString();
        } catch (JSONException | UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * 仅供测试：之后的 payV2 答复用户已付款；传 false 恢复为"用户取消"
     */
    public static void setPaidForTest(boolean paid) {
        sTestPaid = paid;
    }

    /**
     * 仅供测试：之后的 payV2 返回这个结果；传 null 恢复为"用户取消"
     */
    public static void setResultForTest(Map<String, String> result) {
        sTestResult = result;
    }
}
