/*
 * Mutable holder for six Strings (deviceId, appid, openid, uid, lib_version, channel), each
 * exposed through a plain getter and setter. Nothing is validated or defaulted: a getter returns
 * null until its setter has run, and calling a setter again overwrites the earlier value. The
 * fields are not final, so an instance can still change after it has been handed to other code.
 */
package com.pelvolio.report.model;

/**
 * Values the host app gives the report SDK at init.
 */
public class ReportParameter {

    private String deviceId;
    private String appid;
    private String openid;
    private String uid;
    private String lib_version;
    private String channel;

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getAppid() {
        return appid;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public String getOpenid() {
        return openid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getLib_version() {
        return lib_version;
    }

    public void setLib_version(String lib_version) {
        this.lib_version = lib_version;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }
}
