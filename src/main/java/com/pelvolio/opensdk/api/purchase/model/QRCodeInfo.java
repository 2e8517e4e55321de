/*
 * Mutable holder for one payment QR code, filled by the four-argument constructor or by setters
 * after the empty constructor.
 */
package com.pelvolio.opensdk.api.purchase.model;

/**
 * A payment QR code: status, id, image and expire time.
 */
public class QRCodeInfo {

    /**
     * Boxed types let each field stay null until set, so getters may return null rather than zero.
     */
    private Integer status;
    private String qrCodeId;
    private String qrCodeImg;
    private Long expireTime;

    /**
     * Stores the arguments as given, without checks, so nulls are accepted.
     */
    public QRCodeInfo(Integer status, String qrCodeId, String qrCodeImg, Long expireTime) {
        this.status = status;
        this.qrCodeId = qrCodeId;
        this.qrCodeImg = qrCodeImg;
        this.expireTime = expireTime;
    }

    /**
     * Leaves all fields null.
     */
    public QRCodeInfo() {
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public String getQrCodeId() {
        return qrCodeId;
    }

    public void setQrCodeId(String qrCodeId) {
        this.qrCodeId = qrCodeId;
    }

    public String getQrCodeImg() {
        return qrCodeImg;
    }

    public void setQrCodeImg(String qrCodeImg) {
        this.qrCodeImg = qrCodeImg;
    }

    public Long getExpireTime() {
        return expireTime;
    }

    public void setExpireTime(Long expireTime) {
        this.expireTime = expireTime;
    }
}
