/*
 * Carries the profile returned by the user-info endpoint: nickname, avatar, VIP flag and VIP time,
 * plus an old-user flag and an account warning text. It is a Gson-mapped bean with no logic beyond
 * its accessors.
 */
package com.pelvolio.opensdk.api.login.model;

import com.google.gson.annotations.SerializedName;

/**
 * The User Information Class.
 */
public class UserInfo {
    /**
     * 旧用户标识
     */
    private int oldUser;
    private String tips;

    /**
     * The JSON key is nickname in lower case, while the field and its accessors use nickName.
     */
    @SerializedName("nickname")
    private String nickName;

    @SerializedName("avatar")
    private String avatar;

    private int vip;

    private String vipTime;

    /**
     * Primitive ints stay 0 when their key is absent, so a missing vip or vipRemainDays cannot be
     * told apart from a sent 0.
     */
    private int vipRemainDays;

    /**
     * @return 旧用户标识
     */
    public int getOldUser() {
        return oldUser;
    }

    public void setOldUser(int oldUser) {
        this.oldUser = oldUser;
    }

    /**
     * 账号异常提示语
     *
     * @return tips
     */
    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    /**
     * @return 用户昵称
     */
    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    /**
     * @return 用户头像url
     */
    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    /**
     * @return vip标识
     */
    public int getVip() {
        return vip;
    }

    public void setVip(int vip) {
        this.vip = vip;
    }

    /**
     * 会员结束时间
     */
    public String getVipTime() {
        return vipTime;
    }

    public void setVipTime(String vipTime) {
        this.vipTime = vipTime;
    }

    public int getVipRemainDays() {
        return vipRemainDays;
    }

    public void setVipRemainDays(int vipRemainDays) {
        this.vipRemainDays = vipRemainDays;
    }

    @Override
    public String toString() {
        return "UserInfo{" +
                "nickName='" + nickName + '\'' +
                ", avatar='" + avatar + '\'' +
                ", vip=" + vip +
                ", vipTime='" + vipTime + '\'' +
                ", vipRemainDays=" + vipRemainDays +
                ", oldUser=" + oldUser +
                ", tips='" + tips + '\'' +
                '}';
    }
}
