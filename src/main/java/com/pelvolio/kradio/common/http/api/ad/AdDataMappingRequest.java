/*
 * Loads the list of ad-zone mappings. The constructor builds the Retrofit service, and
 * requestAdDataMapping sends the request and hands the unwrapped list to the caller's callback.
 */
package com.pelvolio.kradio.common.http.api.ad;

import com.pelvolio.opensdk.api.BaseRequest;
import com.pelvolio.opensdk.api.BaseResult;
import com.pelvolio.opensdk.http.core.HttpCallback;

import io.reactivex.Single;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Headers;

public class AdDataMappingRequest extends BaseRequest {

    private AdZoneApi adZoneApi;

    public AdDataMappingRequest() {
        // The service is built once per request object, so one instance can send several requests
        // with the same proxy.
        adZoneApi = obtainRetrofitService(AdZoneApi.class);
    }

    public void requestAdDataMapping(HttpCallback<List<AdDataMapping>> callback) {
        // BaseResult::getResult strips the response envelope, so the callback gets the bare list,
        // or null when the payload is absent.
        doHttpDeal(adZoneApi.fetchAdZones(), BaseResult::getResult, callback);
    }

    interface AdZoneApi {

        @Headers("Domain-Name:open_kaola")
        @GET("/v2/ad/adZoneMapping")
        Single<BaseResult<List<AdDataMapping>>> fetchAdZones();
    }
}
