/*
 * Declares the remote calls as a Retrofit service interface; Retrofit builds an implementation
 * that turns each method into an HTTP request and returns an RxJava Maybe. This needs an RxJava 2
 * call adapter and suitable body converters registered on the Retrofit instance. GET methods copy
 * their map entries into the query string through @QueryMap, while @FormUrlEncoded POST methods
 * send them as form fields through @FieldMap. Relative paths resolve against the base URL,
 * activeApp, login and loginout take their whole URL from the caller through @Url, and absolute
 * addresses in annotations are used as written. The String constants between the methods are
 * implicitly public static final and name the keys callers put into those maps.
 */
package com.pelvolio.sdk.library.gknetwork.factory;

import io.reactivex.Maybe;

import com.pelvolio.sdk.core.model.AlbumAudioListData;
import com.pelvolio.sdk.core.model.AlbumListData;
import com.pelvolio.sdk.core.model.AlbumShowDetailData;
import com.pelvolio.sdk.core.model.AreaData;
import com.pelvolio.sdk.core.model.AudioInfo;
import com.pelvolio.sdk.core.model.BroadcastRadioCtgData;
import com.pelvolio.sdk.core.model.BroadcastRadioDetailData;
import com.pelvolio.sdk.core.model.BroadcastRadioDetailListData;
import com.pelvolio.sdk.core.model.BroadcastRadioPlayItem;
import com.pelvolio.sdk.core.model.CategoryData;
import com.pelvolio.sdk.core.model.CommonRadioAlbum;
import com.pelvolio.sdk.core.model.CommonRadioPGC;
import com.pelvolio.sdk.core.model.CommonResultData;
import com.pelvolio.sdk.core.model.CtgAlbumListData;
import com.pelvolio.sdk.core.model.CtgData;
import com.pelvolio.sdk.core.model.GuessULikeData;
import com.pelvolio.sdk.core.model.OpenIdData;
import com.pelvolio.sdk.core.model.RecommendListData;
import com.pelvolio.sdk.core.model.SearchResultBean;
import com.pelvolio.sdk.core.model.SelectionAlbumData;
import com.pelvolio.sdk.core.model.SubscribeListData;
import com.pelvolio.sdk.core.model.UpdateData;
import com.pelvolio.sdk.core.model.UserLoginInfo;
import com.pelvolio.sdk.core.model.UserLoginOut;
import com.pelvolio.sdk.core.model.VoiceSearchData;
import com.pelvolio.sdk.core.model.VoiceSearchListData;
import com.pelvolio.sdk.core.response.CommonListResponse;
import com.pelvolio.sdk.core.response.CommonResponse;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

import java.util.Map;

/**
 * @description 接口服务定义
 */

public interface ConnectService {

    /**
     * * 获取OpenId
     */
    @retrofit2.http.GET("app/init")
    Maybe<CommonResponse<OpenIdData>> getOpenId(@QueryMap Map<String, String> params);

    /**
     * * 激活app
     */
    @FormUrlEncoded
    @POST
    Maybe<CommonResponse<OpenIdData>> activeApp(@Url String url,
                                                            @FieldMap Map<String, String> params);

    /**
     * * 专辑基本信息
     */
    @retrofit2.http.GET("album/detail")
    Maybe<CommonListResponse<CommonRadioAlbum>> getAlbumInfo(@QueryMap Map<String, String> params);

    /******************************** 参数键值设置 ********************************/
    String VERSION = "version";

    /**
     * * PGC电台基本信息
     */
    @retrofit2.http.GET("radio/detail")
    Maybe<CommonResponse<CommonRadioPGC>> getPgcInfo(@QueryMap Map<String, String> params);

    /**
     * Common key for the main identifier of a call. For example, a map holding id=42 passed to
     * getAlbumInfo produces a request to album/detail?id=42, resolved against the base URL.
     */
    String ID = "id";

    String AID = "aid";

    String AUDIOID = "audioid";

    String CID = "cid";

    /**
     * Paging keys. With pagenum=2 and pagesize=20, a GET sends both as query parameters in the
     * order the supplied Map iterates, so the server sees either ?pagenum=2&pagesize=20 or the
     * reverse.
     */
    String PAGENUM = "pagenum";

    String PAGESIZE = "pagesize";


    /**
     * * 获取某分类下热门专辑列表接口-全部
     */
    @retrofit2.http.GET("album/list")
    Maybe<CommonResponse<CtgAlbumListData>> getCtgAlbumList(@QueryMap Map<String, String> params);

    /**
     * * 获取某分类下热门专辑列表接口-PGC
     */
    @retrofit2.http.GET("typeradio/list")
    Maybe<CommonListResponse<CommonRadioPGC>> getCtgPGCList(@QueryMap Map<String, String> params);


    /**
     * * 获取相关专辑列表接口
     */
    @retrofit2.http.GET("album/related")
    Maybe<CommonListResponse<AlbumShowDetailData>> getRelateAlbumList(@QueryMap Map<String, String> params);

    /**
     * * 获取人气电台列表接口
     */
    @retrofit2.http.GET("album/top")
    Maybe<CommonResponse<AlbumListData>> getHotTopAlbumList(@QueryMap Map<String, String> params);


    /**
     * * 获取与个性推荐列表
     */
    @retrofit2.http.GET("operate")
    Maybe<CommonResponse<RecommendListData>> getRecommendList(@QueryMap Map<String, String> params);


    /**
     * * 获取分类标签
     */
    @retrofit2.http.GET("category/radio")
    Maybe<CommonListResponse<CtgData>> getPgcCtgList(@QueryMap Map<String, String> params);

    /**
     * * 获取精选模块数据
     */
    @retrofit2.http.GET("carlabelinfo/get")
    Maybe<CommonListResponse<SelectionAlbumData>> getSelectionList(@QueryMap Map<String, String> params);

    /**
     * * 获取声音单条信息
     */
    @retrofit2.http.GET("audio/detail")
    Maybe<CommonResponse<AudioInfo>> getAudioInfo(@QueryMap Map<String, String> params);

    /**
     * * 获取多条声音信息
     */
    @retrofit2.http.GET("audio/details")
    Maybe<CommonListResponse<AudioInfo>> getAudiosInfo(@QueryMap Map<String, String> params);

    /**
     * * 获取多条PGC电台情况
     */
    @retrofit2.http.GET("radio/list")
    Maybe<CommonListResponse<AudioInfo>> getPGCPlaylist(@QueryMap Map<String, String> params);

    /**
     * * 获取多条Album电台情况
     */
    @retrofit2.http.GET("audio/list")
    Maybe<CommonResponse<AlbumAudioListData>> getAlbumPlaylist(@QueryMap Map<String, String> params);

    String PROGRAMID = "programid";
    String RTYPE = "rtype";
    /**
     * Each map value is a single String, so several ids under the key ids must be joined into one
     * string by the caller before they go into the map.
     */
    String IDS = "ids";

    /**
     * 获取广播列表
     */
    @retrofit2.http.GET("broadcast/list")
    Maybe<CommonResponse<BroadcastRadioDetailListData>> getBroadcastList(@QueryMap Map<String, String> params);

    /**
     * 获取广播详情
     */
    @retrofit2.http.GET("broadcast/detail")
    Maybe<CommonResponse<BroadcastRadioDetailData>> getBroadcastDetail(@QueryMap Map<String, String> params);

    /**
     * Key rid, declared just before the current-program and program-list calls. As with every key
     * here, the interface only names it and does not check that a call receives it.
     */
    String RID = "rid";

    /**
     * 获取频道节目单当前播放节目
     */
    @retrofit2.http.GET("broadcast/currentprogram")
    Maybe<CommonResponse<BroadcastRadioPlayItem>> getBroadcastCurrentProgram(@QueryMap Map<String, String> params);

    /**
     * 获取频道节目单列表
     */
    @retrofit2.http.GET("broadcast/programlist")
    Maybe<CommonListResponse<BroadcastRadioPlayItem>> getBroadcastProgramList(@QueryMap Map<String, String> params);

    /**
     * 获取节目明细
     */
    @retrofit2.http.GET("program/detail")
    Maybe<CommonResponse<BroadcastRadioPlayItem>> getBroadcastProgramDetail(@QueryMap Map<String, String> params);

    /**
     * Holds the same text as KEY_TYPE further down, so both constants address one map entry; if
     * both are put into the same map, only the value put last is kept.
     */
    String TYPE = "type";

    /**
     * 根据分类获取广播列表
     */
    @retrofit2.http.GET("category/broadcast")
    Maybe<CommonListResponse<BroadcastRadioCtgData>> getBroadcastCtg(@QueryMap Map<String, String> params);

    /**
     * Key area, declared before getBroadcastArea and getBroadcastAreaSingle. Those two calls hit
     * different paths and parse AreaData into a list wrapper and a single-item wrapper
     * respectively.
     */
    String AREA = "area";

    /**
     * 根据地区获取广播列表
     */
    @retrofit2.http.GET("broadcast/arealist")
    Maybe<CommonListResponse<AreaData>> getBroadcastArea(@QueryMap Map<String, String> params);

    /**
     * 获取单条频率的信息
     */
    @retrofit2.http.GET("broadcast/getarea")
    Maybe<CommonResponse<AreaData>> getBroadcastAreaSingle(@QueryMap Map<String, String> params);

    String BID = "bid";

    /**
     * Key date, sent as whatever string the caller supplies; no date format is applied in this
     * interface.
     */
    String DATE = "date";

    String CLASSIFYID = "classifyid";

    /**
     * 根据日期获取广播列表
     */
    @retrofit2.http.GET("broadcast/date")
    Maybe<CommonListResponse<AreaData>> getBroadcastDate(@QueryMap Map<String, String> params);

    /**
     * 获取分类列表
     */
    @retrofit2.http.GET("category")
    Maybe<CommonListResponse<CategoryData>> getCategory(@QueryMap Map<String, String> params);

    /**
     * 获取分类列表
     */
    @retrofit2.http.GET("category/sublist")
    Maybe<CommonListResponse<CategoryData>> getSubCategory(@QueryMap Map<String, String> params);

    /**
     * 订阅
     */
    @retrofit2.http.GET("subscribe")
    Maybe<CommonResponse<CommonResultData>> subscribe(@QueryMap Map<String, String> params);

    /**
     * 取消订阅
     */
    @retrofit2.http.GET("unsubscribe")
    Maybe<CommonResponse<CommonResultData>> unSubscribe(@QueryMap Map<String, String> params);

    /**
     * 是否已订阅
     */
    @retrofit2.http.GET("issubscribe")
    Maybe<CommonResponse<CommonResultData>> isSubscribe(@QueryMap Map<String, String> params);

    /**
     * 获得订阅列表
     */
    @retrofit2.http.GET("subscribe/list")
    Maybe<CommonResponse<SubscribeListData>> getSubscribeList(@QueryMap Map<String, String> params);


    /**
     * 猜你喜欢
     */
    @retrofit2.http.GET("guess")
    Maybe<CommonResponse<GuessULikeData>> getGuessULike(@QueryMap Map<String, String> params);

    /**
     * Duplicates the key text in TYPE, so using either constant makes no difference to the request
     * that is sent.
     */
    String KEY_TYPE = "type";

    /**
     * 检查版本更新
     */
    @retrofit2.http.GET("app/version")
    Maybe<CommonResponse<UpdateData>> checkAppUpdate(@QueryMap Map<String, String> params);


    /**
     * 搜索是否开启
     */
    @retrofit2.http.GET("isshow")
    Maybe<CommonResponse<CommonResultData>> checkSearchCanUse(@QueryMap Map<String, String> params);

    /**
     * Declared with LIMIT just before getSuggestion, whose response wraps a list of plain String
     * values instead of model objects.
     */
    String WORD = "word";

    String LIMIT = "limit";

    /**
     * 搜索联想
     */
    @retrofit2.http.GET("resource/suggestionword")
    Maybe<CommonListResponse<String>> getSuggestion(@QueryMap Map<String, String> params);


    /**
     * The constant's name differs from its text, and the key actually sent is q.
     * getKeywordsSearchAllResult and getVoiceSearchResult both call resource/searchall but parse
     * the same endpoint into different item types, SearchResultBean and VoiceSearchData.
     */
    String KEYWORDSSEARCHALLRESULT = "q";

    /**
     * Keys lat and lon, placed with the keyword search. Their values are sent as the strings the
     * caller formats, with no numeric conversion in this interface.
     */
    String LAT = "lat";

    String LON = "lon";

    /**
     * 关键字搜索
     */
    @retrofit2.http.GET("resource/searchall")
    Maybe<CommonListResponse<SearchResultBean>> getKeywordsSearchAllResult(@QueryMap Map<String, String> params);


    String KEY_USER_NAME = "username";

    String KEY_PASSWORD = "password";

    /**
     * 登陆
     */
    @FormUrlEncoded
    @POST
    Maybe<CommonResponse<UserLoginInfo>> login(@Url String url, @FieldMap Map<String, String> params);


    /**
     * 退出登陆
     */
    @FormUrlEncoded
    @POST
    Maybe<CommonResponse<UserLoginOut>> loginout(@Url String url, @FieldMap Map<String, String> params);

    /**
     * 获取语音搜索结果
     */
    @retrofit2.http.GET("resource/searchall")
    Maybe<CommonListResponse<VoiceSearchData>> getVoiceSearchResult(@QueryMap Map<String, String> params);

    /**
     * Keys declared before getVoiceSearchResultByType, the one voice search call that returns a
     * single-object wrapper instead of a list wrapper.
     */
    String LENGTH = "length";
    String SORTTYPE = "sorttype";

    /**
     * 获取语音搜索结果更多接口
     */
    @retrofit2.http.GET("resource/searchtype")
    Maybe<CommonResponse<VoiceSearchListData>> getVoiceSearchResultByType(@QueryMap Map<String, String> params);

    /**
     * The three upload methods after this key put a full http address in their annotation rather
     * than a relative path such as "audio/list". commonEventUpload alone returns Maybe of String
     * instead of a response wrapper.
     */
    String CLOCKID = "clockid";

    /**
     * 普通事件日志上报
     */
    @retrofit2.http.GET("http://msg.audio-service.example/c.gif")
    Maybe<String> commonEventUpload(@QueryMap Map<String, String> params);

    /**
     * 异常事件日志上报
     */
    @FormUrlEncoded
    @POST("http://msg.audio-service.example/e.gif")
    Maybe<CommonResponse<UserLoginOut>> errorEventUpload(@FieldMap Map<String, String> params);

    /**
     * 电台无法播放时的反馈接口
     */
    @FormUrlEncoded
    @POST("http://msg.audio-service.example/play/errorreport")
    Maybe<CommonResponse<UserLoginOut>> errorReport(@FieldMap Map<String, String> params);

}
