/*
 * Extends the account Profile with operating system fields. osType and osVersion are fixed when
 * the object is created and have no setters; device type, IP and resolution are set by callers.
 */
package com.pelvolio.ad.profile;

import android.os.Build;

import com.pelvolio.opensdk.account.profile.Profile;

/**
 * 带系统信息的 Profile：设备类型、系统类型和版本、IP、分辨率
 */
public class OSProfile extends Profile {

    /**
     * Key names for three of the system fields, exposed for callers; nothing in this class reads
     * them.
     */
    public static final String KEY_DEVICE_TYPE = "devicetype";
    public static final String KEY_OS_TYPE = "ostype";
    public static final String KEY_OS_VERSION = "osversion";

    private int deviceType;
    private String osType = "android";
    /**
     * Read from the running system when each profile is constructed.
     */
    private String osVersion = Build.VERSION.RELEASE;
    private String ip;
    private String resolution;

    public int getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }

    public String getOsType() {
        return osType;
    }

    public String getOsVersion() {
        return osVersion;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public String getResolution() {
        return resolution;
    }

    public void setResolution(String resolution) {
        this.resolution = resolution;
    }
}
