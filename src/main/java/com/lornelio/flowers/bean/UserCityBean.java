package com.lornelio.flowers.bean;

/**
 * 用户展业城市，data为城市名
 */
public class UserCityBean {

    public String code;
    public String msg;
    public String data;

    public String getData() {
        return data;
    }
}
