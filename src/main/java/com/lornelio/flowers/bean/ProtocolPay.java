package com.lornelio.flowers.bean;

import java.io.Serializable;

/**
 * 支付订单，body为签名后的支付宝订单串；微信订单带调起微信支付的参数
 */
public class ProtocolPay implements Serializable {

    public String orderNo;
    public String body;
    public String appid;
    public String partnerid;
    public String prepayid;
    public String noncestr;
    public String timestamp;
    public String sign;

    public String getBody() {
        return body;
    }
}
