/*
 * Callback contract through which an ad audio player reports state changes, progress, errors and
 * switches to the next or previous ad item.
 */
package com.pelvolio.sdk.vehicle;

import com.pelvolio.sdk.core.mediaplayer.PlayItem;

public interface IAdPlayerStateListener {

    void onPlayerPlay();

    void onPlayerEnd();

    void onPlayerPlaying();

    void onPlayerPause();

    void onPlayerPreparing();

    void onProgress(String errorMsg, int len, int total);

    void onPlayerError(int code);

    /**
     * 当播放下一个或上一个AD音频时回调
     * @param playItem
     */
    void showNextOrPrePlayItem(PlayItem playItem);


}
