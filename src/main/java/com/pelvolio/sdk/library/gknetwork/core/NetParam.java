/*
 * Holds two separate groups of static values for the request layer. The first is a run of integer
 * request identifiers, numbered one after another from 5901 to 5946, with one per remote call. The
 * second is a set of mutable boolean cache switches, one per request. The switches are not indexed
 * by identifier: each is tied to its call only by a name that echoes the matching ConnectService
 * method, so code must pick the right field by name. Several identifiers at the end of the range
 * have no switch, and three small integer cache modes at the top stand apart from both groups.
 */
package com.pelvolio.sdk.library.gknetwork.core;

public class NetParam {

    /**
     * These are three distinct mode values, 0, 1 and 2. They are plain ints, so nothing stops a
     * caller from passing any other int where one of them is expected, and they are independent of
     * the boolean switches further down.
     */
    public static final int NO_CACHE = 0;
    public static final int READ_CACHE = 1;
    public static final int WRITE_CACHE = 2;

    /**
     * 获取OpenId
     *
     */
    public static final int GETOPENID = 5901;

    /**
     * 激活app
     */
    public static final int ACTIVEAPP = 5902;

    /**
     * 专辑接口
     */
    public static final int GETALBUMINFO = 5903;

    /**
     * PGC 电台基本信息接口
     */
    public static final int GETPGCINFO = 5904;

    /**
     * 获取某分类下热门专辑列表接口-全部
     */
    public static final int GETCTGALBUMLIST = 5905;

    /**
     * 获取某分类下热门专辑列表接口-pgc
     */
    public static final int GETCTGPGCLIST = 5906;

    /**
     * 获取与当前电台相关的电台列表
     */
    public static final int GETRELATEALBUMLIST = 5907;

    /**
     * 获取人气电台
     */
    public static final int GETHOTTOPALBUMLIST = 5908;

    /**
     * 获取个性推荐
     */
    public static final int GETRECOMMENDLIST = 5909;

    /**
     * 获取电台分类列表
     */
    public static final int GETPGCCTGLIST = 5910;

    /**
     * 获取首页精选模块接口
     */
    public static final int GETSELECTIONLIST = 5911;

    /**
     * 获取声音条的基本信息
     */
    public static final int GETAUDIOINFO = 5912;

    /**
     * 获取声音信息列表
     */
    public static final int GETAUDIOSINFO = 5913;

    /**
     * 获取PGC电台列表
     */
    public static final int GETPGCPLAYLIST = 5914;

    /**
     * Identifier for the album playlist call, which ConnectService.getAlbumPlaylist sends to the
     * relative path audio/list; it keeps the numbering continuous between 5914 and 5916.
     */
    public static final int GETALBUMPLAYLIST = 5915;

    /**
     * 获取广播列表
     */
    public static final int GETBROADCASTLIST = 5916;

    /**
     * 获取广播详情
     */
    public static final int GETBROADCASTDETAIL = 5917;

    /**
     * 获取广播当前播放的节目
     */
    public static final int GETBROADCASTCURRENTPROGRAM = 5918;

    /**
     * 获取频道节目单列表接口
     */
    public static final int GETBROADCASTPROGRAMLIST = 5919;

    /**
     * 频道节目单详情接口
     */
    public static final int GETBROADCASTPROGRAMDETAIL = 5920;

    /**
     * 根据类型获取广播
     */
    public static final int GETBROADCASTCTG = 5921;

    /**
     * 根据地区获取广播
     */
    public static final int GETBROADCASTAREA = 5922;

    /**
     * 根据日期获取广播
     */
    public static final int GETBROADCASTDATE = 5923;

    /**
     * 获取分类列表
     */
    public static final int GETCATEGORY = 5924;

    /**
     * 获取分类列表
     */
    public static final int GETSUBCATEGORY = 5925;

    /**
     * 订阅
     */
    public static final int SUBSCRIBE = 5926;

    /**
     * 取消订阅
     */
    public static final int UNSUBSCRIBE = 5927;

    /**
     * 是否已订阅
     */
    public static final int ISSUBSCRIBE = 5928;

    /**
     * 获得订阅列表
     */
    public static final int GETSUBSCRIBELIST = 5929;

    /**
     * 猜你喜欢
     */
    public static final int GETGUESSULIKE = 5930;

    /**
     * 检查版本更新
     */
    public static final int CHECKAPPUPDATE = 5931;

    /**
     * 是否开启搜索
     */
    public static final int CHECKSEARCHCANUSE = 5932;

    /**
     * 搜索联想
     */
    public static final int GETSUGGESTION = 5933;

    /**
     * 关键字搜索
     */
    public static final int GETKEYWORDSSEARCHALLRESULT = 5934;

    /**
     * 登陆
     */
    public static final int LOGIN = 5935;

    /**
     * 退出登陆
     */
    public static final int LOGINOUT = 5936;

    /**
     * 语音搜索
     */
    public static final int GETVOICESEARCHRESULT = 5937;

    /**
     * 语音搜索--按类型搜索
     */
    public static final int GETVOICESEARCHRESULTBYTYPE = 5938;

    /**
     * 获取单个区域
     */
    public static final int GETBROADCASTAREA_SINGLE = 5939;

    /**
     * 普通事件
     */
    public static final int COMMONEVENTUPLOAD = 5940;

    /**
     * 异常事件
     */
    public static final int ERROREVENTUPLOAD = 5941;

    /**
     * 当电台无法播放时的反馈接口
     */
    public static final int ERRORREPORT = 5942;

    /**
     * 获取用户可能感兴趣的节目
     */
    public static final int GET_INTERESTED_PROGRAMS = 5943;

    /**
     * 获得专辑激活等信息
     */
    public static final int ACTIVATE_INFO = 5944;

    /**
     * 获取一键听列表
     */
    public static final int GET_ONEKEY_LISTEN_LIST = 5945;

    /**
     * 获取一键听节目列表id
     */
    public static final int GET_ONEKEY_LISTEN_ID = 5946;

    /******************************** 参数缓存设置 ********************************/
    public static boolean GETOPENID_cache = false;
    
    /**
     * Every switch here is public, static and not final, so any code can reassign it at runtime
     * and the new value applies to all later readers in the process; the values below are only the
     * starting defaults.
     */
    public static boolean activeApp_cache = false;
    
    public static boolean getAlbumInfo_cache = false;
    
    public static boolean getPgcInfo_cache = false;
    
    public static boolean getCtgAlbumList_cache = false;
    
    public static boolean getCtgPGCList_cache = false;
    
    public static boolean getRelateAlbumList_cache = false;
    
    public static boolean getHotTopAlbumList_cache = false;
    
    /**
     * One of only two switches that start as true, the other being getCategory_cache; every other
     * switch starts false.
     */
    public static boolean getRecommendList_cache = true;
    
    public static boolean getPgcCtgList_cache = false;
    
    public static boolean getSelectionList_cache = false;
    
    public static boolean getAudioInfo_cache = false;
    
    public static boolean getAudiosInfo_cache = false;

    public static boolean getPGCPlaylist_cache = false;

    /**
     * Tied to GETALBUMPLAYLIST and ConnectService.getAlbumPlaylist by name only, so renaming one
     * of them does not rename the others.
     */
    public static boolean getAlbumPlaylist_cache = false;

    public static boolean getBroadcastList_cache = false;

    public static boolean getBroadcastDetail_cache = false;

    public static boolean getBroadcastCurrentProgram_cache = false;

    public static boolean getBroadcastProgramList_cache = false;

    public static boolean getBroadcastProgramDetail_cache = false;

    public static boolean getBroadcastCtg_cache = false;

    public static boolean getBroadcastArea_cache = false;

    /**
     * Its name does not follow the identifier GETBROADCASTAREA_SINGLE letter for letter but does
     * match ConnectService.getBroadcastAreaSingle, so look it up by the method name.
     */
    public static boolean getBroadcastAreaSingle_cache = false;

    public static boolean getBroadcastDate_cache = false;

    /**
     * Starts as true, like getRecommendList_cache, and covers getCategory only; getSubCategory has
     * its own switch, which starts false.
     */
    public static boolean getCategory_cache = true;

    public static boolean getSubCategory_cache = false;

    public static boolean subscribe_cache = false;

    public static boolean unSubscribe_cache = false;

    public static boolean isSubscribe_cache = false;

    public static boolean getSubscribeList_cache = false;

    public static boolean getGuessULike_cache = false;

    public static boolean checkAppUpdate_cache = false;

    public static boolean checkSearchCanUse_cache = false;

    public static boolean getSuggestion_cache = false;

    public static boolean getKeywordsSearchAllResult_cache = false;

    public static boolean login_cache = false;

    public static boolean loginout_cache = false;

    public static boolean getVoiceSearchResult_cache = false;

    public static boolean getVoiceSearchResultByType_cache = false;

    public static boolean commonEventUpload_cache = false;

    /**
     * This is the last switch. The identifiers from ERRORREPORT through GET_ONEKEY_LISTEN_ID have
     * no switch, and ConnectService.errorReport has none either, so any lookup by name must handle
     * that absence.
     */
    public static boolean errorEventUpload_cache = false;
}
