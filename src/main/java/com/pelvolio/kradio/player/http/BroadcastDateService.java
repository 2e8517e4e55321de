/*
 * Retrofit endpoint that fetches the broadcast date list as a single RxJava result wrapped in a
 * BaseResult envelope.
 */
package com.pelvolio.kradio.player.http;

import com.pelvolio.kradio.player.http.model.BroadcastDateData;
import com.pelvolio.opensdk.api.BaseResult;

import io.reactivex.Single;

import retrofit2.http.GET;
import retrofit2.http.Headers;

interface BroadcastDateService {
    @Headers("Domain-Name:open_kaola")
    @GET("/v2/broadcast/date")
        //直播-日期列表接口
    Single<BaseResult<BroadcastDateData>> fetchBroadcastDate();

}
