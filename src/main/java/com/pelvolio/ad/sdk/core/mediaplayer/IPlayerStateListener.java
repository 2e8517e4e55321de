package com.pelvolio.ad.sdk.core.mediaplayer;

/**
 * 播放器状态监听
 */
public interface IPlayerStateListener {

    /**
     * 播放准备阶段
     */
    void onPlayerPreparing();

    /**
     * 播放阶段
     */
    void onPlayerPlaying();

    /**
     * 暂停。NORMAL，PUT
     */
    void onPlayerPause();

    /**
     * 播放结束
     */
    void onPlayerEnd();

    /**
     * 播放发生错误。NORMAL,和BOOT
     */
    void onPlayerError(int what);

    /**
     * 播放进度可用时
     */
    void onPlayerPlay();

    /**
     * @param key          与此播放器相关联的对象
     * @param playProgress 当前播放进度（毫秒）
     * @param totalTime    片源总时长
     */
    void onProgress(String key, int playProgress, int totalTime);
}
