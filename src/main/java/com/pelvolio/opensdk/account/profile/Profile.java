/*
 * Base settings holder for an application id, capabilities, a version name and a
 * longitude/latitude pair, each a plain String field with a getter and a setter. Nothing is
 * validated or converted, so coordinates stay text, and every field is null until it is set.
 */
package com.pelvolio.opensdk.account.profile;

/**
 * 配置基类
 */
public class Profile {

    /**
     * 应用程序Id
     */
    private String appId;

    /**
     * 能力描述
     */
    private String capabilities;

    /**
     * 应用程序的版本
     */
    private String versionName;

    /**
     * 经度
     */
    private String lng;

    /**
     * 纬度
     */
    private String lat;

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getCapabilities() {
        return capabilities;
    }

    public void setCapabilities(String capabilities) {
        this.capabilities = capabilities;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public String getLng() {
        return lng;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

}
