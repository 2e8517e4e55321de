/*
 * Retrofit endpoints on the "voice_search" domain for searching programs and listing search
 * classifications. Both return a BaseResult-wrapped list that SearchRequest2 unwraps.
 */
package com.pelvolio.kradio.common.http.api.search;

import com.pelvolio.opensdk.api.BaseResult;
import com.pelvolio.opensdk.api.search.model.SearchProgramBean;

import io.reactivex.Single;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Query;

public interface SearchApi {

    /**
     * 搜索节目列表
     */
    @Headers("Domain-Name:voice_search")
    @GET("/resource/searchall")
    Single<BaseResult<List<SearchProgramBean>>> fetchPrograms(@Query("q") String programName, @Query("classifyid") String classify);

    /**
     * 搜索分类列表
     */
    @Headers("Domain-Name:voice_search")
    @GET("/resource/searchclassifyall")
    Single<BaseResult<List<SearchClassify>>> fetchClassifies();
}
