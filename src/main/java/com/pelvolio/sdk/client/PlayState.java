package com.pelvolio.sdk.client;

/**
 * 播放状态, the same values as IClientAPI.getPlayState
 */
public final class PlayState {

    public static final int PAUSED = 0;
    public static final int PLAYING = 1;

}
