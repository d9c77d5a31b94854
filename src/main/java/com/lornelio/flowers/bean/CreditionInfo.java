/*
 * Flat record with public fields and no logic. Almost every field is a String that stays null
 * until assigned, so callers must check for null before parsing or comparing. income, remainTime
 * and isClick are the exceptions, typed below.
 */
package com.lornelio.flowers.bean;

public class CreditionInfo {
    public String id;
    public String creditinfoId;
    public String name;
    public String mobile;
    public String createTime;
    public String updateTime;
    public String status;
    public String orderId;
    public String orderType;
    public String payTime;
    public String orderStatus;
    public String orderNo;
    /**
     * Boxed Long, so it is null when never set; unboxing it in arithmetic would throw a
     * NullPointerException.
     */
    public Long income;
    public String identityType;
    public String property;
    public String coin;
    public String creditId;
    public String euserId;
    public String creditName;
    /**
     * Primitive long, so it reads 0 rather than null when never set.
     */
    public long remainTime;
    /**
     * Primitive flag, false until assigned.
     */
    public boolean isClick;
    public String isRecommend;


    public String isCreditCard;
    public String isInterest;
    public String isWorryMoney;
    public String loanTerm;
    public String loanStartLimit;
    public String loanEndLimit;
    public String loanPurpose;

    public String carProduction;
}
