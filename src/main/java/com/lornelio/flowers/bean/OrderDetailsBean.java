package com.lornelio.flowers.bean;

import java.util.List;

/**
 * 退单规则
 */
public class OrderDetailsBean {

    private String code;
    private String msg;
    private List<DataBean> data;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String ruleDescription;

        public String getRuleDescription() {
            return ruleDescription;
        }
    }
}
