/*
 * Requests broadcast date data over HTTP. The constructor registers the api_kaola domain and
 * builds the Retrofit service. requestBroadcastDates then passes the service call to doHttpDeal,
 * with BaseResult::getResult as the mapping, so the callback receives BroadcastDateData.
 */
package com.pelvolio.kradio.player.http;

import com.pelvolio.kradio.player.http.model.BroadcastDateData;
import com.pelvolio.opensdk.api.BaseRequest;
import com.pelvolio.opensdk.api.BaseResult;
import com.pelvolio.opensdk.http.core.HttpCallback;

public class BroadcastDateRequest extends BaseRequest {
    private BroadcastDateService service;

    public BroadcastDateRequest() {
        mUrlManager.putDomain("api_kaola", "https://api.example/");
        service = obtainRetrofitService(BroadcastDateService.class);
    }

    public void requestBroadcastDates(HttpCallback<BroadcastDateData> callback) {
        doHttpDeal(service.fetchBroadcastDate(), BaseResult::getResult, callback);
    }
}
