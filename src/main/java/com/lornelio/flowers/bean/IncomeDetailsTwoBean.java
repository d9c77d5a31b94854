/*
 * Paged response with code, msg, pages and a list of static Data rows, each holding only strings.
 */
package com.lornelio.flowers.bean;

import java.util.List;

public class IncomeDetailsTwoBean {

    public String code;
    public String msg;
    public int pages;
    public List<Data> data;

    /**
     * Static, so rows can be created without an enclosing IncomeDetailsTwoBean.
     */
    public static class Data {

        public String id;
        public String settlementamount;
        public String withdrawaltime;
        public String remindstate;
    }
}
