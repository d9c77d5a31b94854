/*
 * Record of four private strings that the constructor fills and plain getters and setters expose.
 * Every accessor works on its own field only and accepts or returns null.
 */
package com.lornelio.flowers.bean;

public class SdkBean {
    private String sdkname;
    private String sdkmudi;// sdk作用
    private String sdkshuju;// 采集数据
    private String sdkurl;

    /**
     * Takes arguments in field order: name, purpose, data and URL. There is no no-argument
     * constructor, so every instance starts with all four values as passed, null included.
     */
    public SdkBean(String sdkname, String sdkmudi,
                   String sdkshuju, String sdkurl) {
        this.sdkname = sdkname;
        this.sdkmudi = sdkmudi;
        this.sdkshuju = sdkshuju;
        this.sdkurl = sdkurl;
    }

    /**
     * Returns the name as last set by the constructor or setSdkname.
     */
    public String getSdkname() {
        return sdkname;
    }

    public void setSdkname(String sdkname) {
        this.sdkname = sdkname;
    }

    public String getSdkmudi() {
        return sdkmudi;
    }

    /**
     * Overwrites the value passed to the constructor.
     */
    public void setSdkmudi(String sdkmudi) {
        this.sdkmudi = sdkmudi;
    }

    public String getSdkshuju() {
        return sdkshuju;
    }

    public void setSdkshuju(String sdkshuju) {
        this.sdkshuju = sdkshuju;
    }

    /**
     * Returns the URL string without checking it.
     */
    public String getSdkurl() {
        return sdkurl;
    }

    public void setSdkurl(String sdkurl) {
        this.sdkurl = sdkurl;
    }

}
