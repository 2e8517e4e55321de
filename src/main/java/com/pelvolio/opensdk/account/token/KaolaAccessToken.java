/*
 * Holds a user's authorization state: open id, user id, access and refresh tokens, token secret, a
 * refresh time and an expiry time. Gson fills the annotated fields from JSON keys, and the token
 * is written to and read back from Parcels in a fixed field order. isLogin needs both an access
 * token and a user id, logout clears the session fields, and clear also drops the open id.
 */
package com.pelvolio.opensdk.account.token;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.pelvolio.base.utils.TimeUtils;

import javax.inject.Inject;

/**
 * 用户授权信息
 */

public final class KaolaAccessToken implements AccessToken {

    public static final String KEY_API_ACCESS_TOKEN = "access_token";
    public static final String KEY_API_ACCESS_TOKEN_SECRET = "token_secret";
    public static final String KEY_API_USER_ID = "uid";

    /**
     * 用户标识
     */
    private String openId;

    @SerializedName("expires_in")
    private long refreshTime;

    @SerializedName("open_uid")
    private String userId;

    @SerializedName("access_token")
    private String accessToken;

    @SerializedName("refresh_token")
    private String refreshToken;

    @SerializedName("access_token_secret")
    private String accessTokenSecret;

    /**
     * Set only through setExpireTime; at its default of 0 isExpires reports the token as expired.
     */
    private long expireTime;

    @Inject
    public KaolaAccessToken() {

    }

    public String getOpenId() {
        return openId;
    }

    @Override
    public boolean isLogin() {
        // An access token without a user id, or the reverse, counts as logged out.
        return !TextUtils.isEmpty(accessToken) && !TextUtils.isEmpty(userId);
    }

    @Override
    public void logout() {
        // Leaves openId, the token secret and expireTime as they were.
        setAccessToken(null);
        setRefreshToken(null);
        setUserId(null);
        setRefreshTime(0);
    }

    @Override
    public void clear() {
        logout();
        setOpenId(null);
    }

    @Override
    public boolean isExpires() {
        // expireTime must use the same time unit as TimeUtils.getCurrentTime for this comparison
        // to hold.
        return expireTime < TimeUtils.getCurrentTime();
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public long getRefreshTime() {
        return refreshTime;
    }

    public void setExpireTime(long expireTime) {
        this.expireTime = expireTime;
    }

    public void setRefreshTime(long refreshTime) {
        this.refreshTime = refreshTime;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getAccessToken() {
        return accessToken;
    }

    @Deprecated
    public String getToken() {
        return getAccessToken();
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getAccessTokenSecret() {
        return accessTokenSecret;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }

    @Override
    public String toString() {
        // Prints the tokens but not the token secret.
        return "KaolaAccessToken{" +
                "openId='" + openId + '\'' +
                ", refreshTime=" + refreshTime +
                ", userId='" + userId + '\'' +
                ", accessToken='" + accessToken + '\'' +
                ", refreshToken='" + refreshToken + '\'' +
                ", expireTime=" + expireTime +
                '}' + "@" + Integer.toHexString(hashCode());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
        @Override
        public Object createFromParcel(Parcel source) {
            return new KaolaAccessToken(source);
        }

        @Override
        public Object[] newArray(int size) {
            return new KaolaAccessToken[size];
        }
    };

    /**
     * Fields are read in exactly the order writeToParcel writes them; expireTime is not parcelled,
     * so a token rebuilt here has expireTime 0 and reports itself expired.
     */
    KaolaAccessToken(Parcel in) {
        this.openId = in.readString();
        this.refreshTime = in.readLong();
        this.userId = in.readString();
        this.accessToken = in.readString();
        this.refreshToken = in.readString();
        this.accessTokenSecret = in.readString();
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(this.openId);
        out.writeLong(this.refreshTime);
        out.writeString(this.userId);
        out.writeString(this.accessToken);
        out.writeString(this.refreshToken);
        out.writeString(this.accessTokenSecret);
    }
}
