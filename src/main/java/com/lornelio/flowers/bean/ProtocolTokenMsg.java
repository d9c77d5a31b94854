/*
 * Minimal response holding only a code and a message.
 */
package com.lornelio.flowers.bean;

public class ProtocolTokenMsg {

    public String code;
    public String msg;
}
