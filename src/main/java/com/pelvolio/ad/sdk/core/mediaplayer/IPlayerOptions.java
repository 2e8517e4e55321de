package com.pelvolio.ad.sdk.core.mediaplayer;

/**
 * 播放器基本操作
 */
public interface IPlayerOptions<T> {

    /**
     * 播放开始
     */
    void play();

    /**
     * 播放暂停
     */
    void pause();

    /**
     * 播放器停止
     */
    void stop();

    /**
     * 销毁
     */
    void destroy();

    /**
     * 是否正在播放
     *
     * @return
     */
    boolean isPlaying();

    /**
     * 播放器重置
     */
    void reset();

    /**
     * 播放器释放
     */
    void release();

    /**
     * seek到特定的位置
     *
     * @param s
     */
    void seek(int s);
}
