/*
 * Response whose data is a static DataBean of strings. Field names keep their mixed camel and
 * snake case as they stand.
 */
package com.lornelio.flowers.bean;

public class ProtocolOCRCheck {

    public String code;
    public String msg;
    public DataBean data;

    /**
     * Static, so it can be created without an enclosing ProtocolOCRCheck.
     */
    public static class DataBean {

        public String reason;
        public String status;
        public String fee;
        public String mx_trans_id;
        public String sex;
        public String trans_id;
        public String birth;
        public String address;
        public String id_card;
        public String name;
        public String nation;
    }
}
