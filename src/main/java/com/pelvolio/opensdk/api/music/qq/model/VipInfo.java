package com.pelvolio.opensdk.api.music.qq.model;

import com.google.gson.annotations.SerializedName;

/**
 * VIP state of the QQ music user: vipFlag 1 = VIP until endTime; vipTimeLeft is filled in locally.
 */
public class VipInfo {

    @SerializedName("vip_flag")
    private int vipFlag;

    @SerializedName("end_time")
    private String endTime;

    private String vipTimeLeft;

    public int getVipFlag() {
        return vipFlag;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getVipTimeLeft() {
        return vipTimeLeft;
    }

    public void setVipTimeLeft(String vipTimeLeft) {
        this.vipTimeLeft = vipTimeLeft;
    }
}
