package com.lornelio.flowers.bean;

/**
 * 自动抢单条件
 */
public class AutomaticGrabSingleBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String grabNum;
        private String orderAmxCoin;
        private String city;
        private String identityType;
        private String isFund;
        private String carProduction;
        private String isSecurity;
        private String property;
        private String isWeiliD;
        private String satrtLoanAmount;
        private String endLoanAmount;

        public String getGrabNum() {
            return grabNum;
        }

        public String getOrderAmxCoin() {
            return orderAmxCoin;
        }

        public String getCity() {
            return city;
        }

        public String getIdentityType() {
            return identityType;
        }

        public String getIsFund() {
            return isFund;
        }

        public String getCarProduction() {
            return carProduction;
        }

        public String getIsSecurity() {
            return isSecurity;
        }

        public String getProperty() {
            return property;
        }

        public String getIsWeiliD() {
            return isWeiliD;
        }

        public String getSatrtLoanAmount() {
            return satrtLoanAmount;
        }

        public String getEndLoanAmount() {
            return endLoanAmount;
        }
    }
}
