/*
 * Holds car and channel settings for reporting, with a report timer in seconds and a system time.
 * It also carries identity strings: app id, app id name, package type, market type, OEM, brand,
 * car type and developer. It is a plain bean with no validation; every string defaults to null,
 * and only the timer has a non-zero default.
 */
package com.pelvolio.report.model;

public class ReportCarParameter {


    /**
     * 上报时间，单位（秒）
     */
    private int timer = 60;

    /**
     * Returns 60 seconds unless setTimer has replaced it.
     */
    public int getTimer() {
        return timer;
    }

    /**
     * Stores the value as given: zero or negative values are not rejected, so callers must keep it
     * positive if it drives a schedule.
     */
    public void setTimer(int timer) {
        this.timer = timer;
    }


    /**
     * 系统时间
     */
    private long systemTime;

    /**
     * Returns 0 until set; the unit is not fixed by this class.
     */
    public long getSystemTime() {
        return systemTime;
    }

    public void setSystemTime(long systemTime) {
        this.systemTime = systemTime;
    }

    /**
     * 一级AppId
     */
    private String firstAppId;

    public String getFirstAppId() {
        return firstAppId;
    }

    public void setFirstAppId(String firstAppId) {
        this.firstAppId = firstAppId;
    }

    /**
     * 系统渠道：例如车机：car,手机：phone
     */
    private String marketType;

    public String getMarketType() {
        return marketType;
    }

    public void setMarketType(String marketType) {
        this.marketType = marketType;
    }

    /**
     * 一级AppId名
     */
    private String firstAppIdName;

    public String getFirstAppIdName() {
        return firstAppIdName;
    }

    public void setFirstAppIdName(String firstAppIdName) {
        this.firstAppIdName = firstAppIdName;
    }

    /**
     * 安装包类型：google/oem/custom
     */

    private String appIdType;

    /**
     * Returns one of google, oem or custom by convention; no check enforces this.
     */
    public String getAppIdType() {
        return appIdType;
    }

    public void setAppIdType(String appIdType) {
        this.appIdType = appIdType;
    }


    /**
     * OEM厂商
     */
    private String oem;

    public String getOem() {
        return oem;
    }

    public void setOem(String oem) {
        this.oem = oem;
    }

    /**
     * 车辆品牌
     */

    private String carBrand;

    public String getCarBrand() {
        return carBrand;
    }

    public void setCarBrand(String carBrand) {
        this.carBrand = carBrand;
    }

    /**
     * 车型
     */
    private String carType;

    public String getCarType() {
        return carType;
    }

    public void setCarType(String carType) {
        this.carType = carType;
    }

    /**
     * 开发者
     */
    private String developer;

    public String getDeveloper() {
        return developer;
    }

    public void setDeveloper(String developer) {
        this.developer = developer;
    }
}
