/*
 * Response with one inner Data record of coin counts, a name, a mobile number, an expiry and loan
 * strings.
 */
package com.lornelio.flowers.bean;

public class ProtocolOrderInfo {

    public String code;
    public String msg;
    public Data data;

    public class Data {

        /**
         * The three coin counts are primitive ints and read 0 when unset.
         */
        public int coinNum;
        public int uCoinNum;
        public int coin;
        public String name;
        public String mobile;
        /**
         * Boxed Long, so it reads null rather than 0 when unset.
         */
        public Long expireDate;
        public String createTime;
        public String loanTerm;
        public String loanStartLimit;
    }
}
