/*
 * Declares the Retrofit audio endpoints: single and batch detail lookup, play info for a play-URL
 * id, and the current clock audio. All of them carry the open_kaola Domain-Name header and return
 * Singles.
 */
package com.pelvolio.opensdk.api.media;

import com.pelvolio.opensdk.api.BaseResult;
import com.pelvolio.opensdk.api.media.model.AudioDetails;
import com.pelvolio.opensdk.api.media.model.AudioPlayInfo;

import io.reactivex.Single;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Query;

/**
 * The two getAudioDetails overloads are chosen by argument type. A long calls /v2/audio/detail
 * with id, and a String calls /v2/audio/details with ids and returns a list.
 */
interface AudioService {

    /**
     * 获取音频详情.
     *
     * @param audioId 音频id
     * @return {@link AudioDetails}
     */
    @Headers({"Domain-Name:open_kaola"})
    @GET("/v2/audio/detail")
    Single<BaseResult<AudioDetails>> getAudioDetails(@Query("id") long audioId);

    /**
     * 获取音频播放地址
     *
     * @param playUrlId 播放id
     * @return {@link AudioPlayInfo}
     */
    @Headers({"Domain-Name:open_kaola"})
    @GET("/v2/audio/playInfo")
    Single<BaseResult<AudioPlayInfo>> getAudioPlayInfo(@Query("playUrlId") String playUrlId);

    /**
     * 批量获取音频详情.
     *
     * @param ids 音频id
     * @return 音频信息
     */
    @Headers({"Domain-Name:open_kaola"})
    @GET("/v2/audio/details")
    Single<BaseResult<List<AudioDetails>>> getAudioDetails(@Query("ids") String ids);

    /**
     * Sends no query parameters, and AudioRequest.getCurrentClockAudio unwraps the single
     * AudioDetails it returns.
     */
    @Headers({"Domain-Name:open_kaola"})
    @GET("/v2/time/currentClockAudio")
    Single<BaseResult<AudioDetails>> getCurrentClockAudio();

}
