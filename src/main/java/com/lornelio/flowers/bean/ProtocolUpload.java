/*
 * Response holding a code, a message and a URL string.
 */
package com.lornelio.flowers.bean;

public class ProtocolUpload {

    public String code;
    public String msg;
    public String url;
}
