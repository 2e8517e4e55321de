/*
 * Plain holder of the identifiers and figures that describe one ad report: session, member, media,
 * ad zone, campaign, ad group, customer, transaction type, cost and carousel value. It has no
 * serialization annotations and is not Parcelable. It is filled either field by field through the
 * setters or all at once through the full constructor.
 */
package com.pelvolio.ad.api.internal.model;

/**
 * 广告监测数据
 */

public class ReportParamEntity {

    /**
     * id and creativeId are boxed Long and may be null, unlike the primitive long ids below, which
     * read 0 until set; unboxing a null returned by getId or getCreativeId throws
     * NullPointerException.
     */
    private Long id;
    private Long creativeId;
    private String sessionId;
    private long memberId;
    /**
     * Held as a single String, unlike the numeric memberId above.
     */
    private String secondaryMemberIds;
    private long mediaId;
    private long adZoneId;
    private long campaignId;
    private long adGroupId;
    private long customerId;
    private int transType;
    /**
     * long here, while AdvertisingResult keeps cost as int, so a value taken from there fits
     * without loss.
     */
    private long cost;
    private int cbCarousel;

    public ReportParamEntity() {
    }

    /**
     * Parameters follow the field declaration order. Eight of them in a row are long or Long, so
     * swapped arguments still compile and only show up as wrong ids in the report.
     */
    public ReportParamEntity(Long id, Long creativeId, String sessionId, long memberId, String secondaryMemberIds, long mediaId, long adZoneId, long campaignId, long adGroupId, long customerId, int transType, long cost, int cbCarousel) {
        this.id = id;
        this.creativeId = creativeId;
        this.sessionId = sessionId;
        this.memberId = memberId;
        this.secondaryMemberIds = secondaryMemberIds;
        this.mediaId = mediaId;
        this.adZoneId = adZoneId;
        this.campaignId = campaignId;
        this.adGroupId = adGroupId;
        this.customerId = customerId;
        this.transType = transType;
        this.cost = cost;
        this.cbCarousel = cbCarousel;
    }

    public Long getCreativeId() {
        return creativeId;
    }

    public void setCreativeId(Long creativeId) {
        this.creativeId = creativeId;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public long getMemberId() {
        return memberId;
    }

    public void setMemberId(long memberId) {
        this.memberId = memberId;
    }

    public String getSecondaryMemberIds() {
        return secondaryMemberIds;
    }

    public void setSecondaryMemberIds(String secondaryMemberIds) {
        this.secondaryMemberIds = secondaryMemberIds;
    }

    public long getMediaId() {
        return mediaId;
    }

    public void setMediaId(long mediaId) {
        this.mediaId = mediaId;
    }

    public long getAdZoneId() {
        return adZoneId;
    }

    public void setAdZoneId(long adZoneId) {
        this.adZoneId = adZoneId;
    }

    public long getCampaignId() {
        return campaignId;
    }

    public void setCampaignId(long campaignId) {
        this.campaignId = campaignId;
    }

    public long getAdGroupId() {
        return adGroupId;
    }

    public void setAdGroupId(long adGroupId) {
        this.adGroupId = adGroupId;
    }

    public long getCustomerId() {
        return customerId;
    }

    public void setCustomerId(long customerId) {
        this.customerId = customerId;
    }

    public int getTransType() {
        return transType;
    }

    public void setTransType(int transType) {
        this.transType = transType;
    }

    public long getCost() {
        return cost;
    }

    public void setCost(long cost) {
        this.cost = cost;
    }

    public int getCbCarousel() {
        return cbCarousel;
    }

    public void setCbCarousel(int cbCarousel) {
        this.cbCarousel = cbCarousel;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
