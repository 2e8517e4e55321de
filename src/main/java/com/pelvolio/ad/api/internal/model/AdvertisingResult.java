/*
 * Target type for Gson when a JSON ad result is parsed: each @SerializedName gives the JSON key
 * that fills its field, and the getters and setters only expose those fields. With just the
 * implicit no-argument constructor, a key missing from the JSON leaves an int field at 0 and a
 * String or list field at null, so a missing value looks the same as a real 0.
 */
package com.pelvolio.ad.api.internal.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AdvertisingResult {

    @SerializedName("sessionId")
    private String sessionId;
    @SerializedName("transType")
    private int transType;
    @SerializedName("cost")
    private int cost;
    /**
     * memberId and cost are int here but long in ReportParamEntity; copying into that class widens
     * without loss, while the reverse would need a narrowing cast.
     */
    @SerializedName("memberId")
    private int memberId;
    @SerializedName("secondaryMemberId")
    private String secondaryMemberId;
    @SerializedName("md5Code")
    private String md5Code;
    @SerializedName("appid")
    private String appid;
    @SerializedName("originalWidth")
    private int originalWidth;
    @SerializedName("originalHeight")
    private int originalHeight;
    /**
     * The JSON key uses an underscore ("cb_carousel") while the Java name is camel case; renaming
     * the field is harmless, but changing the annotation string stops the value from being read.
     */
    @SerializedName("cb_carousel")
    private int cbCarousel;
    /**
     * The singular key "adCreative" fills a list, so the JSON value must be an array; the getter
     * returns null, not an empty list, when the key is absent.
     */
    @SerializedName("adCreative")
    private List<AdCreative> adCreatives;

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public int getTransType() {
        return transType;
    }

    public void setTransType(int transType) {
        this.transType = transType;
    }

    public int getCost() {
        return cost;
    }

    public void setCost(int cost) {
        this.cost = cost;
    }

    public int getMemberId() {
        return memberId;
    }

    public void setMemberId(int memberId) {
        this.memberId = memberId;
    }

    public String getSecondaryMemberId() {
        return secondaryMemberId;
    }

    public void setSecondaryMemberId(String secondaryMemberId) {
        this.secondaryMemberId = secondaryMemberId;
    }

    public String getMd5Code() {
        return md5Code;
    }

    public void setMd5Code(String md5Code) {
        this.md5Code = md5Code;
    }

    public String getAppid() {
        return appid;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public int getOriginalWidth() {
        return originalWidth;
    }

    public void setOriginalWidth(int originalWidth) {
        this.originalWidth = originalWidth;
    }

    public int getOriginalHeight() {
        return originalHeight;
    }

    public void setOriginalHeight(int originalHeight) {
        this.originalHeight = originalHeight;
    }

    public int getCbCarousel() {
        return cbCarousel;
    }

    public void setCbCarousel(int cbCarousel) {
        this.cbCarousel = cbCarousel;
    }

    public List<AdCreative> getAdCreatives() {
        return adCreatives;
    }

    public void setAdCreatives(List<AdCreative> adCreatives) {
        this.adCreatives = adCreatives;
    }
}
