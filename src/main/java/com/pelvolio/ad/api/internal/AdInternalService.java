/*
 * Retrofit service with one GET call that fetches advertising results. It sends the caller's map
 * as query parameters and tags the request with the advertising Domain-Name header.
 */
package com.pelvolio.ad.api.internal;

import com.pelvolio.ad.api.internal.model.AdvertisingResult;
import com.pelvolio.opensdk.api.BaseResult;

import io.reactivex.Single;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.QueryMap;

public interface AdInternalService {

    /**
     * 内部广告接口
     */
    @GET("/2.0.0/e")
    @Headers("Domain-Name:advertising")
    Single<BaseResult<AdvertisingResult>> getAdvertisings(@QueryMap Map<String, String> params);
}
