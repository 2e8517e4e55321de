/*
 * Holds the constants shared by the player and its data layers: log tags, stereo volume bounds,
 * player state codes, resource type codes, sort order, paging, error codes, alarm task types and
 * live room statuses, plus a nested scale of tone quality levels. Each group is its own code space
 * and reuses small numbers. For example, 1 means idle, album online, audio resource, ascending
 * sort, history source or clock task, depending on the group a caller compares against. State
 * codes cannot be ordered by value: failure is 404, and download progress (12) comes after end
 * (11).
 */
package com.pelvolio.opensdk.player.logic.util;

/**
 * Every member is a compile-time constant, so Java inlines the values into the classes that use
 * them. A changed value only takes effect in callers that are recompiled, and codes already stored
 * or sent keep their old meaning. RESOURCES_TYPE_INVALID and SORT_DESC share -1, so a value must
 * be read within its own group.
 */
public class PlayerConstants {

    /**
     * Tag for general player log output. It is kept apart from the progress tag below so that
     * frequent progress lines can be filtered separately.
     */
    public static final String LOG_TAG = "player_log_tag";
    public static final String LOG_PROGRESS_TAG = "player_log_progress_tag";

    //最小声
    public static final float LEFT_VOLUME_MIN = 0.3f;

    //最大声
    public static final float LEFT_VOLUME_MAX = 1.0f;

    //最小声
    public static final float RIGHT_VOLUME_MIN = 0.3f;

    //最大声
    public static final float RIGHT_VOLUME_MAX = 1.0f;

    /****************播放器状态定义_开始****************/
    /**
     * 未初始化
     */
    public static final int TYPE_PLAYER_IDLE = 1;
    /**
     * 正在异步加载，没有加载完成 资源加载中正在读取资源 IJKMediaPlayer
     */
    public static final int TYPE_PLAYER_PREPARING = 2;
    /**
     * IJKMediaPlayer 加载完成 播放器加载完成
     */
    public static final int TYPE_PLAYER_PREPARING_COMPLETE = 3;
    /**
     * 播放 ON_STATE_CHANGED_PLAYING
     */
    public static final int TYPE_PLAYER_PLAYING = 4;
    /**
     * 播放进度
     */
    public static final int TYPE_PLAYER_PROGRESS = 5;
    /**
     * 暂停播放 ON_STATE_PAUSED
     */
    public static final int TYPE_PLAYER_PAUSED = 6;
    /**
     * SeekBar 拖动-开始
     */
    public static final int TYPE_SEEK_START = 7;
    /**
     * SeekBar 拖动-完成
     */
    public static final int TYPE_SEEK_COMPLETE = 8;
    /**
     * 缓冲-开始
     */
    public static final int TYPE_BUFFERING_START = 9;
    /**
     * 缓冲-结束
     */
    public static final int TYPE_BUFFERING_END = 10;
    /**
     * 播放结束 ON_MEDIA_PLAYER_COMPLETION
     */
    public static final int TYPE_PLAYER_END = 11;
    /**
     * 播放失败 ON_MEDIA_PLAYER_ERROR
     */
    public static final int TYPE_PLAYER_FAILED = 404;
    /**
     *下载进度
     * */

    public static final int TYPE_PLAYER_DOWNLOAD_PROGRESS = 12;
    /****************播放器状态定义_结束****************/

    /**专辑上线*/
    public static final int ALBUM_ONLINE = 1;

    /**专辑已下线*/
    public static final int ERROR_CODE_ALBUM_OFFLINE = 10001;

    /** 最后一首/没有更多数据了 标示 */
    public static final int ERROR_CODE_IS_LAST_ONE = 10002;

    /**播放前贴魔块时长*/
    public static final int PLAY_MAGIC_TIME = 5_000;

    /**分页有数据*/
    public static final int HAVE_PAGE_DATA = 1;

    /**专辑*/
    public static final int RESOURCES_TYPE_ALBUM = 0;
    /**声音数据*/
    public static final int RESOURCES_TYPE_AUDIO = 1;
    /**电台*/
    public static final int RESOURCES_TYPE_RADIO = 3;
    /**无效数据*/
    public static final int RESOURCES_TYPE_INVALID = -1;

    /**一键听*/
    public static final int RESOURCES_TYPE_ONE_KEY_LISTENER_TYPE = 4;
    /**直播*/
    public static final int RESOURCES_TYPE_LIVING = 5;
    /**一键购买*/
    public static final int RESOURCES_TYPE_PURCHASE_ONE_KEY_LISTENER_TYPE = 6;
    /**QQ音乐*/
    public static final int RESOURCES_TYPE_QQ_MUSIC = 100;

    /** 倒叙 */
    public static final int SORT_DESC = -1;
    /** 升序 */
    public static final int SORT_ACS = 1;

    /**历史数据*/
    public static final int DATA_SRC_HISTORY = 1;

    /*****************数据集合最小size****************/
    public static final int RESOURCES_TYPE_MIN_SIZE = 1000;

    /***********单页数量******/
    public static final int PAGE_NUMBER_10 =10;
    /***********magic库定时闹钟任务******/
    public static final int RESOURCES_TYPE_TEMP_TASK = 60;
    /***********直播流播放资源******/
    public static final int RESOURCES_TYPE_LIVE_STREAM = 61;
    /**
     * This code has no description in this class, so use the name as it stands. Its value 131
     * differs from every other code here, including the neighbouring 60 and 61.
     */
    public static final int CTG_TYPE_TX = 131;

    /***********magic库闹钟任务类型******/
    //定时闹钟任务
    public static final int TEMP_TASK_TYPE_CLOCK = 1;
    //临时定时提示任务（微信，QQ）
    public static final int TEMP_TASK_TYPE_HINT = 2;

    /***********电台直播间播放状态******/
    /**
     * 默认不在直播间，轮询详情接口进行判断
     */
    public static final int BROADCAST_STATUS_DEFAULT = 0;
    /**
     * 在直播间，轮询判断当前直播间直播状态
     */
    public static final int BROADCAST_STATUS_LIVING = 1;
    /**
     * 在直播间，直播退出回放状态
     */
    public static final int BROADCAST_STATUS_PLAYBACK = 2;
    /**
     * 在直播间，直播已经退出
     */
    public static final int BROADCAST_STATUS_NOT_ON_AIR = 3;

    /**
     * 品质类型定义
     */
    public static final class ToneQuality {
        /**音质-标准*/
        public static final int LOW_TONE_QUALITY = 1;
        /**
         * 音质-超清
         */
        public static final int MIDDLE_TONE_QUALITY = 2;
        /**
         * 音质-极清
         */
        public static final int HIGH_TONE_QUALITY = 3;
        /**
         * 音质-无损
         */
        public static final int HIGHER_TONE_QUALITY = 4;

    }
}
