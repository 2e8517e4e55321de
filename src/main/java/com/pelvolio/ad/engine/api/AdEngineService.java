/*
 * Declares ad fetching: showAd maps an AdRequest to an AdResult, and ENGINE_URL is a %s template
 * ending in an adzoneId query.
 */
package com.pelvolio.ad.engine.api;

import com.pelvolio.ad.engine.api.entity.AdRequest;
import com.pelvolio.ad.engine.api.entity.AdResult;

public interface AdEngineService {

    String ENGINE_URL = "http://engine.adhost.example/%s/ad_engine?adzoneId=";

    /**
     * 获取广告
     *
     * @param adRequest  adRequest对象
     * @return 返回广告
     */
    AdResult showAd(AdRequest adRequest);
}
