/*
 * Declares the Retrofit endpoints for radio details and a radio's programme list, both returning
 * Singles of the BaseResult envelope with the open_kaola Domain-Name header.
 */
package com.pelvolio.opensdk.api.media;

import com.pelvolio.opensdk.api.BaseResult;
import com.pelvolio.opensdk.api.media.model.AudioDetails;
import com.pelvolio.opensdk.api.media.model.RadioDetails;

import io.reactivex.Single;

import java.util.List;
import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * The programme list takes its query as a map, so the caller picks the keys, such as rid and
 * clockid.
 */
interface RadioService {

    /**
     * 获取电台详情
     *
     * @param radioId 电台id
     */
    @GET("/v2/radio/detail")
    @Headers("Domain-Name:open_kaola")
    Single<BaseResult<RadioDetails>> getRadioDetails(@Query("rid") long radioId);

    /**
     * 获取电台数据
     *
     * @param paramsMap 请求参数Map
     */
    @GET("/v2/radio/list")
    @Headers("Domain-Name:open_kaola")
    Single<BaseResult<List<AudioDetails>>> getPlaylist(@QueryMap Map<String, Object> paramsMap);
}
