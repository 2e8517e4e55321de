/*
 * Holds the QQ music login state in mutable fields and carries it between processes as a
 * Parcelable. A full login answer overwrites every field, while a refresh answer replaces only the
 * fields it fills. Login status depends on the login type together with its key credential, and
 * expiry compares refreshTime, in seconds, with the clock. logout keeps openId and unionId; clear
 * drops them as well.
 */
package com.pelvolio.opensdk.account.token;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.pelvolio.opensdk.api.music.qq.model.TencentLoginResult;

import javax.inject.Inject;

/**
 * Token of the QQ music login: login type 2 = QQ (openId, unionId, token, refreshToken), 3 = WeChat
 * (musicId, musicKey, openId, refreshToken); -1 = not logged in.
 */
public final class QQMusicAccessToken implements AccessToken {

    /**
     * -1 until a login answer sets it; isLogin accepts only 2 and 3.
     */
    private int loginType = -1;
    private String token;
    private String openId;
    private String unionId;
    private String refreshToken;
    private long musicId;
    private String musicKey;
    /**
     * Seconds since the epoch, because isExpires multiplies it by 1000 before comparing with
     * milliseconds; 0 means no expiry is known.
     */
    private long refreshTime;

    @Inject
    public QQMusicAccessToken() {
    }

    /**
     * Takes every value of a login answer.
     */
    public QQMusicAccessToken setCurrentAccessToken(TencentLoginResult result) {
        // Null, empty or zero values in the answer overwrite the stored ones here, unlike in
        // refreshToken.
        loginType = result.getLoginType();
        token = result.getToken();
        openId = result.getOpenId();
        unionId = result.getUnionId();
        refreshToken = result.getRefreshToken();
        musicId = result.getMusicId();
        musicKey = result.getMusicKey();
        refreshTime = result.getRefreshTime();
        return this;
    }

    /**
     * Takes the values a refresh answer carries and keeps the others.
     */
    public QQMusicAccessToken refreshToken(TencentLoginResult result) {
        // loginType is always taken. Each other field keeps its value when the answer holds null
        // or an empty string for it.
        loginType = result.getLoginType();
        if (!TextUtils.isEmpty(result.getToken())) {
            token = result.getToken();
        }
        if (!TextUtils.isEmpty(result.getOpenId())) {
            openId = result.getOpenId();
        }
        if (!TextUtils.isEmpty(result.getUnionId())) {
            unionId = result.getUnionId();
        }
        if (!TextUtils.isEmpty(result.getRefreshToken())) {
            refreshToken = result.getRefreshToken();
        }
        // For the numeric fields, 0 counts as absent, so a refresh can never reset musicId or
        // refreshTime to 0.
        if (result.getMusicId() != 0) {
            musicId = result.getMusicId();
        }
        if (!TextUtils.isEmpty(result.getMusicKey())) {
            musicKey = result.getMusicKey();
        }
        if (result.getRefreshTime() != 0) {
            refreshTime = result.getRefreshTime();
        }
        return this;
    }

    public int getLoginType() {
        return loginType;
    }

    public String getToken() {
        return token;
    }

    public String getOpenId() {
        return openId;
    }

    public String getUnionId() {
        return unionId;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public long getMusicId() {
        return musicId;
    }

    public String getMusicKey() {
        return musicKey;
    }

    @Override
    public boolean isLogin() {
        // Type 2 needs a token and type 3 needs a musicKey; for example, type 3 with a token but
        // no musicKey is not logged in.
        return (loginType == 2 && !TextUtils.isEmpty(token))
                || (loginType == 3 && !TextUtils.isEmpty(musicKey));
    }

    @Override
    public void logout() {
        // openId and unionId are left in place here; clear removes them after calling logout.
        loginType = -1;
        token = null;
        refreshToken = null;
        musicKey = null;
        musicId = 0;
        refreshTime = 0;
    }

    @Override
    public void clear() {
        logout();
        openId = null;
        unionId = null;
    }

    @Override
    public boolean isExpires() {
        // A refreshTime of 0 never expires. With 1000, the token counts as expired once the clock
        // passes 1,000,000 ms.
        return refreshTime != 0 && refreshTime * 1000 < System.currentTimeMillis();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the read order in createFromParcel exactly, so a new field
        // has to be written and read at the same position.
        dest.writeInt(loginType);
        dest.writeString(token);
        dest.writeString(openId);
        dest.writeString(unionId);
        dest.writeString(refreshToken);
        dest.writeLong(musicId);
        dest.writeString(musicKey);
        dest.writeLong(refreshTime);
    }

    public static final Parcelable.Creator<QQMusicAccessToken> CREATOR = new Parcelable.Creator<QQMusicAccessToken>() {
        @Override
        public QQMusicAccessToken createFromParcel(Parcel in) {
            // Starts from the no-arg constructor, then overwrites every field, loginType included,
            // in the order writeToParcel wrote them.
            QQMusicAccessToken token = new QQMusicAccessToken();
            token.loginType = in.readInt();
            token.token = in.readString();
            token.openId = in.readString();
            token.unionId = in.readString();
            token.refreshToken = in.readString();
            token.musicId = in.readLong();
            token.musicKey = in.readString();
            token.refreshTime = in.readLong();
            return token;
        }

        @Override
        public QQMusicAccessToken[] newArray(int size) {
            return new QQMusicAccessToken[size];
        }
    };
}
