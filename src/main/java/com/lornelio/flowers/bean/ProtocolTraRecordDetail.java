/*
 * Reuses ProtocolTraRecordList.Data, an inner class, so building that value needs a
 * ProtocolTraRecordList instance.
 */
package com.lornelio.flowers.bean;

public class ProtocolTraRecordDetail {

    public String code;
    public String msg;
    public ProtocolTraRecordList.Data data;
    public int uCoinNum;
    public String payMethod;
    public String giftType;
}
