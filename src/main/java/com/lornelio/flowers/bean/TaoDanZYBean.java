package com.lornelio.flowers.bean;

/**
 * 今日客户数和贷款总额
 */
public class TaoDanZYBean {

    private String code;
    private String msg;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String todayCustomer;
        private String todayLoanAmount;

        public String getTodayCustomer() {
            return todayCustomer;
        }

        public String getTodayLoanAmount() {
            return todayLoanAmount;
        }
    }
}
