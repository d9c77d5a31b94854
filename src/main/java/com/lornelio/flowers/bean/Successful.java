package com.lornelio.flowers.bean;

/**
 * 保存结果
 */
public class Successful {

    private String code;
    private String msg;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
