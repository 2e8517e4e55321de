/*
 * Collects the relative request paths of the remote content service and the names of the request
 * parameters, all as static final String constants with no methods and no state. Most paths join a
 * private prefix (the version, resource or au segment) to a fixed suffix. Every operand is itself
 * a constant, so each result is a compile-time constant that the compiler folds and copies into
 * any class that reads it, and a prefix change reaches callers only after they are recompiled.
 * Several paths write their prefix out as literal text, so they do not follow a change to the
 * prefix constants.
 */
package com.pelvolio.opensdk.api;

/**
 * Kaola OpenSdk所有 API PARAMS
 */

public final class KaolaApiConstant {

    /**
     * Version segment put in front of most service paths. The au, buy and third-party groups
     * further down write /v2 out themselves or leave it out, so changing this value does not move
     * them.
     */
    private static final String KAOLA_VERSION = "/v2";

    /**
     * Prefix for the hot-word, suggestion and search paths, which carry no version segment;
     * SEARCH_ALL folds to /resource/searchall.
     */
    private static final String RESOURCE = "/resource";

    /**
     * Built by plain concatenation with no separator added, so every suffix in this class supplies
     * its own leading slash: /v2 plus /recommend gives /v2/recommend.
     */
    public static final String RECOMMEND = KAOLA_VERSION + "/recommend";

    /**
     * 获取临时Code
     */
    public static final String FETCH_CODE = KAOLA_VERSION + "/oauth2/fetchcode";

    /**
     * 获取二维码和对应的ID，此ID用于验证当次登录的临时code状态。
     */
    public static final String GET_QR_CODE = KAOLA_VERSION + "/oauth2/qrcode";

    /**
     * 根据二维码ID获取此二维码的临时code和临时code状态
     */
    public static final String CHECK_QR_STATUS = KAOLA_VERSION + "/oauth2/qrcheck";


    /**
     * 根据用户授权的临时Code获取AccessToken
     */
    public static final String GET_TOKEN_AND_BIND = KAOLA_VERSION + "/oauth2/token";
    /**
     * 用户刷新token
     */
    public static final String REFRESH_TOKEN = KAOLA_VERSION + "/oauth2/refreshtoken";
    /**
     * 获取完成二维码同时，可以与用户已有账号进行关联
     */
    public static final String LINK_ACCOUNT = KAOLA_VERSION + "/api/checkUidAndToken";

    /**
     * SUBSCRIBE and UNSUBSCRIBE repeat the same /authuser text instead of referring to this
     * constant. AUTH_USER further down holds the same segment without the version prefix.
     */
    public static final String AUTHUSER = KAOLA_VERSION + "/authuser";

    /**
     * 软解授权
     */
    public static final String REVOKE_AUTHORIZATION = KAOLA_VERSION + "/oauth2/revoke";
    /**
     * 获取订阅列表
     */
    public static final String GET_SUBSCRIBE_LIST = KAOLA_VERSION + "/subscribelist";

    /**
     * 订阅 电台
     */
    public static final String SUBSCRIBE = KAOLA_VERSION + "/authuser/subscribe";
    /**
     * 获取专辑详情信息
     */
    public static final String GET_ALBUM_DETAILS = KAOLA_VERSION + "/album/detail";
    /**
     * 获取单个音频详情信息
     */
    public static final String GET_AUDIO_DETAILS_SINGLE = KAOLA_VERSION + "/audio/detail";

    /**
     * 获取节目详情 ，列表
     */
    public static final String GET_AUDIO_DETAILS_MULTIPLE = KAOLA_VERSION + "/audio/details";

    public static final String GET_AUDIO_LIST = KAOLA_VERSION + "/audio/list";
    /**
     * 获取播放信息
     */
    public static final String GET_AUDIO_PLAYINFO_SINGLE = KAOLA_VERSION + "/audio/playInfo";

    /**
     * 取消订阅
     */
    public static final String UNSUBSCRIBE = KAOLA_VERSION + "/authuser/unsubscribe";

    /**
     * 保存用户的收听历史记到服务器
     */
    public static final String SAVE_LISTENING_HISTORY = KAOLA_VERSION + "/authuser/savehistory";

    /**
     * 获取听历史记录
     */
    public static final String GET_HISTORY_LIST = KAOLA_VERSION + "/authuser/listhistory";

    /**
     * 清除收听历史记录
     */
    public static final String CLEAR_LISTENING_HISTORY = KAOLA_VERSION + "/authuser/clearhistory";
    /**
     * 获取是否订阅
     * authuser : all
     */
    public static final String CHECK_IS_SUBSCRIBE = KAOLA_VERSION + "/authuser/issubscribe";

    /**
     * Ends with a question mark, so any text a caller appends falls into the query part of the
     * request. The live-play paths here share the /v2/liveplay prefix with
     * GET_CHAT_ROOM_TOKEN_BY_ID further down.
     */
    public static final String REQUEST_KAOLA_LIVE_INFO = KAOLA_VERSION + "/liveplay/detail?";//直播房间信息
    public static final String REQUEST_KAOLA_CHAT_ROOM_TOKEN = KAOLA_VERSION + "/liveplay/getaccount";//获取用户账号与密码
    /**
     * Folds to /v2/wx/wechatConnect/sendCacheMessage. Unlike the third-party group that follows,
     * it carries the version segment.
     */
    public static final String REQUEST_KAOLA_WX_CONNECT = KAOLA_VERSION + "/wx/wechatConnect/sendCacheMessage";
    /**----------------第三方用户login----------------*/
    public static final String REQUEST_K_RADIO_LOGIN = "/thirdpart/user/login";
    /**----------------第三方用户logout----------------*/
    public static final String REQUEST_K_RADIO_LOGOUT = "/thirdpart/user/loginout";
    /**----------------第三方用户手机号是否已注册----------------*/
    public static final String REQUEST_K_RADIO_PHONE_IS_REGISTERED = "/thirdpart/register/isregistered";
    /**----------------第三方用户验证码----------------*/
    public static final String REQUEST_K_RADIO_VALIDATE_CODE = "/thirdpart/register/validatecode";
    /**----------------第三方用户注册----------------*/
    public static final String REQUEST_K_RADIO_REGISTER = "/thirdpart/register/register";
    /**----------------第三方激活----------------*/
    public static final String REQUEST_K_RADIO_ACTIVATE_PAGE = "/thirdpart/activate/mainpage";
    /**
     * The activation, init and token-refresh paths of the third-party group begin directly with
     * /thirdpart and have no version segment, as do the login, logout and register paths above
     * them.
     */
    public static final String REQUEST_K_RADIO_ACTIVATION = "/thirdpart/activate/active";
    public static final String REQUEST_K_RADIO_ACTIVATION_INIT = "/thirdpart/activate/init";
    public static final String REQUEST_K_RADIO_REFRESH_TOKEN = "/thirdpart/activate/refreshtoken";


    /**
     * 检查是否已激活
     */
    public static final String REQUEST_KAOLA_ACTIVATE = KAOLA_VERSION + "/app/active";


    /**
     * Not the same target as REQUEST_K_RADIO_ACTIVATION_INIT: this one folds to /v2/app/init,
     * while that one is /thirdpart/activate/init.
     */
    public static final String REQUEST_KAOLA_INIT = KAOLA_VERSION + "/app/init";//激活
    /**
     * 获取音频名称推荐词
     */
    public static final String GET_HOT_WORDS = RESOURCE + "/autoSearchwords";
    /**
     * 获取音频内容推荐词
     */
    public static final String GET_SUGGESTED_WORDS = RESOURCE + "/autoSuggestionall";
    /**
     * 搜索分类
     */
    public static final String SEARCH_BY_TYPE = RESOURCE + "/searchtype";
    /**
     * 统一搜索
     */
    public static final String SEARCH_ALL = RESOURCE + "/searchall";
    /**
     * 语义搜索
     */
    public static final String SEARCH_BY_SEMANTICS = RESOURCE + "/voice/searchall";
    /**
     * 获取用户兴趣标签列表
     */
    public static final String GET_INTEREST_TAG_LIST_LOGINED =
            KAOLA_VERSION + "/authuser/rectaglist";
    /**
     * 获取未登录的用户兴趣标签列表
     */
    public static final String GET_INTEREST_TAG_LIST_UNLOGINED =
            KAOLA_VERSION + "/recommend/rectag/list";
    /**
     * 保存用户兴趣标签
     */
    public static final String SAVE_INTEREST_TAG =
            KAOLA_VERSION + "/recommend/user/tag";
    /**
     * 保存用户基本属性
     */
    public static final String SAVE_USER_ATTRIBUTE =
            KAOLA_VERSION + "/recommend/user/attribute";
    /**
     * 保存设备信息
     */
    public static final String SAVE_DEVICE_INFO =
            KAOLA_VERSION + "/recommend/device/info";
    /**
     * 保存第三方用户
     */
    public static final String SAVE_THIRD_USER =
            KAOLA_VERSION + "/authuser/thirduser";
    /**
     * 查询某个电台信息
     */
    public static final String GET_RADIO_DETAILS =
            KAOLA_VERSION + "/radio/detail";


    /**
     * 查询电台信息列表
     */
    public static final String GET_RADIO_LIST =
            KAOLA_VERSION + "/radio/list";

    /**
     * 查询频道信息
     */
    public static final String GET_BROADCAST_DETAILS =
            KAOLA_VERSION + "/broadcast/detail";
    /**
     * 查询频道列表
     */
    public static final String GET_BROADCAST_LIST =
            KAOLA_VERSION + "/broadcast/list";

    /**
     * 查询相邻频道列表
     */
    public static final String GET_BROADCAST_NEIGHBOR_LIST =
            KAOLA_VERSION + "/broadcast/neighbor/list";

    /**
     * 查询频道的节目列表
     */
    public static final String GET_BROADCAST_PROGRAM_LIST =
            KAOLA_VERSION + "/broadcast/programlist";

    /**
     * 根据定位信息获取所在区域
     */
    public static final String GET_BROADCAST_AREA =
            KAOLA_VERSION + "/broadcast/getarea";

    /**
     * 查询区域信息列表
     */
    public static final String GET_BROADCAST_AREA_LIST =
            KAOLA_VERSION + "/broadcast/arealist";
    /**
     * 查询城市频道地图
     */
    public static final String GET_CITY_BROADCAST_LIST_TOP =
            KAOLA_VERSION + "/broadcast/getCityBroadcast/topList";
    /**
     * 获取当前直播的详情
     */
    public static final String GET_BROADCAST_CURRENT_PROGRAM =
            KAOLA_VERSION + "/broadcast/currentprogram";
    /**
     * 获取频道当前可订阅的明日节目单
     */
    public static final String GET_BROADCAST_DETAILS_TOMORROW =
            KAOLA_VERSION + "/broadcast/tomorrow/programlist";
    /**
     * 查询直播节目信息
     */
    public static final String GET_BROADCAST_PROGRAM_DETAILS =
            KAOLA_VERSION + "/program/detail";
    /**
     * 查询当前时间的闹钟音频信息
     */
    public static final String GET_CURRENT_CLOCK_AUDIO =
            KAOLA_VERSION + "/time/currentClockAudio";
    /**
     * 获取直播聊天室token
     */
    public static final String GET_CHAT_ROOM_TOKEN_BY_ID =
            KAOLA_VERSION + "/liveplay/token";
    /**
     * 查询用户关注的电台列表
     */
    public static final String GET_USER_FOLLOW_RADIO =
            KAOLA_VERSION + "/authuser/followradio";

    /**
     * 获取用户信息
     */
    public static final String GET_USER_INFO =
            KAOLA_VERSION + "/authuser/userinfo";

    /**
     * 查询最新活动信息列表
     */
    public static final String GET_ACTIVITY_INFO_LIST =
            KAOLA_VERSION + "/activity/infoList";

    /**
     * 提供场景名，获取场景对应的分类ID
     */
    public static final String GET_SCENE_INFO =
            KAOLA_VERSION + "/kradio/recommend/scene";

    /**
     * 获取bd的所有品牌类型
     */
    public static final String GET_BRAND =
            KAOLA_VERSION + "/kradio/getCarBrandStr";
    /**
     * Holds the same text as REQUEST_K_RADIO_ACTIVATE_PAGE and, unlike GET_BRAND just above, has
     * no version segment. The two constants are separate literals, so editing one does not change
     * the other.
     */
    public static final String GET_BRAND_INFO = "/thirdpart/activate/mainpage";

    /*-----------------电台相关---------------*/
    private static final String OPERATION_PATH = KAOLA_VERSION + "/operation";
    /**
     * 获取运营分类树(电台树)
     */
    public static final String GET_CATEGORY_TREE =
            KAOLA_VERSION + "/operation/categoryTree";
    /**
     * 获取栏目树（栏目树）
     */
    public static final String GET_COLUMN_TREE =
            KAOLA_VERSION + "/operation/columnTree";
    /**
     * 获取分类下的子分类列表
     */
    public static final String GET_SUBCATEGORY_LIST =
            KAOLA_VERSION + "/operation/subCategories";
    /**
     * 获取分类下的成员列表
     */
    public static final String GET_CATEGORY_MEMBER_LIST =
            KAOLA_VERSION + "/operation/category/member/list";

    /**
     * 获取分类下的子分类+成员列表
     */
    public static final String GET_CATEGORY_MEMBER_LIST_NEW =
            KAOLA_VERSION + "/operation/categoryMembers";
    /**
     * 获取栏目下的子栏目列表
     */
    public static final String GET_SUBCOLUMN_LIST =
            KAOLA_VERSION + "/operation/subColumns";
    /**
     * 获取栏目下的成员列表
     */
    public static final String GET_COLUMN_MEMBER_LIST =
            KAOLA_VERSION + "/operation/columnMembers";
    /**
     * 根据ID获取详细信息
     */
    public static final String GET_CATEGORY_INFO =
            KAOLA_VERSION + "/operation/category/{id}";

    /**
     * 获取分类和其下分类或者成员的总数量，见responseResult
     */
    public static final String GET_CATEGORY_MEMBER_NUM =
            KAOLA_VERSION + "/operation/categoryMembersNum";

    /**
     * 获取分类树(电台树) 的内容获得根分类; 直播频道和电台树的各个分类节点;
     */
    public static final String GET_CATEGORY_ROOT =
            KAOLA_VERSION + "/operation/categoryRoot";

    /**
     * 获取爆炸分类列表
     */
    public static final String GET_CATEGORY_LIST =
            KAOLA_VERSION + "/operation/category/list";

    /**
     * 获取栏目列表
     */
    public static final String GET_COLUMN_LIST =
            KAOLA_VERSION + "/operation/column/list";

    /**
     * 获取一次性消费的历史记录
     */
    public static final String KRADIO_GET_HISTORY_ONCE =
            KAOLA_VERSION + "/kradio/user/history/consume#switch_ignore";
    /**
     * 获取bd的关注的列表
     */
    public static final String KRADIO_GET_USER_FOLLOW_RADIO =
            KAOLA_VERSION + "/kradio/user/followradio";
    /**
     * 获取bd的订阅列表
     */
    public static final String KRADIO_GET_SUBSCRIBE_LIST =
            KAOLA_VERSION + "/kradio/user/subscribelist";
    /**
     * 获取bd的收听历史
     */
    public static final String KRADIO_GET_HISTORY_LIST =
            KAOLA_VERSION + "/kradio/user/historylist";
    /**
     * 保存用户的收听历史
     */
    public static final String KRADIO_SAVE_LISTENING_HISTORY =
            KAOLA_VERSION + "/kradio/user/savehistory";
    /**
     * 清空用户的收听历史
     */
    public static final String KRADIO_CLEAR_LISTENING_HISTORY =
            KAOLA_VERSION + "/kradio/user/clearhistory";
    /**
     * 获取bd的是否订阅
     */
    public static final String KRADIO_CHECK_IS_SUBSCRIBE =
            KAOLA_VERSION + "/kradio/user/issubscribe";
    /**
     * Folds to /v2/kradio/user/subscribe. The kradio user group repeats the /kradio/user text that
     * KRADIO_USER also holds without the version segment.
     */
    public static final String KRADIO_SUBSCRIBE =
            KAOLA_VERSION + "/kradio/user/subscribe";
    /**
     * Folds to /v2/kradio/user/unsubscribe, whereas KRADIO_UNSUBSCRIBE_STRONG below ends in
     * /cancel under the au subscription prefix.
     */
    public static final String KRADIO_UNSUBSCRIBE =
            KAOLA_VERSION + "/kradio/user/unsubscribe";
    /**
     * 获取订阅列表
     */
    public static final String KRADIO_GET_SUBSCRIBE_LIST_STRONG =
            KaolaApiConstant.SUBSCRIPTION_PATH_STRONG + "/list";
    /**
     * 获取是否订阅
     */
    public static final String KRADIO_CHECK_IS_SUBSCRIBE_STRONG =
            KaolaApiConstant.SUBSCRIPTION_PATH_STRONG + "/exists";
    /**
     * 保存用户的收听历史记到服务器
     */
    public static final String KRADIO_SAVE_LISTENING_HISTORY_STRONG =
            KaolaApiConstant.HISTORY_PATH_STRONG + "/save";
    /**
     * 获取历史听历史记录
     */
    public static final String KRADIO_GET_HISTORY_LIST_STRONG =
            KaolaApiConstant.HISTORY_PATH_STRONG + "/list";
    /**
     * 清除收听历史记录
     */
    public static final String KRADIO_CLEAR_LISTENING_HISTORY_STRONG =
            KaolaApiConstant.HISTORY_PATH_STRONG + "/clear";
    /**
     * 订阅
     */
    public static final String KRADIO_SUBSCRIBE_STRONG =
            KaolaApiConstant.SUBSCRIPTION_PATH_STRONG + "/subscribe";
    /**
     * 取消订阅
     */
    public static final String KRADIO_UNSUBSCRIBE_STRONG =
            KaolaApiConstant.SUBSCRIPTION_PATH_STRONG + "/cancel";
    /**
     * 用户关注的电台列表
     */
    public static final String KRADIO_GET_USER_FOLLOW_RADIO_STRONG =
            KaolaApiConstant.SUBSCRIPTION_PATH_STRONG + "/flow";
    /**
     * Holds /v2/kradio/user, the same prefix that the kradio user paths above write out in full.
     * KRADIO_USER on the next line holds the segment without the version.
     */
    private static final String SWITCH_USER_PATH = KAOLA_VERSION + "/kradio/user";
    public static final String KRADIO_USER = "/kradio/user";
    /**
     * Key names begin here. Each value from appid down to timestamp is a bare name with no leading
     * slash, unlike the path constants around it.
     */
    public static final String APP_ID = "appid";
    public static final String APP_KEY = "appkey";
    public static final String ACCESS_TOKEN = "access_token";
    public static final String USER_ID = "uid";
    public static final String DEVICE_ID = "deviceid";
    public static final String DEVICE_TYPE = "devicetype";
    public static final String DEVICE_NAME = "devicename";
    public static final String IMEI = "imei";
    public static final String VERSION = "version";
    public static final String PACKAGE_NAME = "packagename";
    public static final String OS = "os";
    /**
     * Unlike its neighbours, this holds a value, the text android, rather than a key name.
     */
    public static final String OS_NAME = "android";
    public static final String OSVERSION = "osversion";
    public static final String LNG = "lng";
    public static final String LAT = "lat";
    public static final String OPEN_ID = "openid";
    public static final String SDK_VERSION = "sdkversion";
    public static final String RESOLUTION = "resolution";
    public static final String SCREEN_SIZE = "screensize";
    public static final String CAR_TYPE = "carType";
    public static final String CHANNEL = "channel";
    public static final String KRADIO_USER_ID = "kradioUid";
    /**
     * TOKEN and ACCESS_TOKEN are distinct keys, token and access_token. Likewise USER_ID,
     * KRADIO_USER_ID and OPEN_UID hold three different names, so choosing the wrong constant sends
     * a differently named parameter.
     */
    public static final String TOKEN = "token";
    public static final String OPEN_UID = "open_uid";
    public static final String SIGN = "sign";
    public static final String UDID = "udid";
    public static final String NONCE = "nonce";
    public static final String TIMESTAMP = "timestamp";
    /**
     * These three constants are path fragments again: each starts with a slash and has no version
     * segment, so each reads as a suffix for a longer base.
     */
    public static final String HISTORY_LIST = "/historylist";
    public static final String LIST_HISTORY_AT_LOGIN = "/listhistory";
    public static final String AUTH_USER = "/authuser";

    /*-----------public path for endpoints-----------*/
    private static final String AU_PATH = "/v2/au";

    /**
     * Declared after the STRONG subscription constants that read it. That works only because it is
     * a constant variable folded into them at compile time, and because they name it as
     * KaolaApiConstant.SUBSCRIPTION_PATH_STRONG, since a bare simple name in an earlier
     * initializer is an illegal forward reference. If its initializer stopped being a constant
     * expression, those fields would read null during class initialization and become null/list
     * and similar. As it stands, KRADIO_GET_SUBSCRIBE_LIST_STRONG resolves to
     * /v2/au/subscription/list and KRADIO_GET_USER_FOLLOW_RADIO_STRONG to
     * /v2/au/subscription/flow.
     */
    private static final String SUBSCRIPTION_PATH_STRONG = AU_PATH + "/subscription";

    /**
     * The history group is arranged the same way as the subscription prefix.
     * KRADIO_SAVE_LISTENING_HISTORY_STRONG resolves to /v2/au/history/save,
     * KRADIO_GET_HISTORY_LIST_STRONG to /v2/au/history/list, and the clear path to
     * /v2/au/history/clear.
     */
    private static final String HISTORY_PATH_STRONG = AU_PATH + "/history";

    /**
     * This and GET_PERSONAL_INTEREST_TAG_LIST both fold to /v2/au/tag/list. They are separate
     * constants with equal values, so a caller using either reaches the same path.
     */
    public static final String GET_INTEREST_TAG_LIST_STRONG = AU_PATH + "/tag/list";

    public static final String GET_PERSONAL_INTEREST_TAG_LIST = AU_PATH + "/tag/list";

    public static final String SAVE_INTEREST_TAG_STRONG = AU_PATH + "/tag/save";

    /**
     * The purchase paths in this block write /v2/au or /v2 out as literal text or through their
     * own private prefixes, so they do not depend on AU_PATH or KAOLA_VERSION. This one is
     * /v2/au/buy/order/list.
     */
    public static final String ORDER_PATH_LIST_STRONG = "/v2/au/buy/order/list";

    public static final String BUY_ALBUM_BY_COIN_PATH_STRONG = "/v2/au/buy/buyAlbumByCoin";

    public static final String BUY_AUDIO_BY_COIN_PATH_STRONG = "/v2/au/buy/buyAudiosByCoin";

    /**
     * Buy prefix without the au segment: VIP_MEALS_PATH_STRONG folds to /v2/buy/getVipMeals and
     * QRCODE_STATUS_PATH_STRONG to /v2/buy/qrCodeStatus.
     */
    private static final String BUY_PATH_STRONG = "/v2/buy";

    public static final String VIP_MEALS_PATH_STRONG = BUY_PATH_STRONG + "/getVipMeals";

    public static final String QRCODE_STATUS_PATH_STRONG = BUY_PATH_STRONG + "/qrCodeStatus";

    /**
     * Buy prefix with the au segment, the same text that the literal order and coin-purchase paths
     * above begin with. ALBUM_QRCODE_PATH_STRONG folds to /v2/au/buy/getAlbumQRCode.
     */
    private static final String BUY_AU_PATH_STRONG = "/v2/au/buy";

    public static final String ALBUM_QRCODE_PATH_STRONG = BUY_AU_PATH_STRONG + "/getAlbumQRCode";

    public static final String AUDIO_QRCODE_PATH_STRONG = BUY_AU_PATH_STRONG + "/getAudiosQRCode";

    public static final String VIP_QRCODE_PATH_STRONG = BUY_AU_PATH_STRONG + "/getVipQRCode";

    /**
     * Two-level prefix: PURCHASED_PATH_LIST_STRONG folds to /v2/au/buy/purchased/list.
     * PURCHASED_PATH_PLAY below is built from AU_PATH instead and lands at
     * /v2/au/purchased/playlist, outside the buy segment.
     */
    private static final String PURCHASED_PATH_STRONG = BUY_AU_PATH_STRONG + "/purchased";

    public static final String PURCHASED_PATH_LIST_STRONG = PURCHASED_PATH_STRONG + "/list";

    /**
     * 已购待播清单列表
     */
    public static final String PURCHASED_PATH_PLAY = AU_PATH + "/purchased/playlist";

    /**
     * Folds to /v2/au/buy/order. The order list path above writes its own full text, so it does
     * not depend on this prefix.
     */
    private static final String ORDER_PATH_STRONG = BUY_AU_PATH_STRONG + "/order";

    /**
     * 获取用户财富值,包括金币和交易金额的相关信息
     */
    public static final String GET_USER_WEALTH = AU_PATH + "/accountBalance";

}
