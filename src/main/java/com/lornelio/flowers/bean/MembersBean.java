package com.lornelio.flowers.bean;

import java.util.List;

/**
 * 会员等级列表
 */
public class MembersBean {

    private String code;
    private List<DataBean> data;

    public String getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private int id;
        private String vipName;
        private String vipAmounts;
        private String vipMaxAmount;
        private String vipIcon;
        private String vipRefund;
        private String vipDays;

        public int getId() {
            return id;
        }

        public String getVipName() {
            return vipName;
        }

        public String getVipAmounts() {
            return vipAmounts;
        }

        public String getVipMaxAmount() {
            return vipMaxAmount;
        }

        public String getVipIcon() {
            return vipIcon;
        }

        public String getVipRefund() {
            return vipRefund;
        }

        public String getVipDays() {
            return vipDays;
        }
    }
}
