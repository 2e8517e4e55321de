/*
 * Holds private reporting state: a session id, a self-incrementing action counter, app version
 * strings, the car type and a first-listen flag.
 */
package com.pelvolio.report.model;

/**
 * 上报时使用的私有参数
 */
public class ReportPrivateParameter {
    /**
     * sessionId统计一次SDK初始化到最近一次SDK销毁之间发送的数据。
     */
    private int mSessionId = 0;


    /**
     * Not a plain getter, since every call advances the counter before returning it. From the
     * default 0 the first call returns 1; after setAction_id(5) the next call returns 6.
     */
    public long getAction_id() {
        action_id++;
        return action_id;
    }

    /**
     * Resets the base that getAction_id builds on, so the next read returns this value plus one.
     */
    public void setAction_id(long action_id) {
        this.action_id = action_id;
    }

    /**
     * action_id 此字段用于SDK内用户的行为流水记录，
     * 每次获取时先加一，从数字“1”开始依次递增。
     */
    private long action_id;

    public int getmSessionId() {
        return mSessionId;
    }

    public void setmSessionId(int mSessionId) {
        this.mSessionId = mSessionId;
    }
    /**
     * app版本号
     */
    private String app_version;

    public String getApp_version() {
        return app_version;
    }

    public void setApp_version(String app_version) {
        this.app_version = app_version;
    }

    /**
     * 识别第一次收听广播
     */
    private boolean isFirstListen = true;


    /**
     * Starts true for every new instance and stays true until setFirstListen(false) is called.
     */
    public boolean isFirstListen() {
        return isFirstListen;
    }

    public void setFirstListen(boolean firstListen) {
        isFirstListen = firstListen;
    }

    private String carType;
    public String getCarType() {
        return carType;
    }

    public void setCarType(String carType) {
        this.carType = carType;
    }

    private String appVersionName;

    public String getAppVersionName() {
        return appVersionName;
    }

    public void setAppVersionName(String appVersionName) {
        this.appVersionName = appVersionName;
    }
}
