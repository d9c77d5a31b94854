/*
 * Encapsulated record of 21 private String fields, each reached only through a getter and setter
 * pair with no checks. Getters return the stored reference as is, so any field reads null until
 * its setter runs. Setters accept null and any text, and the class keeps no rules linking fields
 * to each other. The accessor names copy the field spelling, underscores and odd capitals
 * included.
 */
package com.lornelio.flowers.bean;

public class ProtocolBeforeAndAfter {

    /**
     * The fields start null; each accessor pair below touches only its own field.
     */
    private String bei_zhu;
    private String hostFour;
    private String hostNone;
    private String bei_yu;
    private String bei_ur_lian;
    private String hostsix;
    private String hostOne;
    private String huo_phone;
    private String HuoYuanAddress;
    private String hostThree;
    private String huoyuan;
    private String huoyun;
    private String kuaidi;
    private String itslong;
    private String nowVersionName;
    private String hostTwo;
    private String loadUrl;
    private String huo_contact;
    private String daoqi_time;
    private String trans_mode;
    private String tosttt;

    /**
     * Returns the stored value, or null if setTosttt was never called.
     */
    public String getTosttt() {
        return tosttt;
    }

    /**
     * Stores the argument as given, null included, and overwrites any earlier value.
     */
    public void setTosttt(String tosttt) {
        this.tosttt = tosttt;
    }

    /**
     * Returns the raw string without parsing or comparing it as a version.
     */
    public String getNowVersionName() {
        return nowVersionName;
    }

    public void setNowVersionName(String nowVersionName) {
        this.nowVersionName = nowVersionName;
    }

    /**
     * Returns the string as stored; nothing here checks that it is a valid URL.
     */
    public String getLoadUrl() {
        return loadUrl;
    }

    public void setLoadUrl(String loadUrl) {
        this.loadUrl = loadUrl;
    }

    public String getHostOne() {
        return hostOne;
    }

    public void setHostOne(String hostOne) {
        this.hostOne = hostOne;
    }

    public String getHuoyuan() {
        return huoyuan;
    }

    public void setHuoyuan(String huoyuan) {
        this.huoyuan = huoyuan;
    }

    public String getHuoyun() {
        return huoyun;
    }

    public void setHuoyun(String huoyun) {
        this.huoyun = huoyun;
    }

    public String getKuaidi() {
        return kuaidi;
    }

    public void setKuaidi(String kuaidi) {
        this.kuaidi = kuaidi;
    }

    public String getItslong() {
        return itslong;
    }

    public void setItslong(String itslong) {
        this.itslong = itslong;
    }

    public String getHuoYuanAddress() {
        return HuoYuanAddress;
    }

    /**
     * The parameter differs from the field HuoYuanAddress only in its first letter, so the plain
     * assignment reaches the field without a this qualifier.
     */
    public void setHuoYuanAddress(String huoYuanAddress) {
        HuoYuanAddress = huoYuanAddress;
    }

    public String getHostThree() {
        return hostThree;
    }

    public void setHostThree(String hostThree) {
        this.hostThree = hostThree;
    }

    /**
     * The underscore from the field name carries into the accessor names getTrans_mode and
     * setTrans_mode.
     */
    public String getTrans_mode() {
        return trans_mode;
    }

    public void setTrans_mode(String trans_mode) {
        this.trans_mode = trans_mode;
    }

    public String getHuo_contact() {
        return huo_contact;
    }

    public void setHuo_contact(String huo_contact) {
        this.huo_contact = huo_contact;
    }

    public String getHostTwo() {
        return hostTwo;
    }

    public void setHostTwo(String hostTwo) {
        this.hostTwo = hostTwo;
    }

    public String getHostFour() {
        return hostFour;
    }

    public void setHostFour(String hostFour) {
        this.hostFour = hostFour;
    }

    public String getHuo_phone() {
        return huo_phone;
    }

    public void setHuo_phone(String huo_phone) {
        this.huo_phone = huo_phone;
    }

    /**
     * Returns the stored text unparsed, so any date format is the caller's to handle.
     */
    public String getDaoqi_time() {
        return daoqi_time;
    }

    public void setDaoqi_time(String daoqi_time) {
        this.daoqi_time = daoqi_time;
    }

    public String getBei_zhu() {
        return bei_zhu;
    }

    public void setBei_zhu(String bei_zhu) {
        this.bei_zhu = bei_zhu;
    }

    public String getHostsix() {
        return hostsix;
    }

    public void setHostsix(String hostsix) {
        this.hostsix = hostsix;
    }

    public String getHostNone() {
        return hostNone;
    }

    public void setHostNone(String hostNone) {
        this.hostNone = hostNone;
    }

    public String getBei_yu() {
        return bei_yu;
    }

    public void setBei_yu(String bei_yu) {
        this.bei_yu = bei_yu;
    }

    /**
     * Accessor names follow the field bei_ur_lian exactly, underscores included.
     */
    public String getBei_ur_lian() {
        return bei_ur_lian;
    }

    public void setBei_ur_lian(String bei_ur_lian) {
        this.bei_ur_lian = bei_ur_lian;
    }
}
