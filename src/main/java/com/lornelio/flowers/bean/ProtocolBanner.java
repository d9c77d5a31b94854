/*
 * Banner record of seven public strings: id, type, title, link type, colour, image URL and target
 * URL.
 */
package com.lornelio.flowers.bean;

public class ProtocolBanner {
    public String id;
    public String bannerType;
    public String title;
    public String linkType;
    public String bannerColor;
    public String bannerImgUrl;
    public String url;
}
