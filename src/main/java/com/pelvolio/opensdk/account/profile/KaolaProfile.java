/*
 * Holds per-app settings on top of the shared fields of Profile: app key, channel, SDK version,
 * package name, device id and car type. Every field starts null and changes only through its
 * setter. The injectable no-argument constructor lets Dagger build an empty one through
 * KaolaProfile_Factory.
 */
package com.pelvolio.opensdk.account.profile;

import javax.inject.Inject;

/**
 * 考拉应用程序相应配置
 */
public class KaolaProfile extends Profile {

    public static final String KEY_DEVICE_ID = "udid";
    public static final String KEY_SERVER_VERSION = "app_version";
    public static final String KEY_CHANNEL_ID = "channel_id";
    public static final String KEY_CAR_TYPE = "car_type";
    public static final String KEY_BRAND = "brand";
    /**
     * 应用程序唯一标识
     */
    private String appKey;

    /**
     * 当前应用程序的渠道
     */
    private String channel;

    /**
     * SDK的版本
     */
    private String sdkVersionName;

    /**
     * 应用程序的包名
     */
    private String packageName;

    /**
     * 当前设备的标识
     */
    private String deviceId;

    /**
     * 车机类型
     */
    private String carType;

    @Inject
    public KaolaProfile() {
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getAppKey() {
        return appKey;
    }

    /**
     * The channel as a number; 0 when it is none.
     */
    public int getChannelId() {
        // parseInt accepts only an optional sign and decimal digits, so "12" gives 12 and "-3"
        // gives -3. A null channel, " 12" with a space, "abc" and "3000000000" (beyond the int
        // range) all throw NumberFormatException and return 0. That result cannot be told apart
        // from a real channel of "0".
        try {
            return Integer.parseInt(channel);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public String getChannel() {
        return channel;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getSdkVersionName() {
        return sdkVersionName;
    }

    public void setSdkVersionName(String sdkVersionName) {
        this.sdkVersionName = sdkVersionName;
    }

    public void setCarType(String carType) {
        this.carType = carType;
    }

    public String getCarType() {
        return carType;
    }
}
