package com.lornelio.flowers.bean;

/**
 * 通用返回 {code, msg, data}
 */
public class ProtocolMsg {

    public String code;
    public String msg;
    public String orderNo;
    public Data data;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public static class Data {

        public String isOpen; // 0-开通  1-不开通
        public String systemMsg;
        public String appKey;
    }
}
