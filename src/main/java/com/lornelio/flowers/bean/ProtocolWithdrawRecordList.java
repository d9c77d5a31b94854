/*
 * Serializable paged response with a token string and a list of inner Data rows.
 */
package com.lornelio.flowers.bean;

import java.io.Serializable;
import java.util.List;

public class ProtocolWithdrawRecordList implements Serializable {

    public String code;
    public String msg;
    public String token;
    public int pages;
    /**
     * Null until assigned, because there is no initializer here.
     */
    public List<Data> data;



    /**
     * Inner Serializable class, so serialising a Data also writes its enclosing
     * ProtocolWithdrawRecordList.
     */
    @SuppressWarnings("serial")
    public class Data implements Serializable  {

        public String id;
        public String userId;
        public String name;
        public String idcard;
        public String mobile;
        public String openingBankAddress;
        public String bankNumber;
        public String authCode;
        /**
         * Kept as a string, so any amount must be parsed before arithmetic.
         */
        public String withdrawCash;
        public String grantStatus;
        public String createTime;
        public String updateTime;

    }
}
