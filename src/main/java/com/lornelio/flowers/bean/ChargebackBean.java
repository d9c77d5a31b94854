/*
 * Response holder with a code, a message and a list of DataBean entries; DataBean is a static
 * nested class, so its instances need no ChargebackBean.
 */
package com.lornelio.flowers.bean;

import java.util.List;

public class ChargebackBean {

    public String code;
    public String msg;
    public List<DataBean> data;

    public static class DataBean {

        public String id;
        public String refundRules;
        public String refundAmount;
        public String createTime;
        public String isShow;
        public String rules;
        public String ruleDescription;
        /**
         * Starts false, like every unset boolean field in Java.
         */
        public boolean isChecked;
    }
}
