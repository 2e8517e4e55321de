/*
 * Gson model for the user_info object that TencentLoginResult holds, with plain getters and
 * setters and no validation or conversion.
 */
package com.pelvolio.opensdk.api.music.qq.model;

import com.google.gson.annotations.SerializedName;

public class TencentUserInfo {
    /**
     * 年份
     */
    @SerializedName("year")
    private String year;

    /**
     * 国家
     */
    @SerializedName("country")
    private String country;

    /**
     * 城市
     */
    @SerializedName("city")
    private String city;

    /**
     * 性别
     */
    @SerializedName("sex")
    private int sex;

    /**
     * 用户头像
     */
    @SerializedName(value = "head_img", alternate = {"headimgurl"})
    private String headImg;

    /**
     * qq空间头像
     */
    @SerializedName("qzone_img")
    private String qzoneImg;

    /**
     * 省份
     */
    @SerializedName("province")
    private String province;

    /**
     * 昵称
     */
    @SerializedName("nickname")
    private String nickname;

    /**
     * 性别
     */
    @SerializedName("gender")
    private String gender;

    /**
     * 用户信息是否过期
     */
    @SerializedName("is_user_info_lost")
    private int isUserInfoLost;

    public String getCity() {
        return city;
    }

    public String getCountry() {
        return country;
    }

    /**
     * gender (String) and sex (int) come from separate JSON keys, and nothing here derives one
     * from the other, so either may be null or 0 while the other is set.
     */
    public String getGender() {
        return gender;
    }

    /**
     * Filled from head_img or, for responses that use that key, headimgurl.
     */
    public String getHeadImg() {
        return headImg;
    }

    /**
     * Int flag that stays 0 when is_user_info_lost is absent from the response.
     */
    public int getIsUserInfoLost() {
        return isUserInfoLost;
    }

    public String getNickname() {
        return nickname;
    }

    public String getProvince() {
        return province;
    }

    public String getQzoneImg() {
        return qzoneImg;
    }

    /**
     * Primitive int, so a missing sex key reads as 0.
     */
    public int getSex() {
        return sex;
    }

    /**
     * year is kept as the raw string from the response and is never parsed into a number.
     */
    public String getYear() {
        return year;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public void setIsUserInfoLost(int isUserInfoLost) {
        this.isUserInfoLost = isUserInfoLost;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setQzoneImg(String qzoneImg) {
        this.qzoneImg = qzoneImg;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setYear(String year) {
        this.year = year;
    }
}
