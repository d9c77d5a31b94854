// Stand-in for the WeChat Open SDK (com.tencent.mm.opensdk), a billing service: only the members this app calls.
package com.tencent.mm.opensdk.modelbase;

/**
 * 发给微信客户端的请求
 */
public abstract class BaseReq {
}
