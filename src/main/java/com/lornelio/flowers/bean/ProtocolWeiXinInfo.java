package com.lornelio.flowers.bean;

/**
 * 系统信息（微信公众号、充值说明）
 */
public class ProtocolWeiXinInfo {

    public String code;
    public String msg;
    public Data data;

    public static class Data {

        public String systemName;
        public String systemMsg;
        public String systemImgUrl;
    }
}
