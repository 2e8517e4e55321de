/*
 * Retrofit interface for the advertising-report beacons: ten GET calls, one per tracking event.
 * Each sends a single p query parameter and returns the raw Response with no body. Every call
 * carries the same advertising-report Domain-Name header, which differs from the header on
 * AdInternalService. AdReportRequest maps each Response to its HTTP success flag. play serves both
 * play start and play end, which are told apart by the event_code inside p.
 */
package com.pelvolio.ad.api.internal;

import io.reactivex.Single;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Query;

public interface AdReportService {

    /**
     * 激活调用参数
     */
    @GET("/a.gif?")
    @Headers("Domain-Name:advertising-report")
    Single<Response<Void>> active(@Query("p") String param);

    /**
     * 曝光调用参数
     */
    @GET("/s.gif")
    @Headers("Domain-Name:advertising-report")
    Single<Response<Void>> display(@Query("p") String param);

    /**
     * 曝光结束调用参数
     */
    @GET("/b.gif")
    @Headers("Domain-Name:advertising-report")
    Single<Response<Void>> endDisplay(@Query("p") String param);

    /**
     * 曝光被打断调用参数
     */
    @GET("/i.gif")
    @Headers("Domain-Name:advertising-report")
    Single<Response<Void>> interruptDisplay(@Query("p") String param);


    /**
     * 开始播放
     */
    @GET("/p.gif")
    @Headers("Domain-Name:advertising-report")
    Single<Response<Void>> play(@Query("p") String param);


    /**
     * 跳过广告调用参数
     */
    @GET("/k.gif")
    @Headers("Domain-Name:advertising-report")
    Single<Response<Void>> skip(@Query("p") String param);


    /**
     * 显示更多交互调用参数
     */
    @GET("/m.gif")
    @Headers("Domain-Name:advertising-report")
    Single<Response<Void>> displayMoreInteraction(@Query("p") String param);
    /**
     * 显示更多交互结束调用参数
     */
    @GET("/n.gif")
    @Headers("Domain-Name:advertising-report")
    Single<Response<Void>> displayMoreInteractionEnd(@Query("p") String param);

    /**
     * 点击调用参数
     */
    @GET("/c.gif")
    @Headers("Domain-Name:advertising-report")
    Single<Response<Void>> click(@Query("p") String param);


    /**
     * 错误调用埋点
     */
    @GET("/e.gif")
    @Headers("Domain-Name:advertising-report")
    Single<Response<Void>> error(@Query("p") String param);
}
