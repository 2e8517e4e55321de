/*
 * Holds one player core, created as an IJK adapter on the first initPlayer call and kept for later
 * calls. getMediaPlayer returns null until initPlayer has run.
 */
package com.pelvolio.opensdk.player.core.utils;

import android.content.Context;

import com.pelvolio.opensdk.player.core.ijk.IJKMediaPlayerAdapter;
import com.pelvolio.opensdk.player.core.model.AMediaPlayer;

/**
 * 持有播放内核，类型1为IJK内核
 */
public class ContextMediaPlayer {

    private AMediaPlayer mMediaPlayer;

    public void initPlayer(int type, Context context) {
        if (mMediaPlayer == null) {
            mMediaPlayer = new IJKMediaPlayerAdapter();
        }
    }

    public AMediaPlayer getMediaPlayer() {
        return mMediaPlayer;
    }
}
