/*
 * Serializable bundle of everything sent with an ad request: user, device, ad zone, client IP,
 * channel, custom config map, SDK version and restriction status. When a part is unset, the User,
 * Device, AdZone and Channel getters return that type's NULL constant in place of null. This lets
 * callers chain calls such as getDevice().getDeviceId() without checks.
 */
package com.pelvolio.ad.engine.api.entity;

import java.io.Serializable;
import java.util.Map;

/**
 * @ClassName: AdRequest
 * @Description: adEngine系统提供的AdRequest 对象
 */
public class AdRequest implements Serializable {

    /**
     * 受限
     */
    public static final int RESTRICTED_STATUS = 0;
    /**
     * 不受限
     */
    public static final int UNRESTRICTED_STATUS = 1;

    /**
     * 用户信息
     */
    private User user;
    /**
     * 设备信息
     */
    private Device device;
    /**
     * 广告位信息
     */
    private AdZone adZone;
    /**
     * 用户的真实ip地址
     */
    private String ip;
    /**
     * 渠道号
     */
    private Channel channel;
    /**
     * 自定义参数
     */
    private Map<String, String> config;

    /**
     * 当前SDK的版本
     */
    private String version = "1.0.0";
    /**
     * 受限状态:1 不受限 0受限
     */
    private Integer restrictedStatus;

    public AdRequest() {
    }

    /**
     * Leaves config and restrictedStatus null and version at its field default.
     */
    public AdRequest(User user, Device device, AdZone adZone, String ip, Channel channel) {
        this.user = user;
        this.device = device;
        this.adZone = adZone;
        this.ip = ip;
        this.channel = channel;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public Map<String, String> getConfig() {
        return config;
    }

    public void setConfig(Map<String, String> config) {
        this.config = config;
    }

    public User getUser() {
        return user == null ? User.NULL : user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    /**
     * Every request lacking a device receives the same Device.NULL object, so a setter called on
     * the returned value changes what all such requests report.
     */
    public Device getDevice() {
        return device == null ? Device.NULL : device;
    }

    public void setDevice(Device device) {
        this.device = device;
    }

    public AdZone getAdZone() {
        return adZone == null ? AdZone.NULL : adZone;
    }

    public void setAdZone(AdZone adZone) {
        this.adZone = adZone;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public Channel getChannel() {
        return channel == null ? Channel.NULL : channel;
    }

    public void setChannel(Channel channel) {
        this.channel = channel;
    }

    /**
     * Null is treated as restricted: an unset status reads as RESTRICTED_STATUS, which is 0.
     */
    public Integer getRestrictedStatus() {
        return restrictedStatus == null ? RESTRICTED_STATUS : restrictedStatus;
    }

    public void setRestrictedStatus(Integer restrictedStatus) {
        this.restrictedStatus = restrictedStatus;
    }

    /**
     * Uses the raw fields, so an unset user or device prints as null rather than as its NULL
     * object.
     */
    @Override
    public String toString() {
        return "AdRequest{" +
                "user=" + user +
                ", device=" + device +
                ", adZone=" + adZone +
                ", ip='" + ip + '\'' +
                ", channel='" + channel + '\'' +
                ", config=" + config +
                ", version='" + version + '\'' +
                ", restrictedStatus=" + restrictedStatus +
                '}';
    }
}
