package com.lornelio.flowers.bean;

/**
 * 分销账户收益
 */
public class DistributionBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private double totalMoney;
        private double residue;

        public double getTotalMoney() {
            return totalMoney;
        }

        public double getResidue() {
            return residue;
        }
    }
}
