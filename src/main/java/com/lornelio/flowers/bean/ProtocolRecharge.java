package com.lornelio.flowers.bean;

/**
 * 充值/开通会员下单结果
 */
public class ProtocolRecharge {

    public String code;
    public String msg;
    public String orderNo;
    public ProtocolPay data;
}
