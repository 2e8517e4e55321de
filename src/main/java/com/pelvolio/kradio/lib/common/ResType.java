/*
 * Integer codes for content and action types, all implicitly public static final as interface
 * fields. Values 0 to 20 are content and list types, 100 and 1001 to 1015 cover music and history
 * resources, 101 to 103 are second-level entries, 31 marks a title item and -1 means no action.
 */
package com.pelvolio.kradio.lib.common;

public interface ResType {

    int ALBUM_TYPE = 0;
    int AUDIO_TYPE = 1;
    int TOPIC_TYPE = 2;
    int RADIO_TYPE = 3;
    int URL_TYPE = 4;
    int LIVE_TYPE = 5;
    int URL_TYPE_OUT = 6;//外部webview
    int RANK_LIST_TYPE = 7;
    int RADIO_LIST_TYPE = 8;
    int LIVE_LIST_TYPE = 9;//直播列表
    int TOPIC_LIST_TYPE = 10;
    int BROADCAST_TYPE = 11;
    int BROADCAST_LIST_TYPE = 12;
    int USER_TYPE = 13;


    int KEYWORD_TYPE = 14;
    int RANK_DETAIL_TYPE = 15;
    int TOPIC_DETAIL_TYPE = 15;
    int CATEGORY_TYPE = 16;
    int CATEGORY_SUB_TYPE = 17;
    int TXZ_BROADCAST_TYPE = 18;
    int TXZ_CATEGORY_TYPE = 19;

    int RADIO_TYPE_PAGE = 20;

    //其他资源类型定义
    int RESOURCES_TYPE_SONGMENU = 1001;
    int RESOURCES_TYPE_SONG_CHARTS = 1002;
    int RESOURCES_TYPE_MUSIC_RADIO_LABEL = 1003;
    int RESOURCES_TYPE_MUSIC_RADIO_SCENE = 1004;
    int RESOURCES_TYPE_MUSIC_VOICE_RESULT = 1005;
    /**
     * Its value of 100 sits outside the 1001 to 1005 range of the resource codes above.
     */
    int RESOURCES_TYPE_QQ_MUSIC = 100;

    int MUSIC_MINE_PRIVATE_FM = 1010;
    int MUSIC_MINE_DAY = 1011;
    int MUSIC_MINE_LIKE = 1012;
    int MUSIC_MINE_FAVOURITE = 1013;
    int MUSIC_MINE_HISTORY = 1014;
    int RADIO_MINE_HISTORY = 1015;

    /**
     * Negative so it cannot collide with any other code defined here.
     */
    int NOACTION_TYPE = -1;

    /**
     * 二级入口定义
     */
    int FUNCTION_KRADIO_RADIO_ENTER = 101;//二级入口 电台
    int FUNCTION_KRADIO_MUSIC_ENTER = 102;//二级入口 音乐
    int FUNCTION_ENTER_SMALL = 103;//二级入口 挂件

    //一级入口区item标题
    int TYPE_ITEM_TITLE = 31;
}
