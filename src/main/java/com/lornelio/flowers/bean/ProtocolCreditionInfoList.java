/*
 * Paged list response with a code, a message, pages, count and a data list of inner Data rows.
 * Numeric amounts are boxed Long, except expireDate, which is a primitive long. Each row can hold
 * a nested Data and a list of ProtocolBanner.
 */
package com.lornelio.flowers.bean;

import java.util.ArrayList;
import java.util.List;

public class ProtocolCreditionInfoList {

    public String code;
    public String msg;
    public int pages;
    public int count;
    /**
     * Starts as an empty list, so callers can iterate over it without a null check unless it is
     * reassigned.
     */
    public List<Data> data = new ArrayList<>();

    /**
     * Inner class, not static, so each row needs an enclosing ProtocolCreditionInfoList instance.
     */
    public class Data {

        /**
         * Self-typed nested row, null unless assigned; check it before reading its fields.
         */
        public Data tydCreditinfo;
        public String id;
        public String creditinfoId;
        public String name;
        public String mobile;
        public String createTime;
        public String updateTime;
        /**
         * Boxed Long, null when unset. amountF, incomeF, income, endAmount and endIncome behave
         * the same way.
         */
        public Long amount;
        public String status;
        public String isRecommend;
        public String carProduction;
        public String loanStartLimit;
        public String loanStartLimitF;
        public String isInterest;
        public String isLowPrice;
        public String isWorryMoney;
        public String isFund;
        public String isCreditCard;
        public String isSecurity;
        public String isWeiliD;
        public String loanTerm;
        public String loanPurpose;
        public Long amountF;
        public Long incomeF;
        public Long income;
        public String sesameCredit;
        public String sesameCreditF;
        public String endSesameCredit;
        public String property;
        public String businessLife;
        public String blacklistReview;
        public String loanEndLimit;
        public String city;
        public String isDiscount;
        public Long endAmount;
        public String singleState;
        public String singleNote;
        public String coin;
        public String updateStatus;
        public String isRealName;
        /**
         * Primitive long, so it reads 0 rather than null when unset.
         */
        public long expireDate;
        public String euserId;
        public String creditId;
        public String creditName;
        public String identityType;
        public String lastRecordId;
        public String orderType;
        public String orderStatus;
        public String payTime;
        public String orderId;
        public String orderNo;
        /**
         * Null until assigned, because this list has no initializer.
         */
        public List<ProtocolBanner> bannerList;
        public Long endIncome;
        /**
         * Three flags that all start false, since Java sets that default for booleans.
         */
        public boolean isClick;
        public boolean isAdvTYpe;
        public boolean isNoneResouce;
    }
}
