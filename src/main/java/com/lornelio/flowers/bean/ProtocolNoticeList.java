/*
 * Serializable notice response whose data list starts empty.
 */
package com.lornelio.flowers.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ProtocolNoticeList implements Serializable {

    public String code;
    public String msg;
    public List<Data> data = new ArrayList<>();

    /**
     * Static nested class, so serialising a row does not pull in a ProtocolNoticeList.
     */
    public static class Data implements Serializable {

        public String id;
        public String title;
        public String type;
        public String createTime;
        public String content;

    }
}
