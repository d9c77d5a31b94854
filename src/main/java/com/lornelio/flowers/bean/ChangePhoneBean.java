package com.lornelio.flowers.bean;

/**
 * 更换手机号结果
 */
public class ChangePhoneBean {

    private String code;
    private String msg;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
