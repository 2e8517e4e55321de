/*
 * Serializable bean describing one ad returned by the engine: its owning ids, type, size, content
 * and media URLs, click target, monitor links and jump time. It has only getters, setters and
 * toString, but the getters differ in how they treat unset fields. The customer, campaign, ad
 * group and creative ids default to 0L, the monitor URLs to an empty string and jumpSeconds to 0.
 * adzoneId, mediaId, adType, width, height and the content and media strings are returned as
 * stored and may be null.
 */
package com.pelvolio.ad.engine.api.entity;

import java.io.Serializable;

/**
 * @ClassName: AdCreative
 * @Description: 广告引擎返回的广告相关的信息
 */
public class AdCreative implements Serializable {

    /**
     * Returned unchanged by getAdzoneId, so it can be null, unlike customerId and the other ids
     * whose getters substitute 0L.
     */
    private Long adzoneId;
    /**
     * 广告客户id
     */
    private Long customerId;
    /**
     * 推广计划id
     */
    private Long campainId;
    /**
     * 推广组id
     */
    private Long adgroupId;
    /**
     * 创意id
     */
    private Long creativeId;
    /**
     * 媒体id
     */
    private Long mediaId;
    /**
     * 广告类型
     */
    private Short adType;
    /**
     * 创意名称
     */
    private String creativeName;
    /**
     * 物料宽
     */
    private Short width;
    /**
     * 物料高
     */
    private Short height;
    /**
     * 创意内容
     */
    private String content;
    /**
     * 创意图片对象
     */
    private String imageUrl;
    /**
     * 创意视频对象
     */
    private String videoUrl;
    /**
     * 创意音频对象
     */
    private String audioUrl;
    /**
     * 创意点击跳转URL
     */
    private String clickUrl;
    /**
     * PV 监测链接
     */
    private String pvMonitorUrl;
    /**
     * Click 监测链接
     */
    private String clickMonitorUrl;
    /**
     * 激活跳转时间
     */
    private Integer jumpSeconds;

    /**
     * Null becomes an empty string, so a caller can append or test the monitor link without a null
     * check. getClickMonitorUrl follows the same rule.
     */
    public String getPvMonitorUrl() {
        return pvMonitorUrl == null ? "" : pvMonitorUrl;
    }

    public void setPvMonitorUrl(String pvMonitorUrl) {
        this.pvMonitorUrl = pvMonitorUrl;
    }

    public String getClickMonitorUrl() {
        return clickMonitorUrl == null ? "" : clickMonitorUrl;
    }

    public void setClickMonitorUrl(String clickMonitorUrl) {
        this.clickMonitorUrl = clickMonitorUrl;
    }

    public Long getMediaId() {
        return mediaId;
    }

    public void setMediaId(Long mediaId) {
        this.mediaId = mediaId;
    }

    public Long getAdzoneId() {
        return adzoneId;
    }

    public void setAdzoneId(Long adzoneId) {
        this.adzoneId = adzoneId;
    }

    /**
     * An unset id reads as 0L. The campaign, ad group and creative id getters use the same
     * fallback, so once read, 0 cannot be told apart from a missing value.
     */
    public Long getCustomerId() {
        return customerId == null ? 0L : customerId;
    }

    public void setCustomerId(Long customerId) {
        this.customerId = customerId;
    }

    public Long getCampainId() {
        return campainId == null ? 0L : campainId;
    }

    public void setCampainId(Long campainId) {
        this.campainId = campainId;
    }

    public Long getAdgroupId() {
        return adgroupId == null ? 0L : adgroupId;
    }

    public void setAdgroupId(Long adgroupId) {
        this.adgroupId = adgroupId;
    }

    public Long getCreativeId() {
        return creativeId == null ? 0L : creativeId;
    }

    public void setCreativeId(Long creativeId) {
        this.creativeId = creativeId;
    }

    /**
     * Returns null when unset, unlike the id getters, so unboxing the result to a short would
     * throw NullPointerException.
     */
    public Short getAdType() {
        return adType;
    }

    public void setAdType(Short adType) {
        this.adType = adType;
    }

    public String getCreativeName() {
        return creativeName;
    }

    public void setCreativeName(String creativeName) {
        this.creativeName = creativeName;
    }

    /**
     * Width and height have no default and may be null.
     */
    public Short getWidth() {
        return width;
    }

    public void setWidth(Short width) {
        this.width = width;
    }

    public Short getHeight() {
        return height;
    }

    public void setHeight(Short height) {
        this.height = height;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getAudioUrl() {
        return audioUrl;
    }

    public void setAudioUrl(String audioUrl) {
        this.audioUrl = audioUrl;
    }

    public String getClickUrl() {
        return clickUrl;
    }

    public void setClickUrl(String clickUrl) {
        this.clickUrl = clickUrl;
    }

    /**
     * A null jump time reads as 0 seconds.
     */
    public Integer getJumpSeconds() {
        return jumpSeconds == null ? 0 : jumpSeconds;
    }

    public void setJumpSeconds(Integer jumpSeconds) {
        this.jumpSeconds = jumpSeconds;
    }


    /**
     * Prints the raw fields, not the getters, so an unset id or URL appears as null here even
     * though its getter would report 0 or an empty string.
     */
    @Override
    public String toString() {
        return "AdCreative{" +
                "adzoneId=" + adzoneId +
                ", customerId=" + customerId +
                ", campainId=" + campainId +
                ", adgroupId=" + adgroupId +
                ", creativeId=" + creativeId +
                ", mediaId=" + mediaId +
                ", adType=" + adType +
                ", creativeName='" + creativeName + '\'' +
                ", width=" + width +
                ", height=" + height +
                ", content='" + content + '\'' +
                ", imageUrl='" + imageUrl + '\'' +
                ", videoUrl='" + videoUrl + '\'' +
                ", audioUrl='" + audioUrl + '\'' +
                ", clickUrl='" + clickUrl + '\'' +
                ", pvMonitorUrl='" + pvMonitorUrl + '\'' +
                ", clickMonitorUrl='" + clickMonitorUrl + '\'' +
                ", jumpSeconds=" + jumpSeconds +
                '}';
    }
}
