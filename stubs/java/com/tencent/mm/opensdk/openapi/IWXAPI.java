// Stand-in for the WeChat Open SDK (com.tencent.mm.opensdk), a billing service: only the members this app calls.
package com.tencent.mm.opensdk.openapi;

import android.content.Intent;

import com.tencent.mm.opensdk.modelbase.BaseReq;

/**
 * 与微信客户端通信
 */
public interface IWXAPI {

    boolean registerApp(String appId);

    /**
     * 把请求交给微信客户端；支付的结果之后由微信客户端打开应用的 .wxapi.WXPayEntryActivity 带回
     */
    boolean sendReq(BaseReq req);

    /**
     * 解析微信客户端带回的 Intent，把答复交给 handler；不是微信的 Intent 时返回 false
     */
    boolean handleIntent(Intent intent, IWXAPIEventHandler handler);
}
