/*
 * Models a music login response as Gson parses it, adding tokens, openId, unionId, a QR code and a
 * nested TencentUserInfo to BaseMusicResult. Most fields accept several JSON names through
 * SerializedName alternates, so one model reads both the wx_-prefixed and the qq_-prefixed forms
 * of a response. The accessors only read and write the fields, with no conversion or checks.
 */
package com.pelvolio.opensdk.api.music.qq.model;

import com.google.gson.annotations.SerializedName;

public class TencentLoginResult extends BaseMusicResult {

    /**
     * musicId is a primitive long, so a response without music_id leaves it 0, the same as an
     * explicit 0. For every annotated field, Gson writes the value name when serializing and
     * accepts the value name or any alternate when parsing.
     */
    @SerializedName("music_id")
    private long musicId;

    /**
     * 二维码
     */
    @SerializedName(value = "wx_two_dimension_code", alternate = {"qr_code"})
    private String qrCode;

    /**
     * 登录类型
     */
    private int loginType;

    /**
     * 音乐唯一标识
     */
    @SerializedName("music_key")
    private String musicKey;

    /**
     * 到期时间
     */
    @SerializedName(value = "refresh_time", alternate = {"expires_in"})
    private long refreshTime;

    /**
     * 用户信息
     */
    @SerializedName("user_info")
    private TencentUserInfo userInfo;

    /**
     * 用户token
     */
    @SerializedName(value = "wx_access_token", alternate = {"qq_access_token"})
    private String token;

    /**
     * 用户openId
     */
    @SerializedName(value = "wx_openid", alternate = {"qq_openid", "wx_music_openid"})
    private String openId;

    /**
     * 用户刷新token
     */
    @SerializedName(value = "wx_refresh_token", alternate = {"qq_refresh_token"})
    private String refreshToken;

    /**
     * 用户unionId
     */
    @SerializedName(value = "wx_unionid", alternate = {"wx_music_unionid"})
    private String unionId;

    /**
     * 是否登录过期
     */
    @SerializedName("is_login_lost")
    private int isLoginLost;

    /**
     * qq appid
     */
    @SerializedName("qq_open_app_id")
    private String appId;

    /**
     * loginType has no SerializedName, so Gson matches it by the field name loginType, subject to
     * the naming policy of the Gson instance in use.
     */
    public int getLoginType() {
        return loginType;
    }

    public void setLoginType(int loginType) {
        this.loginType = loginType;
    }

    public long getMusicId() {
        return musicId;
    }

    public String getMusicKey() {
        return musicKey;
    }

    /**
     * Read from refresh_time or, when the response uses that key instead, expires_in; the number
     * is kept exactly as sent, with no unit conversion.
     */
    public long getRefreshTime() {
        return refreshTime;
    }

    public TencentUserInfo getUserInfo() {
        return userInfo;
    }

    public String getToken() {
        return token;
    }

    /**
     * Filled from wx_openid, qq_openid or wx_music_openid, whichever key the response carries.
     */
    public String getOpenId() {
        return openId;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public String getQrCode() {
        return qrCode;
    }

    public String getUnionId() {
        return unionId;
    }

    public void setMusicId(long musicId) {
        this.musicId = musicId;
    }

    public void setMusicKey(String musicKey) {
        this.musicKey = musicKey;
    }

    public void setRefreshTime(long refreshTime) {
        this.refreshTime = refreshTime;
    }

    public void setUserInfo(TencentUserInfo userInfo) {
        this.userInfo = userInfo;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }

    public void setQrCode(String qrCode) {
        this.qrCode = qrCode;
    }

    public void setUnionId(String unionId) {
        this.unionId = unionId;
    }

    /**
     * An int flag rather than a boolean; it stays 0 when is_login_lost is absent.
     */
    public int getIsLoginLost() {
        return isLoginLost;
    }

    public void setIsLoginLost(int isLoginLost) {
        this.isLoginLost = isLoginLost;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    @Override
    public String toString() {
        // Concatenates every field except appId, and null Strings print as null. TencentUserInfo
        // has no toString of its own, so userInfo prints as its class name and hash code.
        return "TencentLoginResult{" +
                ", qrCode='" + qrCode + '\'' +
                ", musicId=" + musicId +
                ", musicKey='" + musicKey + '\'' +
                ", refreshTime=" + refreshTime +
                ", userInfo=" + userInfo +
                ", token='" + token + '\'' +
                ", openId='" + openId + '\'' +
                ", refreshToken='" + refreshToken + '\'' +
                ", unionId='" + unionId + '\'' +
                ", isLoginLost=" + isLoginLost +
                ", loginType=" + loginType +
                '}';
    }
}
