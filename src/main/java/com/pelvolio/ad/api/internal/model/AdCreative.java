/*
 * Adds four long ids to the advert details; no setters are declared here, so each id reads 0 until
 * filled some other way.
 */
package com.pelvolio.ad.api.internal.model;

import com.pelvolio.ad.api.model.AdvertisingDetails;

/**
 * 广告引擎返回的创意：广告详情加上报用的投放 id
 */
public class AdCreative extends AdvertisingDetails {

    private long mediaId;
    private long campaignId;
    private long adGroupId;
    private long customerId;

    public long getMediaId() {
        return mediaId;
    }

    public long getCampaignId() {
        return campaignId;
    }

    public long getAdGroupId() {
        return adGroupId;
    }

    public long getCustomerId() {
        return customerId;
    }
}
