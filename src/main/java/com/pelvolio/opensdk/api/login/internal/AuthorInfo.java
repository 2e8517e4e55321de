/*
 * A plain bean for a login or register answer, with getters, setters and a toString. The code is a
 * String, so a check for success compares strings, not numbers.
 */
package com.pelvolio.opensdk.api.login.internal;

/**
 * Answer of a phone login or register: code "1" on success, the user token and id.
 */
public class AuthorInfo {

    /**
     * A String rather than an int, and null when absent. Comparing with "1".equals(code) covers
     * both of these cases.
     */
    private String code;
    private String token;
    private String userId;
    private String wechatDeviceId;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getWechatDeviceId() {
        return wechatDeviceId;
    }

    public void setWechatDeviceId(String wechatDeviceId) {
        this.wechatDeviceId = wechatDeviceId;
    }

    @Override
    public String toString() {
        return "AuthorInfo{" +
                "code=" + code +
                ", token=" + token +
                ", userId=" + userId +
                ", wechatDeviceId=" + wechatDeviceId +
                "}";
    }
}
