// Stand-in for the WeChat Open SDK (com.tencent.mm.opensdk), a billing service: only the members this app calls.
package com.tencent.mm.opensdk.modelpay;

import com.tencent.mm.opensdk.modelbase.BaseReq;

/**
 * 调起微信支付的参数，均由服务端下单时给出（packageValue 固定为 "Sign=WXPay"）
 */
public class PayReq extends BaseReq {

    public String appId;
    public String partnerId;
    public String prepayId;
    public String packageValue;
    public String nonceStr;
    public String timeStamp;
    public String sign;
}
