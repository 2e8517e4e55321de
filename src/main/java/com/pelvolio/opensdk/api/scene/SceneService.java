/*
 * Retrofit interface with one POST that sends the scene JSON body and returns a Single of the
 * SceneInfo result.
 */
package com.pelvolio.opensdk.api.scene;

import com.pelvolio.opensdk.api.BaseResult;

import io.reactivex.Single;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

interface SceneService {

    @Headers({"Domain-Name:open_kaola"})
    @POST("/v2/kradio/recommend/scene")
    Single<BaseResult<SceneInfo>> getSceneInfo(@Body RequestBody body);
}
