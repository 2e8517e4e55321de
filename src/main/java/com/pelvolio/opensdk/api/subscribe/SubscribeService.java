/*
 * Declares the subscription HTTP endpoints as a Retrofit interface: list, subscribe, cancel,
 * existence-check and follow-feed requests, each sent as a POST with its arguments as query
 * parameters. Methods returning an RxJava Single target /v2/au/subscription paths. The Sync
 * variants return a Retrofit Call, which the caller executes or enqueues, and target
 * /v2/kradio/user paths. Responses come wrapped in BaseResult, and list results are further
 * wrapped in BasePageResult for paging.
 */
package com.pelvolio.opensdk.api.subscribe;

import com.pelvolio.opensdk.api.BasePageResult;
import com.pelvolio.opensdk.api.BaseResult;
import com.pelvolio.opensdk.api.media.model.AudioDetails;

import io.reactivex.Single;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

interface SubscribeService {

    /**
     * pagenum and pagesize pick the page, and type is passed through as given; the Single emits
     * once, with the parsed response.
     */
    @Headers("Domain-Name:open_kaola")
    @POST("/v2/au/subscription/list")
    Single<BaseResult<BasePageResult<List<SubscribeInfo>>>>
    getSubscribeList(@Query("type") int type, @Query("pagenum") int pageNum, @Query("pagesize") int pageSize);

    /**
     * Same query parameters as getSubscribeList, but on the kradio path, returning an unstarted
     * Call.
     */
    @Headers("Domain-Name:open_kaola")
    @POST("/v2/kradio/user/subscribelist")
    Call<BaseResult<BasePageResult<List<SubscribeInfo>>>>
    getSubscribeListSync(@Query("type") int type, @Query("pagenum") int pageNum, @Query("pagesize") int pageSize);


    Single<BaseResult<BasePageResult<List<SubscribeInfo>>>> getSubscribeListOnce();

    @Headers("Domain-Name:open_kaola")
    @POST("/v2/au/subscription/subscribe")
    Single<BaseResult<SubscribeStatus>> subscribe(@Query("id") long id);

    @Headers("Domain-Name:open_kaola")
    @POST("/v2/kradio/user/subscribe")
    Call<BaseResult<SubscribeStatus>> subscribeSync(@Query("id") long id);

    @Headers("Domain-Name:open_kaola")
    @POST("/v2/au/subscription/cancel")
    Single<BaseResult<SubscribeStatus>> unsubscribe(@Query("id") long id);

    @Headers("Domain-Name:open_kaola")
    @POST("/v2/kradio/user/unsubscribe")
    Call<BaseResult<SubscribeStatus>> unsubscribeSync(@Query("id") long id);

    /**
     * The returned SubscribeStatus carries the answer as one of its STATE_ codes.
     */
    @Headers("Domain-Name:open_kaola")
    @POST("/v2/au/subscription/exists")
    Single<BaseResult<SubscribeStatus>> isSubscribed(@Query("id") long id);

    @Headers("Domain-Name:open_kaola")
    @POST("/v2/kradio/user/issubscribe")
    Call<BaseResult<SubscribeStatus>> isSubscribedSync(@Query("id") long id);

    /**
     * Sends clockid as a string query and returns a plain AudioDetails list, without the paging
     * wrapper.
     */
    @Headers("Domain-Name:open_kaola")
    @POST("/v2/au/subscription/flow")
    Single<BaseResult<List<AudioDetails>>> getUserFollowRadio(@Query("clockid") String clockId);

}
