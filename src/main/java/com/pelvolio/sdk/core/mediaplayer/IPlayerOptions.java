package com.pelvolio.sdk.core.mediaplayer;

/**
 * Player Interface
 */
interface IPlayerOptions<T> {

    /**
     * Indices naming the normal, live and broadcast player kinds. As interface constants they are
     * compile-time constants inlined into callers, so a changed value needs those callers rebuilt.
     */
    int NORMAL_PLAYER_INDEX = 1;
    int LIVE_PLAYER_INDEX = 2;
    int BROADCAST_PLAYER_INDEX = 3;

    /**
     * Play Attach
     */
    void play(boolean isResume);


    /**
     * play next
     */
    void playNext();

    /**
     * play pre
     */
    void playPre();

    /**
     * stop
     */
    void stop();

    /**
     * pause
     */
    void pause();

    /**
     * reset
     */
    void reset();

    /**
     * is Playing
     */
    boolean isPlaying();

    /**
     * has Pre
     */
    boolean hasPre();

    /**
     * has Next
     */
    boolean hasNext();

    /**
     * seek
     */
    void seek(int seekTime);

    /**
     * set Volume
     */
    void setVolume(float leftVolume, float rightVolume);

    /**
     * destroy
     */
    void destroy();

    /**
     * 播放器的状态
     */
    boolean isState(int playState);

    /**
     * switch player status
     *
     * @param isCurrentMediaPlayer whether current is MediaPlayer
     */
    void switchPlayerStatus(boolean isCurrentMediaPlayer);

    /**
     * enablePlayer
     */
    void enablePlayer();

    /**
     * disablePlayer
     */
    void disableOtherPlayer();

    /**
     * real release
     */
    void release();
}
