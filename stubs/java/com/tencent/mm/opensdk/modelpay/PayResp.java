// Stand-in for the WeChat Open SDK (com.tencent.mm.opensdk), a billing service: only the members this app calls.
package com.tencent.mm.opensdk.modelpay;

import com.tencent.mm.opensdk.modelbase.BaseResp;

/**
 * 微信支付的答复
 */
public class PayResp extends BaseResp {

    public String prepayId;
}
