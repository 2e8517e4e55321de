/*
 * Declares the Retrofit endpoints behind InitRequest. Activation and init each exist as an
 * Observable for the async chain and as a Call for the blocking activate() path. Every method
 * sends the same Domain-Name header.
 */
package com.pelvolio.opensdk.api.init;

import com.pelvolio.opensdk.api.BaseResult;
import com.pelvolio.report.model.KaolaActivateData;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

/**
 * 初始化相关
 */
interface InitService {
    /**
     * Activation is a POST whose parameters go in the query string, not the body.
     */
    @POST("/v2/app/active")
    @Headers("Domain-Name:open_kaola")
    Observable<BaseResult<KaolaActivateData>> activeKaola(@QueryMap Map<String, String> params);

    /**
     * 同步激活接口
     *
     * @param params 激活参数
     */
    @POST("/v2/app/active")
    @Headers("Domain-Name:open_kaola")
    Call<BaseResult<KaolaActivateData>> activeKaolaSync(@QueryMap Map<String, String> params);

    @GET("/v2/app/init")
    @Headers("Domain-Name:open_kaola")
    Observable<BaseResult<KaolaActivateData>> initKaola();

    @GET("/v2/app/init")
    @Headers("Domain-Name:open_kaola")
    Call<BaseResult<KaolaActivateData>> initKaolaSync();

    /**
     * Returns the brand as a plain string inside the standard result wrapper.
     */
    @GET("/v2/kradio/getCarBrandStr")
    @Headers("Domain-Name:open_kaola")
    Observable<BaseResult<String>> getBrand();
}
