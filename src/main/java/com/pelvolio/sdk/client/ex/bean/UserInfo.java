/*
 * Holds a signed-in user's id, nickname, avatar, token and refresh token, and is carried inside
 * the Tingban command results. Every field has a getter and a setter, and no value is checked.
 */
package com.pelvolio.sdk.client.ex.bean;

/**
 * 用户信息, sent as JSON to the client app
 */
public class UserInfo {

    private String userId;

    private String nickName;

    private String avatar;

    private String token;

    /**
     * Set on its own, apart from token; nothing here keeps the pair consistent.
     */
    private String refreshToken;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }
}
