/*
 * Holds five int codes for failed login states and the request paths of the music service's CGI
 * endpoints. Every path is QQMUSIC_BIN joined to a fixed file name, and some are split over two
 * lines with + while still forming one path. All values are compile-time constants, so
 * QQMusicApiService can use the paths directly as Retrofit @GET values. One path can serve several
 * requests that differ only in query parameters.
 */
package com.pelvolio.opensdk.api.music.qq;

/**
 * Package-private, so only types in this package can read these paths and codes.
 */
final class QQMusicApiConstant {
    /**
     * Shared prefix of every path here. Because it is a static final String joined only with
     * literals, each path is still a constant expression, which annotation values need. Changing
     * it moves every endpoint at once. The leading slash makes Retrofit resolve each path against
     * the host root of its base URL, dropping any path part of that base URL.
     */
    private static final String QQMUSIC_BIN = "/fcgi-bin";

    /**
     * 微信登录状态错误*
     */
    public static final int CODE_LOGIN_STATUS_FAILED_WX = 10500;
    /**
     * 第三方登录态错误*
     */
    public static final int CODE_LOGIN_STATUS_FAILED_THIRD = 10600;
    /**
     * 验证失败*
     */
    public static final int CODE_LOGIN_STATUS_FAILED_VERIFICATION = 10203;
    /**
     * 失败*
     */
    public static final int CODE_LOGIN_STATUS_FAILED = 10300;
    /**
     * 未关联微信*
     */
    public static final int CODE_LOGIN_STATUS_FAILED_CONNECT_WX = 11104;


    /**
     * Expands to "/fcgi-bin/fcg_music_custom_library_category.fcg". No single meaning is attached
     * because several service methods reuse this one path and tell requests apart by the oper_type
     * query value, such as hot, class, fst_two, recommend or fst_hot, or by a whole parameter map.
     * Each of those methods parses the body into a different result type.
     */
    public static final String GET_CATEGORY_LIBRARY = QQMUSIC_BIN + "/fcg_music_custom_library_category.fcg";

    /**
     * 歌单广场*
     */
    public static final String GET_SONGMENU_LIST_OF_SQUARE = QQMUSIC_BIN + "/fcg_music_custom_get_songlist_square" +
            ".fcg";

    /**
     * 体验Tab下获取用户个人歌单列表*
     */
    public static final String GET_SELF_SONGMENU_LIST = QQMUSIC_BIN + "/fcg_music_custom_get_songlist_self.fcg";
    /**
     * 今日推荐歌单结果*
     */
    public static final String GET_DAY_RECOMMEND_SONGMENUS = QQMUSIC_BIN + "/fcg_music_custom_rc_station_list.fcg";
    /**
     * 编辑用户个人某个歌单下的某首/多首歌曲，如 删除、收藏*
     */
    public static final String OPERATE_SONG_OF_SONGMENU = QQMUSIC_BIN + "/fcg_music_custom_oper_song_of_songlist.fcg";
    /**
     * 编辑歌单广场，如收藏歌单*
     */
    public static final String OPERATE_SONGMENU_OF_SQUATE = QQMUSIC_BIN + "/fcg_music_custom_oper_songlist_square.fcg";
    /**
     * 获取用户会员等级等信息*
     */
    public static final String GET_USER_VIP_INFO = QQMUSIC_BIN + "/fcg_music_custom_user_vip_info.fcg";
    /**
     * 获取QQ音乐文档*
     */
    public static final String GET_QQMUSIC_DOCUMENTS_BY_WECHAT = QQMUSIC_BIN + "/fcg_music_custom_wx_login.fcg";
    /**
     * qq登录*
     */
    public static final String QQ_LOGIN_FUNCTIONS = QQMUSIC_BIN + "/fcg_music_custom_qq_connect_login.fcg";
    /**
     * 获取微信二维码，用于登录*
     */
    public static final String GET_WECHAT_QR_CODE_FOR_LOGIN = QQMUSIC_BIN + "/fcg_music_custom_get_wx_two_dimension_code" +
            ".fcg";
    /**
     * 第三方登录*
     */
    public static final String WECHAT_LOGIN_WITH_THIRD_PARTY = QQMUSIC_BIN + "/fcg_music_custom_wx_login_third_party" +
            ".fcg";
    /**
     * 关键字搜索歌曲*
     */
    public static final String SEARCH_SONG_BY_KEYWORD = QQMUSIC_BIN + "/fcg_music_custom_search.fcg";

    /**
     * 歌词接口*
     */
    public static final String GET_LYRICS = QQMUSIC_BIN + "/fcg_music_custom_get_lyric.fcg";

    /**
     * 电台*
     */
    public static final String GET_PUBLIC_RADIO_LIST = QQMUSIC_BIN + "/fcg_music_custom_get_radio_list.fcg";

    /**
     * 获取歌曲批量接口(歌手)*
     */
    public static final String GET_SONG_LIST_BATCH = QQMUSIC_BIN + "/fcg_music_custom_get_song_info_batch.fcg";

    /**
     * 获取每日推荐歌曲*
     */
    public static final String GET_DAY_RECOMMEND_SONGS = QQMUSIC_BIN + "/fcg_music_custom_rc_songs.fcg";

    /**
     * 获取电台中的单曲*
     */
    public static final String GET_INDIVIDUAL_SONGS_OF_RADIO = QQMUSIC_BIN + "/fcg_music_custom_individual_radio.fcg";

    /**
     * 获取歌手列表*
     */
    public static final String GET_SINGER_LIST = QQMUSIC_BIN + "/fcg_music_custom_get_singer_list.fcg";

    /**
     * 获取歌手列表中的歌曲列表*
     */
    public static final String GET_SONG_LIST_OF_SINGER = QQMUSIC_BIN + "/fcg_music_custom_get_singer_info.fcg";

    /**
     * 获取排行榜列表
     */
    public static final String GET_SONG_CHARTS_LIST = QQMUSIC_BIN + "/fcg_music_custom_get_toplist.fcg";

    /**
     * 获取歌单中的歌曲列表
     */
    public static final String GET_SONG_LIST_OF_SONGMENU = QQMUSIC_BIN + "/fcg_music_custom_get_songlist_detail.fcg";

    /**
     * 获取排行榜中的歌曲列表
     */
    public static final String GET_SONG_LIST_OF_SONG_CHARTS = QQMUSIC_BIN + "/fcg_music_custom_get_toplist_info.fcg";

    /**
     * 获取电台中的歌曲列表
     */
    public static final String GET_SONG_LIST_OF_RADIO = QQMUSIC_BIN + "/fcg_music_custom_get_radio_songlist.fcg";

    /**
     * 获取专辑中的歌曲列表
     */
    public static final String GET_SONG_LIST_OF_ALBUM = QQMUSIC_BIN + "/fcg_music_custom_get_album_info_batch.fcg";

    /**
     * 获取歌手的专辑列表
     */
    public static final String GET_ALBUM_LIST_OF_SINGER = QQMUSIC_BIN + "/fcg_music_custom_get_singer_album.fcg";
}
