/*
 * Serializable payment query response carrying a gift string, a URL and two lists that both start
 * empty.
 */
package com.lornelio.flowers.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ProtocolQueryPayment implements Serializable {

    public String code;
    public String msg;
    public String rechargeGift;
    public String url;
    /**
     * Starts empty rather than null, so callers can iterate without a check.
     */
    public List<PayDiscount> tydPayDiscount = new ArrayList<>();
    public List<PaymentMethod> tydPaymentMethod = new ArrayList<>();

    /**
     * Inner Serializable class, so serialising it also writes the enclosing ProtocolQueryPayment.
     */
    @SuppressWarnings("serial")
    public class PayDiscount implements Serializable {

        /**
         * coin and discount are primitive ints that default to 0, while relMoney stays a string.
         */
        public int coin;
        public String relMoney;
        public String labelExplain;
        public String status;
        public String id;
        public int discount;

    }
}
