/*
 * Paged commission response with counters and a data list. coin and extractCoin are ints that
 * default to 0, while success, fail, wait and invitCount are strings that default to null.
 */
package com.lornelio.flowers.bean;

import java.util.ArrayList;
import java.util.List;

public class ProtocolCommissionList {

    public String code;
    public String msg;
    public int pages;
    public int coin;
    public String success;
    public String fail;
    public String wait;
    public String invitCount;
    public int extractCoin;
    /**
     * Starts as an empty list, so it is never null unless something reassigns it.
     */
    public List<Data> data = new ArrayList<>();

    /**
     * Inner class, not static, so each row needs an enclosing ProtocolCommissionList.
     */
    public class Data {

        public String isAuth;
        public String inviteType;
        public String mobile;
        public String createTime;
        public String updateTime;
        public String authCoin;
        public String firstRecharge;
        public String msg;
    }
}
