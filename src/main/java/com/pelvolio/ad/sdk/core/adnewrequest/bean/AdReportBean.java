/*
 * Pairs one engine AdRequest with its AdResponse. Being Serializable, the pair can be turned into
 * bytes as a whole and rebuilt from them.
 */
package com.pelvolio.ad.sdk.core.adnewrequest.bean;

import com.pelvolio.ad.engine.api.entity.AdRequest;
import com.pelvolio.ad.engine.api.entity.AdResponse;

import java.io.Serializable;

/**
 * 功能：本地数据库中的实体
 */
public class AdReportBean implements Serializable {

    private AdRequest adRequest;
    private AdResponse adResponse;

    public AdRequest getAdRequest() {
        return adRequest;
    }

    public void setAdRequest(AdRequest adRequest) {
        this.adRequest = adRequest;
    }

    public AdResponse getAdResponse() {
        return adResponse;
    }

    public void setAdResponse(AdResponse adResponse) {
        this.adResponse = adResponse;
    }
}
