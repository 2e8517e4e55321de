/*
 * Serializable description of the client device: id, device and OS type enums, OS, app and SDK
 * versions, model, app id and main package name. String getters turn null into an empty string and
 * the enum getters turn null into NOT_EXIST, so even the shared NULL instance returned by
 * AdRequest.getDevice reads as blank values. The nested DeviceType and OsType enums each map an
 * integer code to a constant and back.
 */
package com.pelvolio.ad.engine.api.entity;

import java.io.Serializable;

/**
 * @ClassName: Device
 * @Description: 广告引擎提供的Device对象
 */
public class Device implements Serializable {

    static final Device NULL = new Device();

    /**
     * 设备唯一标识
     */
    private String deviceId;
    /**
     * 设备类型:1 App,2车镜,3车载中控（参考 DeviceType 类）
     */
    private DeviceType deviceType;
    /**
     * 操作系统类型：1android,2ios,参考OsType
     */
    private OsType osType;

    /**
     * 客户端操作系统版本
     */
    private String osVersion;
    /**
     * 客户端版本系统版本
     */
    private String appVersion;
    /**
     * sdk版本
     */
    private String sdkVersion;
    /**
     * 客户端手机型号
     */
    private String models;

    /**
     * app的id,产品层面定义
     */
    private String appId;

    /**
     * APP主包名
     */
    private String appMainPackageName;

    public Device() {
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    /**
     * With only an id, both types are set to NOT_EXIST explicitly, which their getters would also
     * report for null.
     */
    public Device(String deviceId) {
        this.deviceId = deviceId;
        this.deviceType = DeviceType.NOT_EXIST;
        this.osType = OsType.NOT_EXIST;
    }

    /**
     * Types are stored as given. Passing null is allowed because the getters fall back to
     * NOT_EXIST.
     */
    public Device(String deviceId, DeviceType deviceType, OsType osType) {
        this.deviceId = deviceId;
        this.deviceType = deviceType;
        this.osType = osType;
    }

    public String getAppMainPackageName() {
        return appMainPackageName == null ? "" : appMainPackageName;
    }

    public void setAppMainPackageName(String appMainPackageName) {
        this.appMainPackageName = appMainPackageName;
    }

    public String getAppId() {
        return appId == null ? "" : appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getDeviceId() {
        return deviceId == null ? "" : deviceId;
    }

    public DeviceType getDeviceType() {
        return deviceType == null ? DeviceType.NOT_EXIST : deviceType;
    }

    public OsType getOsType() {
        return osType == null ? OsType.NOT_EXIST : osType;
    }

    public String getOsVersion() {
        return osVersion == null ? "" : osVersion;
    }

    public void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }

    public String getAppVersion() {
        return appVersion == null ? "" : appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public String getSdkVersion() {
        return sdkVersion == null ? "" : sdkVersion;
    }

    public String getModels() {
        return models == null ? "" : models;
    }

    public void setModels(String models) {
        this.models = models;
    }

    public void setSdkVersion(String sdkVersion) {
        this.sdkVersion = sdkVersion;
    }

    public void setDeviceType(DeviceType deviceType) {
        this.deviceType = deviceType;
    }

    public void setOsType(OsType osType) {
        this.osType = osType;
    }

    /**
     * Reads raw fields, so unset strings print as null and an unset type prints as null, not
     * NOT_EXIST.
     */
    @Override
    public String toString() {
        return "Device{" +
                "deviceId='" + deviceId + '\'' +
                ", deviceType=" + deviceType +
                ", osType=" + osType +
                ", osVersion='" + osVersion + '\'' +
                ", appVersion='" + appVersion + '\'' +
                ", sdkVersion='" + sdkVersion + '\'' +
                ", appId='" + appId + '\'' +
                ", appMainPackageName='" + appMainPackageName + '\'' +
                '}';
    }

    /**
     * Codes: 0 none, 1 app, 2 driving mirror, 3 center console, matching the deviceType request
     * parameter.
     */
    public enum DeviceType {
        NOT_EXIST(0),
        APP(1),
        AUTO_DRIVING_MIRROR(2),
        AUTO_CENTER_CONSOLE(3);

        DeviceType(int deviceType) {
            this.deviceType = deviceType;
        }

        private int deviceType;


        public int getDeviceType() {
            return deviceType;
        }

        /**
         * Linear search over values() by code. An unknown code returns null rather than NOT_EXIST,
         * so nameOf(2) gives AUTO_DRIVING_MIRROR while nameOf(9) gives null and the caller must
         * check.
         */
        public static DeviceType nameOf(int code) {
            for (DeviceType type : values()) {
                if (type.getDeviceType() == code) {
                    return type;
                }
            }
            return null;
        }

        /**
         * Prints the numeric code, for example DeviceType{deviceType=2}, so Device.toString shows
         * codes, not constant names.
         */
        @Override
        public String toString() {
            return "DeviceType{" +
                    "deviceType=" + deviceType +
                    '}';
        }
    }

    /**
     * Codes: 0 none, 1 Android, 2 iOS.
     */
    public enum OsType {
        NOT_EXIST(0),
        ANDROID(1),
        IOS(2);

        private int osType;

        OsType(int osType) {
            this.osType = osType;
        }


        public int getOsType() {
            return osType;
        }

        /**
         * Same lookup rule as DeviceType.nameOf: nameOf(1) is ANDROID, and any code outside 0 to 2
         * yields null.
         */
        public static OsType nameOf(int code) {
            for (OsType osType : values()) {
                if (osType.getOsType() == code) {
                    return osType;
                }
            }
            return null;
        }

        @Override
        public String toString() {
            return "OsType{" +
                    "osType=" + osType +
                    '}';
        }
    }

}
