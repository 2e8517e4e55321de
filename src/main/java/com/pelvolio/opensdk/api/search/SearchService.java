package com.pelvolio.opensdk.api.search;

import com.pelvolio.opensdk.api.BasePageResult;
import com.pelvolio.opensdk.api.BaseResult;
import com.pelvolio.opensdk.api.search.internal.HotWords;
import com.pelvolio.opensdk.api.search.model.SearchProgramBean;
import com.pelvolio.opensdk.api.search.model.VoiceSearchResult;

import io.reactivex.Single;

import java.util.List;
import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * 搜索服务接口
 *
 */
interface SearchService {

    /**
     * 语义搜索 语音助手是搜索入口
     */
    @GET("/resource/voice/searchall")
    @Headers("Domain-Name:voice_search")
    Single<VoiceSearchResult> searchBySemantics(@QueryMap Map<String, Object> map);

    /**
     * 全搜索：非语音助手进行搜索的接口
     *
     * @param q 搜索关键字
     */
    @GET("/resource/searchall")
    @Headers("Domain-Name:voice_search")
    Single<BaseResult<List<SearchProgramBean>>> searchAll(@Query("q") String q);

    /**
     * 分类搜索
     *
     * @param q        搜索的关键字
     * @param type     搜索类型  电台(20000)，专辑(10000)，节目(30000)，listenLive(40000)，直播电台(50000)
     * @param pageNum  当前页数
     * @param pageSize 分页长度
     * @return 分类搜索的结果列表
     */
    @GET("/resource/searchtype")
    @Headers("Domain-Name:voice_search")
    Single<BaseResult<BasePageResult<List<SearchProgramBean>>>> searchByType(@Query("q") String q, @Query("rtype") String type, @Query("pagenum") int pageNum, @Query("pagesize") int pageSize);

    /**
     * 获取搜索联想
     */
    @GET("/resource/autoSuggestionall")
    @Headers("Domain-Name:voice_search")
    Single<BaseResult<List<String>>> getSuggestedWords(@Query("word") String word);

    /**
     * 获取搜索热词
     */
    @GET("/resource/autoSearchwords")
    @Headers("Domain-Name:voice_search")
    Single<BaseResult<HotWords>> getHotWords();


}
