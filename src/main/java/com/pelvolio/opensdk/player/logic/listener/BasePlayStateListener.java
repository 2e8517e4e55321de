/*
 * Gives every IPlayerStateListener callback an empty body, so a subclass overrides only the events
 * it cares about and ignores the rest.
 */
package com.pelvolio.opensdk.player.logic.listener;

import com.pelvolio.opensdk.player.logic.model.item.model.PlayItem;

/**
 * It is abstract but has no abstract methods, so it can only be used through a subclass.
 */
public abstract class BasePlayStateListener implements IPlayerStateListener {
    @Override
    public void onPlayerPreparing(PlayItem playItem) {

    }

    @Override
    public void onPlayerPlaying(PlayItem playItem) {

    }

    @Override
    public void onPlayerPaused(PlayItem playItem) {

    }

    @Override
    public void onIdle(PlayItem playItem) {

    }

    /**
     * By default the failure and its two integer codes are dropped, so an override is needed to
     * react to playback errors.
     */
    @Override
    public void onPlayerFailed(PlayItem playItem, int what, int extra) {

    }

    @Override
    public void onBufferingStart(PlayItem playItem) {

    }

    @Override
    public void onBufferingEnd(PlayItem playItem) {

    }

    @Override
    public void onPlayerEnd(PlayItem playItem) {

    }

    @Override
    public void onDownloadProgress(PlayItem playItem, long currentDuration, long totalDuration) {

    }

    @Override
    public void onProgress(PlayItem playItem, long currentDuration, long totalDuration) {

    }

    @Override
    public void onSeekStart(PlayItem playItem) {

    }

    @Override
    public void onSeekComplete(PlayItem playItem) {

    }
}
