/*
 * Holds the QR-code login payload. Gson maps the JSON keys onto fields through @SerializedName,
 * and callers compare getStatus() with the STATUS_ constants to follow the login state.
 */
package com.pelvolio.opensdk.api.login.model;

import com.google.gson.annotations.SerializedName;

public class QRCodeInfo {

    /**
     * Values for the status field. Because status is a primitive int, a response without a status
     * key leaves it at 0, which reads as STATUS_NORMAL.
     */
    public static final int STATUS_NORMAL = 0;

    public static final int STATUS_LOSE_EFFICACY = 1;

    public static final int STATUS_AUTHORIZATION = 2;

    public static final int STATUS_SCANED = 3;

    @SerializedName("code")
    private String code;

    /**
     * The JSON key qrcode_path differs from the field name, and the accessors use QRCode casing.
     * If the field is renamed, the annotation must stay so that the key still maps.
     */
    @SerializedName("qrcode_path")
    private String qrCodePath;

    @SerializedName("state")
    private String state;

    @SerializedName("status")
    private int status;

    @SerializedName("uuid")
    private String uuid;

    @SerializedName("nickname")
    private String nickname;

    @SerializedName("avatar")
    private String avatar;

    public String getCode() {
        return code;
    }

    public String getQRCodePath() {
        return qrCodePath;
    }

    public String getState() {
        return state;
    }

    public int getStatus() {
        return status;
    }

    public String getUuid() {
        return uuid;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setQRCodePath(String qrCodePath) {
        this.qrCodePath = qrCodePath;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    /**
     * Prints every field, including nickname and avatar, which the other accessors list last.
     */
    @Override
    public String toString() {
        return "QRCodeInfo{" +
                "code='" + code + '\'' +
                ", qrCodePath='" + qrCodePath + '\'' +
                ", state='" + state + '\'' +
                ", status=" + status +
                ", uuid='" + uuid + '\'' +
                ", nickname='" + nickname + '\'' +
                ", avatar='" + avatar + '\'' +
                '}';
    }
}
