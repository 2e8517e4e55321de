/*
 * Mutable bean carrying the device, network and app details of one report. It holds identity
 * values, each raw form paired with an MD5 field, plus package and OS data, a client time, a vin
 * and five further strings. Every field has a plain getter and setter that store the value
 * unchanged, with no checks and no hashing, so raw and MD5 fields are filled independently by
 * whoever builds the bean. The last six string fields share their names with the fields of
 * TalkingDataParameterOptions, but neither class refers to the other. toString renders all
 * nineteen fields.
 */
package com.pelvolio.ad.report.parameter;

public class TalkingDataParameter {

    // 设备类型：pc/ios/android
    private String devicetype;
    // ip地址
    private String ip;
    // 客户端上报时间
    private long time;

    // Mac地址
    private String mac;
    // Mac地址的小写MD5值
    private String mac_md5;


    // androidId
    private String androidid;
    // androidId的MD5值，小写
    private String androidid_md5;

    // IMEI地址
    private String imei;
    // IMEI地址的MD5值，小写
    private String imei_md5;

    // Android 广告标识符 选传
    private String advertisingid;
    // Google广告标识符的小写MD5值，选传
    private String advertisingid_md5;

    // 包名 程序包名
    private String pname;
    // operatingsystem 操作系统版本号
    private String osversion;

    //vin 车机用户的vin号
    private String vin;

    /**
     * These five fields and vin have the same names as the values in TalkingDataParameterOptions;
     * copying from one to the other happens outside both classes.
     */
    private String motocity;
    private String location;
    private String mototype;
    private String motostate;
    private String screentype;

    public String getDevicetype() {
        return devicetype;
    }

    public String getIp() {
        return ip;
    }

    /**
     * Primitive long, so an unset time reads as 0 rather than null; this class does not fix its
     * unit.
     */
    public long getTime() {
        return time;
    }

    public String getMac() {
        return mac;
    }

    public String getMac_md5() {
        return mac_md5;
    }

    public String getAndroidid() {
        return androidid;
    }

    public String getAndroidid_md5() {
        return androidid_md5;
    }

    public String getImei() {
        return imei;
    }

    public String getImei_md5() {
        return imei_md5;
    }

    public String getAdvertisingid() {
        return advertisingid;
    }

    public String getAdvertisingid_md5() {
        return advertisingid_md5;
    }

    public String getPname() {
        return pname;
    }

    public String getOsversion() {
        return osversion;
    }

    /**
     * The value is not checked against the pc, ios or android values noted on the field.
     */
    public void setDevicetype(String devicetype) {
        this.devicetype = devicetype;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    /**
     * Stores the value as given; no MD5 is computed from mac here, and the same holds for every
     * other _md5 setter.
     */
    public void setMac_md5(String mac_md5) {
        this.mac_md5 = mac_md5;
    }

    public void setAndroidid(String androidid) {
        this.androidid = androidid;
    }

    public void setAndroidid_md5(String androidid_md5) {
        this.androidid_md5 = androidid_md5;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public void setImei_md5(String imei_md5) {
        this.imei_md5 = imei_md5;
    }

    public void setAdvertisingid(String advertisingid) {
        this.advertisingid = advertisingid;
    }

    public void setAdvertisingid_md5(String advertisingid_md5) {
        this.advertisingid_md5 = advertisingid_md5;
    }

    public void setPname(String pname) {
        this.pname = pname;
    }

    public void setOsversion(String osversion) {
        this.osversion = osversion;
    }

    public String getVin() {
        return vin;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }

    public String getMotocity() {
        return motocity;
    }

    public void setMotocity(String motocity) {
        this.motocity = motocity;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getMototype() {
        return mototype;
    }

    public void setMototype(String mototype) {
        this.mototype = mototype;
    }

    public String getMotostate() {
        return motostate;
    }

    public void setMotostate(String motostate) {
        this.motostate = motostate;
    }

    public String getScreentype() {
        return screentype;
    }

    public void setScreentype(String screentype) {
        this.screentype = screentype;
    }

    @Override
    public String toString() {
        // Strings are quoted and time is not, because it is a primitive; unset strings print as
        // 'null'.
        return "TalkingDataParameter{" +
                "devicetype='" + devicetype + '\'' +
                ", ip='" + ip + '\'' +
                ", time=" + time +
                ", mac='" + mac + '\'' +
                ", mac_md5='" + mac_md5 + '\'' +
                ", androidid='" + androidid + '\'' +
                ", androidid_md5='" + androidid_md5 + '\'' +
                ", imei='" + imei + '\'' +
                ", imei_md5='" + imei_md5 + '\'' +
                ", advertisingid='" + advertisingid + '\'' +
                ", advertisingid_md5='" + advertisingid_md5 + '\'' +
                ", pname='" + pname + '\'' +
                ", osversion='" + osversion + '\'' +
                ", vin='" + vin + '\'' +
                ", motocity='" + motocity + '\'' +
                ", location='" + location + '\'' +
                ", mototype='" + mototype + '\'' +
                ", motostate='" + motostate + '\'' +
                ", screentype='" + screentype + '\'' +
                '}';
    }
}
