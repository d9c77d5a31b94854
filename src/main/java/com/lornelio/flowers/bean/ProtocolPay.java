package com.lornelio.flowers.bean;

import java.io.Serializable;

/**
 * 支付订单，body为签名后的支付宝订单串
 */
public class ProtocolPay implements Serializable {

    public String orderNo;
    public String body;

    public String getBody() {
        return body;
    }
}
