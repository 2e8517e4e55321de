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

import f.b_2;
import f.c.d_2;
import f.c.e_2;
import f.c.f_2;
import f.c.o;
import f.c.u;
import f.c.x;

import java.util.List;
import java.util.Map;

/**
 * Each method maps one server path to a typed call, with its parameters passed in the map
 * argument. Most paths are relative. The label, report and subscribe-flow endpoints instead name a
 * full address on another host. resource/searchall backs two methods, so the same response is read
 * as SearchResultBean or VoiceSearchData depending on which one is called. getOneKeyListenId takes
 * Object map values and getOneKeyListenList takes Integer values. String-only helpers such as
 * BigStringUtil.getKey cannot accept those maps.
 */
public interface ConnectServiceNoRx {

    //-------------------------today page start-----------------------------

    String CLASSIFYID = "classifyid";
    /**
     * Interface fields are implicitly public static final, so these keys are compile-time
     * constants inlined into callers. Changing a value means recompiling every class that uses it.
     * The doc on broadcast/programlist names date as one of its inputs.
     */
    String DATE = "date";

    /**
     * 获取精选专辑列表
     */
    @f_2(a = "carlabelinfo/get")
    b_2<CommonListResponse<SelectionAlbumData>> getSelectionList(@u Map<String, String> queryMap);

    /**
     * 获取热门排行专辑列表
     */
    @f_2(a = "album/top")
    b_2<CommonResponse<AlbumListData>> getHotTopAlbumList(@u Map<String, String> queryMap);

    /**
     * 获取分类下的专辑列表
     */
    @f_2(a = "album/list")
    b_2<CommonResponse<CtgAlbumListData>> getCtgAlbumList(@u Map<String, String> queryMap);
    //-------------------------today page end-----------------------------

    //-------------------------home page start----------------------------

    /**
     * 推荐页 轮播图地址和文字
     */
    @f_2(a = "operate")
    b_2<CommonResponse<RecommendListData>> getRecommendList(@u Map<String, String> queryMap);

    /**
     * 分类接口
     */
    @f_2(a = "category")
    b_2<CommonListResponse<CategoryData>> getCategory(@u Map<String, String> queryMap);


    /**
     * 猜你喜欢
     */
    @f_2(a = "guess")
    b_2<CommonResponse<GuessULikeData>> getGuessULike(@u Map<String, String> queryMap);

    //-------------------------home page end-----------------------------

    //-------------------------album detail start----------------------------

    /**
     * 获取二级分类下面的pgc电台列表
     * <p>
     * 二级分类排序列表
     */
    @f_2(a = "typeradio/list")
    b_2<CommonListResponse<CommonRadioPGC>> getCtgPGCList(@u Map<String, String> queryMap);

    /**
     * PGC信息接口详情
     */
    @f_2(a = "radio/detail")
    b_2<CommonResponse<CommonRadioPGC>> getPgcInfo(@u Map<String, String> queryMap);

    /**
     * PGC分类详情
     */
    @f_2(a = "category/radio")
    b_2<CommonListResponse<CtgData>> getPgcCtgList(@u Map<String, String> queryMap);


    /**
     * PGC列表
     */
    @f_2(a = "radio/list")
    b_2<CommonListResponse<AudioInfo>> getPGCPlaylist(@u Map<String, String> queryMap);
    //-------------------------album detail end-----------------------------

    //-------------------------RadioListGridActivity start----------------------------
    /**
     * 根据id查询专辑信息
     */
    @f_2(a = "album/detail")
    b_2<CommonListResponse<CommonRadioAlbum>> getAlbumInfo(@u Map<String, String> queryMap);

    /**
     * Returns CategoryData like getCategory, but from category/sublist. Which categories come back
     * depends on the keys the caller puts in the map.
     */
    @f_2(a = "category/sublist")
    b_2<CommonListResponse<CategoryData>> getSubCategory(@u Map<String, String> queryMap);
    //-------------------------RadioListGridActivity end----------------------------

    //-------------------------album play start-----------------------------
    /**
     * 根据音频id查询音频详情
     */
    @f_2(a = "audio/detail")
    b_2<CommonResponse<AudioInfo>> getAudioInfo(@u Map<String, String> queryMap);

    /**
     * 批量接口
     * 根据音频ids,批量查询音频详情
     */
    @f_2(a = "audio/details")
    b_2<CommonListResponse<AudioInfo>> getAudiosInfo(@u Map<String, String> queryMap);

    /**
     * 获取专辑播放列表
     */
    @f_2(a = "audio/list")
    b_2<CommonResponse<AlbumAudioListData>> getAlbumPlaylist(@u Map<String, String> queryMap);


    //-------------------------album play end-----------------------------

    //-------------------------search start-----------------------------

    /**
     * 获取搜索建议(提示词)
     */
    @f_2(a = "resource/suggestionword")
    b_2<CommonListResponse<String>> getSuggestion(@u Map<String, String> queryMap);

    /**
     * 获取keywords搜索全部结果
     */
    @f_2(a = "resource/searchall")
    b_2<CommonListResponse<SearchResultBean>> getKeywordsSearchAllResult(@u Map<String, String> queryMap);

    /**
     * 语音搜索全部结果
     */
    @f_2(a = "resource/searchall")
    b_2<CommonListResponse<VoiceSearchData>> getVoiceSearchResult (@u Map<String, String> queryMap);

    /**
     * 语音搜索分条目分别搜结果
     */
    @f_2(a = "resource/searchtype")
    b_2<CommonResponse<VoiceSearchListData>> getVoiceSearchResultByType (@u Map<String, String> queryMap);
    //-------------------------search end----------------------------

    //-------------------------program play detail start----------------------------
    /**
     * 根据plid,rid (program id和广播在线标识id，listoneurl中的RId变量) 获取当前正在播出的列表详情。
     */
    @f_2(a = "broadcast/currentprogram")
    b_2<CommonResponse<BroadcastRadioPlayItem>> getBroadcastCurrentProgram(@u Map<String, String> queryMap);

    /**
     * 根据cid或者rid，date，bid，获取一天的播出的节目列表
     */
    @f_2(a = "broadcast/programlist")
    b_2<CommonListResponse<BroadcastRadioPlayItem>> getBroadcastProgramList(@u Map<String, String> queryMap);

    /**
     * 根据rid、clockid、 Y-m-d格式日期date、bid、type (1=播放 0 =点播) 获取倒播流的真实播放地址
     */
    @f_2(a = "program/detail")
    b_2<CommonResponse<BroadcastRadioPlayItem>> getBroadcastProgramDetail(@u Map<String, String> queryMap);


    //-------------------------program play detail end----------------------------


    /**
     * 综合频道电台列表获取全部广播电台（不包括回播电台）
     */
    @f_2(a = "broadcast/list")
    b_2<CommonResponse<BroadcastRadioDetailListData>> getBroadcastList(@u Map<String, String> queryMap);

    /**
     * Wraps a single BroadcastRadioDetailData, while getBroadcastList wraps a
     * BroadcastRadioDetailListData.
     */
    @f_2(a = "broadcast/detail")
    b_2<CommonResponse<BroadcastRadioDetailData>> getBroadcastDetail(@u Map<String, String> queryMap);

    /**
     * 根据电台id获取改电台可以播放的电台列表
     */
    @f_2(a = "broadcast/date")
    b_2<CommonListResponse<AreaData>> getBroadcastDate(@u Map<String, String> queryMap);

    /**
     * 根据电台id获取改电台可以播放的电台列表
     */
    @f_2(a = "broadcast/arealist")
    b_2<CommonListResponse<AreaData>> getBroadcastArea(@u Map<String, String> queryMap);

    /**
     * 根据经纬度或者默认获取所在的整个电台列表的信息。
     */
    @f_2(a = "broadcast/getarea")
    b_2<CommonResponse<AreaData>> getBroadcastAreaSingle(@u Map<String, String> queryMap);

    /**
     * 综合频道电台列表获取广播电台分类（包括回播电台分类）
     */
    @f_2(a = "category/broadcast")
    b_2<CommonListResponse<BroadcastRadioCtgData>> getBroadcastCtg(@u Map<String, String> queryMap);

    //-------------------------other start-----------------------------

    /**
     * app初始化,获取openid
     */
    @f_2(a = "app/init")
    b_2<CommonResponse<OpenIdData>> getOpenId(@u Map<String, String> queryMap);

    /**
     * 活跃上报
     */
    @e_2
    @o(a = "http://open.audio-platform.example/v2/label/user/bind")
    b_2<CommonResponse<CommonResultData>> activateInfo(@d_2 Map<String, String> queryMap);

    /**
     * 活跃上报
     */
    @e_2
    @o
    b_2<CommonResponse<OpenIdData>> activeApp(@x String url, @d_2 Map<String, String> queryMap);

    /**
     * 检查App是否需要更新
     */
    @f_2(a = "app/version")
    b_2<CommonResponse<UpdateData>> checkAppUpdate(@u Map<String, String> queryMap);

    /**
     * 播放界面 获取是否有相关专辑
     */
    @f_2(a = "album/related")
    b_2<CommonListResponse<AlbumShowDetailData>> getRelateAlbumList(@u Map<String, String> queryMap);

    /**
     * 通用的事件上报
     */
    @f_2(a = "http://msg.audio-platform.example/c.gif")
    b_2<String> commonEventUpload(@u Map<String, String> queryMap);

    /**
     * 错误事件上报
     */
    @e_2
    @o(a = "http://msg.audio-platform.example/e.gif")
    b_2<CommonResponse<UserLoginOut>> errorEventUpload(@d_2 Map<String, String> queryMap);

    /**
     * 播放错误提交到服务端
     */
    @e_2
    @o(a = "http://msg.audio-platform.example/play/errorreport")
    b_2<CommonResponse<UserLoginOut>> errorReport(@d_2 Map<String, String> queryMap);

    /**
     * 获取更多订阅流的数据
     */
    @f_2(a = "subscribe/list")
    b_2<CommonResponse<SubscribeListData>> getSubscribeList(@u Map<String, String> queryMap);

    /**
     * 是否订阅某个专辑接口
     */
    @f_2(a = "issubscribe")
    b_2<CommonResponse<CommonResultData>> isSubscribe(@u Map<String, String> queryMap);

    /**
     * 进行订阅特定专辑
     */
    @f_2(a = "subscribe")
    b_2<CommonResponse<CommonResultData>> subscribe(@u Map<String, String> queryMap);

    /**
     * 取消订阅专辑
     */
    @f_2(a = "unsubscribe")
    b_2<CommonResponse<CommonResultData>> unSubscribe(@u Map<String, String> queryMap);

    /**
     * 检查是否需要display后台配置的search界面
     */
    @f_2(a = "isshow")
    b_2<CommonResponse<CommonResultData>> checkSearchCanUse (@u Map<String, String> queryMap);

    /**
     * app包名请求 - 获取兴趣点列表
     */
    @f_2(a = "http://open.audio-platform.example/v2/label/interest/list")
    b_2<CommonResponse<List<InterestedProgram>>> getInterestedPrograms (@u Map<String, String> queryMap);

    /**
     * app包名请求 - 获取订阅流单条数据
     */
    @f_2(a = "http://open.audio-platform.example/v2/subscribe/flow/radioId")
    b_2<CommonResponse<OneKeyListenData>> getOneKeyListenId(@u Map<String, Object> queryMap);

    /**
     * app包名请求 - 获取一键播放订阅流数据
     */
    @f_2(a = "http://open.audio-platform.example/v2/subscribe/flow")
    b_2<CommonResponse<OneKeyListenDataListData>> getOneKeyListenList(@u Map<String, Integer> queryMap);

    //KEY 常量
    String KEYWORDSSEARCHALLRESULT = "q";
    /**
     * These keys go into the same String maps as the constants below, so their values must not
     * collide unless the same parameter is meant.
     */
    String KEY_USER_NAME = "username";
    String KEY_PASSWORD = "password";
    /**
     * KEY_TYPE and TYPE both hold "type". A map that receives both keeps only the value put last.
     */
    String KEY_TYPE = "type";

    //map key type
    static final String RTYPE = "rtype";
    /**
     * The static final modifiers add nothing, because interface fields are public static final
     * either way. RID and ID have the same visibility.
     */
    static final String RID = "rid";
    static final String LAT = "lat";
    static final String LON = "lon";
    static final String AREA = "area";
    static final String CID = "cid";
    static final String TYPE = "type";
    static final String PAGENUM = "pagenum";
    static final String VERSION = "version";
    static final String SORTTYPE = "sorttype";
    static final String PAGESIZE = "pagesize";
    String ID = "id";
    String AUDIOID = "audioid";
    /**
     * The batch method audio/details is documented as taking several audio ids, unlike AUDIOID for
     * a single lookup.
     */
    String IDS = "ids";
    String WORD = "word";
    /**
     * Explicit public is likewise redundant here. BID, PROGRAMID and CLOCKID behave exactly like
     * the unmarked constants.
     */
    public static final String BID = "bid";
    public static final String PROGRAMID = "programid";
    public static final String CLOCKID = "clockid";
    static final String LENGTH = "length";
    static final String LIMIT = "limit";
    static final String AID = "aid";


    /**
     * 用户登录
     */
    @e_2
    @o
    b_2<CommonResponse<UserLoginInfo>> login(@x String url, @d_2 Map<String, String> queryMap);

    /**
     * As with login and activeApp, the annotation fixes no address and the caller passes a url
     * string. UserLoginOut is also the result type of errorEventUpload and errorReport.
     */
    @e_2
    @o
    b_2<CommonResponse<UserLoginOut>> loginout(@x String url, @d_2 Map<String, String> queryMap);
}
