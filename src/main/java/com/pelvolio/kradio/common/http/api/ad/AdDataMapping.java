/*
 * Gson model for one item of the ad-zone mapping list that AdDataMappingRequest loads. It pairs an
 * ad exposure scene code with an ad zone id. Gson fills both fields from the matching JSON keys,
 * and a key missing from the JSON leaves its int at 0.
 */
package com.pelvolio.kradio.common.http.api.ad;

import com.google.gson.annotations.SerializedName;

public class AdDataMapping {

    /**
     * 广告展示的场景
     */
    @SerializedName("adExposureScene")
    private int adExposureScene;

    /**
     * 广告位ID
     */
    @SerializedName("adZoneId")
    private int adZoneId;

    public int getAdExposureScene() {
        return adExposureScene;
    }

    public void setAdExposureScene(int adExposureScene) {
        this.adExposureScene = adExposureScene;
    }

    public int getAdZoneId() {
        return adZoneId;
    }

    public void setAdZoneId(int adZoneId) {
        this.adZoneId = adZoneId;
    }

}
