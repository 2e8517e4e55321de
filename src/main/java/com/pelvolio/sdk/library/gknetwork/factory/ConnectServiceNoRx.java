/*
 * Declares Retrofit HTTP endpoints for the audio content service: featured and top albums,
 * categories, PGC radios, album and audio details, search, live broadcasts, subscriptions, login
 * and event reporting. Every method returns a Retrofit Call that has not run yet. The caller runs
 * it once with execute or enqueue, and clones it to repeat the request. GET methods send their map
 * as query parameters, and the form POSTs send it as url-encoded body fields. The constants
 * declared here name those keys. Relative paths resolve against the base URL of the Retrofit
 * instance that builds the proxy, while absolute URLs in annotations and @Url arguments replace
 * that base.
 */
package com.pelvolio.sdk.library.gknetwork.factory;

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
import com.pelvolio.sdk.core.model.InterestedProgram;
import com.pelvolio.sdk.core.model.OneKeyListenData;
import com.pelvolio.sdk.core.model.OneKeyListenDataListData;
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

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

import java.util.List;
import java.util.Map;

/**
 * Retrofit builds the implementation from the annotations and parses each body into the
 * CommonResponse or CommonListResponse wrapper around the model in the generic argument.
 * getKeywordsSearchAllResult and getVoiceSearchResult hit the same resource/searchall path but
 * parse the reply into different models. The one-key-listen calls take Object or Integer map
 * values, which Retrofit turns into strings. Fields in an interface are implicitly public static
 * final, so the mixed modifiers on the constants below make no difference.
 */
public interface ConnectServiceNoRx {

    //-------------------------today page start-----------------------------

    String CLASSIFYID = "classifyid";
    /**
     * CLASSIFYID and DATE are plain key strings usable in any query map; the broadcast program
     * calls take a date value, as their comments describe.
     */
    String DATE = "date";

    /**
     * 获取精选专辑列表
     */
    @GET("carlabelinfo/get")
    Call<CommonListResponse<SelectionAlbumData>> getSelectionList(@QueryMap Map<String, String> queryMap);

    /**
     * 获取热门排行专辑列表
     */
    @GET("album/top")
    Call<CommonResponse<AlbumListData>> getHotTopAlbumList(@QueryMap Map<String, String> queryMap);

    /**
     * 获取分类下的专辑列表
     */
    @GET("album/list")
    Call<CommonResponse<CtgAlbumListData>> getCtgAlbumList(@QueryMap Map<String, String> queryMap);
    //-------------------------today page end-----------------------------

    //-------------------------home page start----------------------------

    /**
     * 推荐页 轮播图地址和文字
     */
    @GET("operate")
    Call<CommonResponse<RecommendListData>> getRecommendList(@QueryMap Map<String, String> queryMap);

    /**
     * 分类接口
     */
    @GET("category")
    Call<CommonListResponse<CategoryData>> getCategory(@QueryMap Map<String, String> queryMap);


    /**
     * 猜你喜欢
     */
    @GET("guess")
    Call<CommonResponse<GuessULikeData>> getGuessULike(@QueryMap Map<String, String> queryMap);

    //-------------------------home page end-----------------------------

    //-------------------------album detail start----------------------------

    /**
     * 获取二级分类下面的pgc电台列表
     * <p>
     * 二级分类排序列表
     */
    @GET("typeradio/list")
    Call<CommonListResponse<CommonRadioPGC>> getCtgPGCList(@QueryMap Map<String, String> queryMap);

    /**
     * PGC信息接口详情
     */
    @GET("radio/detail")
    Call<CommonResponse<CommonRadioPGC>> getPgcInfo(@QueryMap Map<String, String> queryMap);

    /**
     * PGC分类详情
     */
    @GET("category/radio")
    Call<CommonListResponse<CtgData>> getPgcCtgList(@QueryMap Map<String, String> queryMap);


    /**
     * PGC列表
     */
    @GET("radio/list")
    Call<CommonListResponse<AudioInfo>> getPGCPlaylist(@QueryMap Map<String, String> queryMap);
    //-------------------------album detail end-----------------------------

    //-------------------------RadioListGridActivity start----------------------------
    /**
     * 根据id查询专辑信息
     */
    @GET("album/detail")
    Call<CommonListResponse<CommonRadioAlbum>> getAlbumInfo(@QueryMap Map<String, String> queryMap);

    /**
     * Sub-categories come back in the same CategoryData list wrapper as getCategory, so one
     * parsing path serves both levels; which parent is listed depends only on the query map
     * contents.
     */
    @GET("category/sublist")
    Call<CommonListResponse<CategoryData>> getSubCategory(@QueryMap Map<String, String> queryMap);
    //-------------------------RadioListGridActivity end----------------------------

    //-------------------------album play start-----------------------------
    /**
     * 根据音频id查询音频详情
     */
    @GET("audio/detail")
    Call<CommonResponse<AudioInfo>> getAudioInfo(@QueryMap Map<String, String> queryMap);

    /**
     * 批量接口
     * 根据音频ids,批量查询音频详情
     */
    @GET("audio/details")
    Call<CommonListResponse<AudioInfo>> getAudiosInfo(@QueryMap Map<String, String> queryMap);

    /**
     * 获取专辑播放列表
     */
    @GET("audio/list")
    Call<CommonResponse<AlbumAudioListData>> getAlbumPlaylist(@QueryMap Map<String, String> queryMap);


    //-------------------------album play end-----------------------------

    //-------------------------search start-----------------------------

    /**
     * 获取搜索建议(提示词)
     */
    @GET("resource/suggestionword")
    Call<CommonListResponse<String>> getSuggestion(@QueryMap Map<String, String> queryMap);

    /**
     * 获取keywords搜索全部结果
     */
    @GET("resource/searchall")
    Call<CommonListResponse<SearchResultBean>> getKeywordsSearchAllResult(@QueryMap Map<String, String> queryMap);

    /**
     * 语音搜索全部结果
     */
    @GET("resource/searchall")
    Call<CommonListResponse<VoiceSearchData>> getVoiceSearchResult (@QueryMap Map<String, String> queryMap);

    /**
     * 语音搜索分条目分别搜结果
     */
    @GET("resource/searchtype")
    Call<CommonResponse<VoiceSearchListData>> getVoiceSearchResultByType (@QueryMap Map<String, String> queryMap);
    //-------------------------search end----------------------------

    //-------------------------program play detail start----------------------------
    /**
     * 根据plid,rid (program id和广播在线标识id，listoneurl中的RId变量) 获取当前正在播出的列表详情。
     */
    @GET("broadcast/currentprogram")
    Call<CommonResponse<BroadcastRadioPlayItem>> getBroadcastCurrentProgram(@QueryMap Map<String, String> queryMap);

    /**
     * 根据cid或者rid，date，bid，获取一天的播出的节目列表
     */
    @GET("broadcast/programlist")
    Call<CommonListResponse<BroadcastRadioPlayItem>> getBroadcastProgramList(@QueryMap Map<String, String> queryMap);

    /**
     * 根据rid、clockid、 Y-m-d格式日期date、bid、type (1=播放 0 =点播) 获取倒播流的真实播放地址
     */
    @GET("program/detail")
    Call<CommonResponse<BroadcastRadioPlayItem>> getBroadcastProgramDetail(@QueryMap Map<String, String> queryMap);


    //-------------------------program play detail end----------------------------


    /**
     * 综合频道电台列表获取全部广播电台（不包括回播电台）
     */
    @GET("broadcast/list")
    Call<CommonResponse<BroadcastRadioDetailListData>> getBroadcastList(@QueryMap Map<String, String> queryMap);

    /**
     * Returns one broadcast's detail as a single BroadcastRadioDetailData, unlike
     * getBroadcastList, which wraps a BroadcastRadioDetailListData.
     */
    @GET("broadcast/detail")
    Call<CommonResponse<BroadcastRadioDetailData>> getBroadcastDetail(@QueryMap Map<String, String> queryMap);

    /**
     * 根据电台id获取改电台可以播放的电台列表
     */
    @GET("broadcast/date")
    Call<CommonListResponse<AreaData>> getBroadcastDate(@QueryMap Map<String, String> queryMap);

    /**
     * 根据电台id获取改电台可以播放的电台列表
     */
    @GET("broadcast/arealist")
    Call<CommonListResponse<AreaData>> getBroadcastArea(@QueryMap Map<String, String> queryMap);

    /**
     * 根据经纬度或者默认获取所在的整个电台列表的信息。
     */
    @GET("broadcast/getarea")
    Call<CommonResponse<AreaData>> getBroadcastAreaSingle(@QueryMap Map<String, String> queryMap);

    /**
     * 综合频道电台列表获取广播电台分类（包括回播电台分类）
     */
    @GET("category/broadcast")
    Call<CommonListResponse<BroadcastRadioCtgData>> getBroadcastCtg(@QueryMap Map<String, String> queryMap);

    //-------------------------other start-----------------------------

    /**
     * app初始化,获取openid
     */
    @GET("app/init")
    Call<CommonResponse<OpenIdData>> getOpenId(@QueryMap Map<String, String> queryMap);

    /**
     * 活跃上报
     */
    @FormUrlEncoded
    @POST("http://open.audio-platform.example/v2/label/user/bind")
    Call<CommonResponse<CommonResultData>> activateInfo(@FieldMap Map<String, String> queryMap);

    /**
     * 活跃上报
     */
    @FormUrlEncoded
    @POST
    Call<CommonResponse<OpenIdData>> activeApp(@Url String url, @FieldMap Map<String, String> queryMap);

    /**
     * 检查App是否需要更新
     */
    @GET("app/version")
    Call<CommonResponse<UpdateData>> checkAppUpdate(@QueryMap Map<String, String> queryMap);

    /**
     * 播放界面 获取是否有相关专辑
     */
    @GET("album/related")
    Call<CommonListResponse<AlbumShowDetailData>> getRelateAlbumList(@QueryMap Map<String, String> queryMap);

    /**
     * 通用的事件上报
     */
    @GET("http://msg.audio-platform.example/c.gif")
    Call<String> commonEventUpload(@QueryMap Map<String, String> queryMap);

    /**
     * 错误事件上报
     */
    @FormUrlEncoded
    @POST("http://msg.audio-platform.example/e.gif")
    Call<CommonResponse<UserLoginOut>> errorEventUpload(@FieldMap Map<String, String> queryMap);

    /**
     * 播放错误提交到服务端
     */
    @FormUrlEncoded
    @POST("http://msg.audio-platform.example/play/errorreport")
    Call<CommonResponse<UserLoginOut>> errorReport(@FieldMap Map<String, String> queryMap);

    /**
     * 获取更多订阅流的数据
     */
    @GET("subscribe/list")
    Call<CommonResponse<SubscribeListData>> getSubscribeList(@QueryMap Map<String, String> queryMap);

    /**
     * 是否订阅某个专辑接口
     */
    @GET("issubscribe")
    Call<CommonResponse<CommonResultData>> isSubscribe(@QueryMap Map<String, String> queryMap);

    /**
     * 进行订阅特定专辑
     */
    @GET("subscribe")
    Call<CommonResponse<CommonResultData>> subscribe(@QueryMap Map<String, String> queryMap);

    /**
     * 取消订阅专辑
     */
    @GET("unsubscribe")
    Call<CommonResponse<CommonResultData>> unSubscribe(@QueryMap Map<String, String> queryMap);

    /**
     * 检查是否需要display后台配置的search界面
     */
    @GET("isshow")
    Call<CommonResponse<CommonResultData>> checkSearchCanUse (@QueryMap Map<String, String> queryMap);

    /**
     * app包名请求 - 获取兴趣点列表
     */
    @GET("http://open.audio-platform.example/v2/label/interest/list")
    Call<CommonResponse<List<InterestedProgram>>> getInterestedPrograms (@QueryMap Map<String, String> queryMap);

    /**
     * app包名请求 - 获取订阅流单条数据
     */
    @GET("http://open.audio-platform.example/v2/subscribe/flow/radioId")
    Call<CommonResponse<OneKeyListenData>> getOneKeyListenId(@QueryMap Map<String, Object> queryMap);

    /**
     * app包名请求 - 获取一键播放订阅流数据
     */
    @GET("http://open.audio-platform.example/v2/subscribe/flow")
    Call<CommonResponse<OneKeyListenDataListData>> getOneKeyListenList(@QueryMap Map<String, Integer> queryMap);

    //KEY 常量
    String KEYWORDSSEARCHALLRESULT = "q";
    /**
     * When these are put in the FieldMap of login, their values travel url-encoded in the POST
     * body rather than in the query string.
     */
    String KEY_USER_NAME = "username";
    String KEY_PASSWORD = "password";
    /**
     * KEY_TYPE and TYPE below are both the string "type", so in one map they address the same
     * entry and the later put wins.
     */
    String KEY_TYPE = "type";

    //map key type
    static final String RTYPE = "rtype";
    /**
     * Values must be non-null strings: Retrofit rejects a null value in a QueryMap or FieldMap
     * with an IllegalArgumentException when the call is built.
     */
    static final String RID = "rid";
    /**
     * LAT and LON carry coordinates, as getBroadcastAreaSingle describes; numbers must be turned
     * into strings before they go into the String-typed maps.
     */
    static final String LAT = "lat";
    static final String LON = "lon";
    static final String AREA = "area";
    static final String CID = "cid";
    static final String TYPE = "type";
    /**
     * PAGENUM and PAGESIZE together select a page; their valid ranges are set by the server, not
     * checked here.
     */
    static final String PAGENUM = "pagenum";
    static final String VERSION = "version";
    static final String SORTTYPE = "sorttype";
    static final String PAGESIZE = "pagesize";
    /**
     * ID, AUDIOID, IDS and WORD have no modifiers, yet they are just as public and constant as the
     * static final keys around them.
     */
    String ID = "id";
    String AUDIOID = "audioid";
    /**
     * The map holds one String per key, so several audio ids for the batch audio/details call must
     * already be joined into a single string.
     */
    String IDS = "ids";
    String WORD = "word";
    /**
     * BID, PROGRAMID and CLOCKID name the broadcast and program parameters that the
     * current-program, program-list and program-detail calls describe.
     */
    public static final String BID = "bid";
    public static final String PROGRAMID = "programid";
    public static final String CLOCKID = "clockid";
    /**
     * LENGTH and LIMIT are appended as plain query parameters; Retrofit does not check their
     * values.
     */
    static final String LENGTH = "length";
    static final String LIMIT = "limit";
    static final String AID = "aid";


    /**
     * 用户登录
     */
    @FormUrlEncoded
    @POST
    Call<CommonResponse<UserLoginInfo>> login(@Url String url, @FieldMap Map<String, String> queryMap);

    /**
     * As with login, the endpoint comes from the url argument: a relative url resolves against the
     * Retrofit base URL and an absolute one replaces it. The map is posted as url-encoded form
     * fields, and the reply parses into UserLoginOut, the same model the error-report posts use.
     */
    @FormUrlEncoded
    @POST
    Call<CommonResponse<UserLoginOut>> loginout(@Url String url, @FieldMap Map<String, String> queryMap);
}
