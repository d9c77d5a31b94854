/*
 * Response with a list of rows, each pairing an id and updateStatus with an isChecked flag that
 * starts false.
 */
package com.lornelio.flowers.bean;

import java.util.List;

public class ProtocolUpdateState {

    public String code;
    public String msg;
    public List<Data> data;

    public class Data {

        public String id;
        public String updateStatus;
        public boolean isChecked;
    }
}
