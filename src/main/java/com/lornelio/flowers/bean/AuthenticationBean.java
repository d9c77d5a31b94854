package com.lornelio.flowers.bean;

/**
 * OCR认证开关（GET_SYSTEM_INFO），只判断data是否为空
 */
public class AuthenticationBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
    }
}
