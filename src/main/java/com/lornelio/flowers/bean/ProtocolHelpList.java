/*
 * Response holding a list of title and message pairs; the list is null until assigned.
 */
package com.lornelio.flowers.bean;

import java.util.List;

public class ProtocolHelpList {

    public String code;
    public String msg;
    public List<Data> data;

    public class Data {

        public String problemTitle;
        public String problemMsg;
    }
}
