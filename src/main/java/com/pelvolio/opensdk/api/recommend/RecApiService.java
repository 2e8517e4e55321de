/*
 * Declares the scene radio list endpoint. Its header reuses the MINUS_FEED_BACK domain name, so it
 * resolves against the base URL that RecRequest registers under that name.
 */
package com.pelvolio.opensdk.api.recommend;

import com.pelvolio.opensdk.api.recommend.model.BaseSceneListData;
import com.pelvolio.opensdk.api.recommend.model.SceneDataList;

import io.reactivex.Single;

import java.util.HashMap;
import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.QueryMap;

public interface RecApiService {
    @Headers("Domain-Name:MINUS_FEED_BACK")
    @GET("/radio/scene")
    Single<BaseSceneListData<List<SceneDataList>>> getSceneRadioList(@QueryMap HashMap<String, String> params);
}
