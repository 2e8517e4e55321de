/*
 * The request body for linking an account. A caller fills the app id, user id, token and token
 * active time through the setters, and nothing here checks that any of them is set.
 */
package com.pelvolio.opensdk.api.login.internal;

/**
 * Body of the link-account request.
 */
public class LinkAccountNumberDTO {

    private String appId;
    private String userId;
    private String userToken;
    /**
     * A long that stays 0 if never set. The class states no unit for it.
     */
    private long tokenActiveTime;

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserToken() {
        return userToken;
    }

    public void setUserToken(String userToken) {
        this.userToken = userToken;
    }

    public long getTokenActiveTime() {
        return tokenActiveTime;
    }

    public void setTokenActiveTime(long tokenActiveTime) {
        this.tokenActiveTime = tokenActiveTime;
    }

    @Override
    public String toString() {
        return "LinkAccountNumberDTO{" +
                "appId=" + appId +
                ", userId=" + userId +
                ", userToken=" + userToken +
                ", tokenActiveTime=" + tokenActiveTime +
                "}";
    }
}
