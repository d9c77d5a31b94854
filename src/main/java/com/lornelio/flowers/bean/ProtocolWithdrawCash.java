package com.lornelio.flowers.bean;

/**
 * 可提现优币和提现规则
 */
public class ProtocolWithdrawCash {

    public String code;
    public String msg;
    public Data data;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public static class Data {

        public int uCoinNum;
        public String giftRule;
    }
}
