/*
 * Payment result holder with a signature, a sign type and a nested PayResponse. The field names
 * keep their snake_case form as they stand.
 */
package com.lornelio.flowers.bean;

public class ProtocolAlipayResult {

    public PayResponse alipay_trade_app_pay_response;
    public String sign;
    public String sign_type;

    /**
     * Inner class, not static, so creating a PayResponse needs an enclosing ProtocolAlipayResult
     * instance.
     */
    public class PayResponse {

        public String code;
        public String msg;
        public String app_id;
        public String charset;
        public String timestamp;
        public String out_trade_no;
        public String total_amount;
        public String trade_no;
        public String seller_id;

    }
}
