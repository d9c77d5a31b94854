/*
 * Paged response with code, msg, pages and a list of inner Data rows; the list is null until
 * assigned.
 */
package com.lornelio.flowers.bean;

import java.util.List;

public class ProtocolTraRecordList {

    public String code;
    public String msg;
    public int pages;
    public List<Data> data;

    /**
     * Same field set as IncomeDetailsBean.Data in a different order. The two types are unrelated,
     * so converting between them means copying each field.
     */
    public class Data {

        public String mobile;
        public String name;
        public String id;
        public String money;
        public String orderNo;
        public String payMethod;
        public String creditId;
        public String payStatus;
        public String euserId;
        public String payType;
        public String createTime;
        public String payCoin;
        public String relMoney;
        /**
         * coin, giveCoin and uCoinNum are ints that default to 0.
         */
        public int coin;
        public int giveCoin;
        public int uCoinNum;
        public String giftType;
    }
}
