/*
 * Ad lifecycle listener covering loading start, data arrival with its request, failure by error
 * code, display by ad type, and click by item id.
 */
package com.pelvolio.ad.sdk.core.listener;

import com.pelvolio.ad.engine.api.entity.AdRequest;
import com.pelvolio.ad.engine.api.entity.AdResponse;

/**
 * ad 广告回调接口
 */
public interface AdListener {

    void onGetAdData(AdRequest adRequest, AdResponse adResponse);

    void onAdViewClick(String itemId);

    void onAdViewShow(int adType);

    void onDataLoadingStarted();

    void onDataLoadAdFailed(int errorCode);
}
