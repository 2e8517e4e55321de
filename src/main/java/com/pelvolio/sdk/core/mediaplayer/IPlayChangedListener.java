package com.pelvolio.sdk.core.mediaplayer;

/**
 * PlayChangedListener
 */
public interface IPlayChangedListener {

    /**
     * on PlayItem Changed
     *
     * @param playMode PlayItem
     */
    void onPlayChangeChanged(PlayItem playMode);
}
