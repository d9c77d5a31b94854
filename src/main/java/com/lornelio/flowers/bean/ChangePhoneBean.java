package com.lornelio.flowers.bean;

/**
 * 更换手机号结果
 */
public class ChangePhoneBean {

    private String msg;

    public String getMsg() {
        return msg;
    }
}
