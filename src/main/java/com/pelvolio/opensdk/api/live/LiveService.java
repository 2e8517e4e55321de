/*
 * Declares the three live-play endpoints as Retrofit methods, each returning a Single that emits
 * one wrapped result; all three send the same Domain-Name header.
 */
package com.pelvolio.opensdk.api.live;

import com.pelvolio.opensdk.api.BaseResult;
import com.pelvolio.opensdk.api.live.model.ChatRoomTokenDetail;
import com.pelvolio.opensdk.api.live.model.LiveInfoDetail;

import io.reactivex.Single;

import java.util.HashMap;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface LiveService {
    /**
     * The paths begin with "/", so Retrofit resolves them from the host of the base URL and drops
     * any path the base URL carries.
     */
    @Headers({"Domain-Name:open_kaola"})
    @GET("/v2/liveplay/detail?")
    Single<BaseResult<LiveInfoDetail>> getLiveInfo(@Query("programid") String programid);

    @Headers({"Domain-Name:open_kaola"})
    @GET("/v2/liveplay/getaccount")
    Single<BaseResult<ChatRoomTokenDetail>> getChatRoomToken(@QueryMap HashMap<String, String> map);

    @Headers({"Domain-Name:open_kaola"})
    @POST("/v2/liveplay/token")
    Single<BaseResult<ChatRoomTokenDetail>> getChatRoomTokenByUnique(@Body RequestBody body);
}
