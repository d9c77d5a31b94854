package com.lornelio.flowers.bean;

/**
 * 发送短信验证码结果，10022为需要图片验证码
 */
public class ProtocolSendVerfy {

    private String code;
    private String msg;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
