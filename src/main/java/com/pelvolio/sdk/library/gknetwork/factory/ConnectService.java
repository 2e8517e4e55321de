package com.pelvolio.sdk.library.gknetwork.factory;

import c.a.f_2;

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

import f.c.d_2;
import f.c.e_2;
import f.c.o;
import f.c.u;
import f.c.x;

import java.util.Map;

/**
 * @description 接口服务定义
 */

public interface ConnectService {

    /**
     * * 获取OpenId
     */
    @f.c.f_2(a = "app/init")
    f_2<CommonResponse<OpenIdData>> getOpenId(@u Map<String, String> params);

    /**
     * * 激活app
     */
    @e_2
    @o
    f_2<CommonResponse<OpenIdData>> activeApp(@x String url,
                                                            @d_2 Map<String, String> params);

    /**
     * * 专辑基本信息
     */
    @f.c.f_2(a = "album/detail")
    f_2<CommonListResponse<CommonRadioAlbum>> getAlbumInfo(@u Map<String, String> params);

    /******************************** 参数键值设置 ********************************/
    String VERSION = "version";

    /**
     * * PGC电台基本信息
     */
    @f.c.f_2(a = "radio/detail")
    f_2<CommonResponse<CommonRadioPGC>> getPgcInfo(@u Map<String, String> params);

    /**
     * Parameter keys. Fields in an interface are implicitly public static final, so these
     * constants can sit between the methods without becoming part of the service. Each one is the
     * key under which a value goes into a params map.
     */
    String ID = "id";

    String AID = "aid";

    String AUDIOID = "audioid";

    String CID = "cid";

    /**
     * The maps hold only strings, so numbers are passed as text. Page 2 with 20 items per page is
     * "2" and "20".
     */
    String PAGENUM = "pagenum";

    String PAGESIZE = "pagesize";


    /**
     * * 获取某分类下热门专辑列表接口-全部
     */
    @f.c.f_2(a = "album/list")
    f_2<CommonResponse<CtgAlbumListData>> getCtgAlbumList(@u Map<String, String> params);

    /**
     * * 获取某分类下热门专辑列表接口-PGC
     */
    @f.c.f_2(a = "typeradio/list")
    f_2<CommonListResponse<CommonRadioPGC>> getCtgPGCList(@u Map<String, String> params);


    /**
     * * 获取相关专辑列表接口
     */
    @f.c.f_2(a = "album/related")
    f_2<CommonListResponse<AlbumShowDetailData>> getRelateAlbumList(@u Map<String, String> params);

    /**
     * * 获取人气电台列表接口
     */
    @f.c.f_2(a = "album/top")
    f_2<CommonResponse<AlbumListData>> getHotTopAlbumList(@u Map<String, String> params);


    /**
     * * 获取与个性推荐列表
     */
    @f.c.f_2(a = "operate")
    f_2<CommonResponse<RecommendListData>> getRecommendList(@u Map<String, String> params);


    /**
     * * 获取分类标签
     */
    @f.c.f_2(a = "category/radio")
    f_2<CommonListResponse<CtgData>> getPgcCtgList(@u Map<String, String> params);

    /**
     * * 获取精选模块数据
     */
    @f.c.f_2(a = "carlabelinfo/get")
    f_2<CommonListResponse<SelectionAlbumData>> getSelectionList(@u Map<String, String> params);

    /**
     * * 获取声音单条信息
     */
    @f.c.f_2(a = "audio/detail")
    f_2<CommonResponse<AudioInfo>> getAudioInfo(@u Map<String, String> params);

    /**
     * * 获取多条声音信息
     */
    @f.c.f_2(a = "audio/details")
    f_2<CommonListResponse<AudioInfo>> getAudiosInfo(@u Map<String, String> params);

    /**
     * * 获取多条PGC电台情况
     */
    @f.c.f_2(a = "radio/list")
    f_2<CommonListResponse<AudioInfo>> getPGCPlaylist(@u Map<String, String> params);

    /**
     * * 获取多条Album电台情况
     */
    @f.c.f_2(a = "audio/list")
    f_2<CommonResponse<AlbumAudioListData>> getAlbumPlaylist(@u Map<String, String> params);

    /**
     * A params value is a single String, so several ids under IDS must be joined into one string
     * before the call.
     */
    String PROGRAMID = "programid";
    String RTYPE = "rtype";
    String IDS = "ids";

    /**
     * 获取广播列表
     */
    @f.c.f_2(a = "broadcast/list")
    f_2<CommonResponse<BroadcastRadioDetailListData>> getBroadcastList(@u Map<String, String> params);

    /**
     * 获取广播详情
     */
    @f.c.f_2(a = "broadcast/detail")
    f_2<CommonResponse<BroadcastRadioDetailData>> getBroadcastDetail(@u Map<String, String> params);

    String RID = "rid";

    /**
     * 获取频道节目单当前播放节目
     */
    @f.c.f_2(a = "broadcast/currentprogram")
    f_2<CommonResponse<BroadcastRadioPlayItem>> getBroadcastCurrentProgram(@u Map<String, String> params);

    /**
     * 获取频道节目单列表
     */
    @f.c.f_2(a = "broadcast/programlist")
    f_2<CommonListResponse<BroadcastRadioPlayItem>> getBroadcastProgramList(@u Map<String, String> params);

    /**
     * 获取节目明细
     */
    @f.c.f_2(a = "program/detail")
    f_2<CommonResponse<BroadcastRadioPlayItem>> getBroadcastProgramDetail(@u Map<String, String> params);

    /**
     * Same key text as KEY_TYPE below; both put a value under "type".
     */
    String TYPE = "type";

    /**
     * 根据分类获取广播列表
     */
    @f.c.f_2(a = "category/broadcast")
    f_2<CommonListResponse<BroadcastRadioCtgData>> getBroadcastCtg(@u Map<String, String> params);

    String AREA = "area";

    /**
     * 根据地区获取广播列表
     */
    @f.c.f_2(a = "broadcast/arealist")
    f_2<CommonListResponse<AreaData>> getBroadcastArea(@u Map<String, String> params);

    /**
     * 获取单条频率的信息
     */
    @f.c.f_2(a = "broadcast/getarea")
    f_2<CommonResponse<AreaData>> getBroadcastAreaSingle(@u Map<String, String> params);

    String BID = "bid";

    String DATE = "date";

    String CLASSIFYID = "classifyid";

    /**
     * 根据日期获取广播列表
     */
    @f.c.f_2(a = "broadcast/date")
    f_2<CommonListResponse<AreaData>> getBroadcastDate(@u Map<String, String> params);

    /**
     * 获取分类列表
     */
    @f.c.f_2(a = "category")
    f_2<CommonListResponse<CategoryData>> getCategory(@u Map<String, String> params);

    /**
     * 获取分类列表
     */
    @f.c.f_2(a = "category/sublist")
    f_2<CommonListResponse<CategoryData>> getSubCategory(@u Map<String, String> params);

    /**
     * 订阅
     */
    @f.c.f_2(a = "subscribe")
    f_2<CommonResponse<CommonResultData>> subscribe(@u Map<String, String> params);

    /**
     * 取消订阅
     */
    @f.c.f_2(a = "unsubscribe")
    f_2<CommonResponse<CommonResultData>> unSubscribe(@u Map<String, String> params);

    /**
     * 是否已订阅
     */
    @f.c.f_2(a = "issubscribe")
    f_2<CommonResponse<CommonResultData>> isSubscribe(@u Map<String, String> params);

    /**
     * 获得订阅列表
     */
    @f.c.f_2(a = "subscribe/list")
    f_2<CommonResponse<SubscribeListData>> getSubscribeList(@u Map<String, String> params);


    /**
     * 猜你喜欢
     */
    @f.c.f_2(a = "guess")
    f_2<CommonResponse<GuessULikeData>> getGuessULike(@u Map<String, String> params);

    /**
     * Duplicates TYPE's text "type". A map holds one value per key, so setting both in the same
     * map keeps only the last one put.
     */
    String KEY_TYPE = "type";

    /**
     * 检查版本更新
     */
    @f.c.f_2(a = "app/version")
    f_2<CommonResponse<UpdateData>> checkAppUpdate(@u Map<String, String> params);


    /**
     * 搜索是否开启
     */
    @f.c.f_2(a = "isshow")
    f_2<CommonResponse<CommonResultData>> checkSearchCanUse(@u Map<String, String> params);

    /**
     * WORD and LIMIT sit beside getSuggestion, whose result is a list of plain strings.
     */
    String WORD = "word";

    String LIMIT = "limit";

    /**
     * 搜索联想
     */
    @f.c.f_2(a = "resource/suggestionword")
    f_2<CommonListResponse<String>> getSuggestion(@u Map<String, String> params);


    /**
     * The search keyword is sent under the short key "q", not under a key spelled like the
     * constant. getKeywordsSearchAllResult and getVoiceSearchResult use the same path,
     * "resource/searchall".
     */
    String KEYWORDSSEARCHALLRESULT = "q";

    /**
     * Coordinates go in as text. Double.toString writes values below 0.001 in exponent form, so
     * 0.0005 becomes "5.0E-4"; format them before putting them in the map.
     */
    String LAT = "lat";

    String LON = "lon";

    /**
     * 关键字搜索
     */
    @f.c.f_2(a = "resource/searchall")
    f_2<CommonListResponse<SearchResultBean>> getKeywordsSearchAllResult(@u Map<String, String> params);


    /**
     * Form keys for login. login and loginout carry no path string in their annotations and take
     * the request URL as their first argument instead.
     */
    String KEY_USER_NAME = "username";

    String KEY_PASSWORD = "password";

    /**
     * 登陆
     */
    @e_2
    @o
    f_2<CommonResponse<UserLoginInfo>> login(@x String url, @d_2 Map<String, String> params);


    /**
     * 退出登陆
     */
    @e_2
    @o
    f_2<CommonResponse<UserLoginOut>> loginout(@x String url, @d_2 Map<String, String> params);

    /**
     * 获取语音搜索结果
     */
    @f.c.f_2(a = "resource/searchall")
    f_2<CommonListResponse<VoiceSearchData>> getVoiceSearchResult(@u Map<String, String> params);

    /**
     * The by-type voice search below goes to "resource/searchtype", not the "resource/searchall"
     * path of getVoiceSearchResult.
     */
    String LENGTH = "length";
    String SORTTYPE = "sorttype";

    /**
     * 获取语音搜索结果更多接口
     */
    @f.c.f_2(a = "resource/searchtype")
    f_2<CommonResponse<VoiceSearchListData>> getVoiceSearchResultByType(@u Map<String, String> params);

    /**
     * The three upload methods after this key put a full http address in their annotation rather
     * than a relative path such as "audio/list". commonEventUpload alone returns f_2 of String
     * instead of a response wrapper.
     */
    String CLOCKID = "clockid";

    /**
     * 普通事件日志上报
     */
    @f.c.f_2(a = "http://msg.audio-service.example/c.gif")
    f_2<String> commonEventUpload(@u Map<String, String> params);

    /**
     * 异常事件日志上报
     */
    @e_2
    @o(a = "http://msg.audio-service.example/e.gif")
    f_2<CommonResponse<UserLoginOut>> errorEventUpload(@d_2 Map<String, String> params);

    /**
     * 电台无法播放时的反馈接口
     */
    @e_2
    @o(a = "http://msg.audio-service.example/play/errorreport")
    f_2<CommonResponse<UserLoginOut>> errorReport(@d_2 Map<String, String> params);

}
