/*
 * Player state callbacks, each receiving the PlayItem affected. Most report a state change such as
 * preparing, playing, paused, buffering, seeking, ended or failed. Two report progress as a pair
 * of current and total durations.
 */
package com.pelvolio.opensdk.player.logic.listener;

import com.pelvolio.opensdk.player.logic.model.item.model.PlayItem;

public interface IPlayerStateListener {
    void onPlayerPreparing(PlayItem playItem);

    void onPlayerPlaying(PlayItem playItem);

    void onPlayerPaused(PlayItem playItem);

    void onIdle(PlayItem playItem);

    /**
     * Besides the item, a failure carries two integer codes whose meaning is set by whoever raises
     * the event.
     */
    void onPlayerFailed(PlayItem playItem, int what, int extra);

    void onBufferingStart(PlayItem playItem);

    void onBufferingEnd(PlayItem playItem);

    void onPlayerEnd(PlayItem playItem);

    void onDownloadProgress(PlayItem playItem,long currentDuration,long totalDuration);
    /**
     * æ’­æ”¾è¿›åº¦ æ¯ç§’è°ƒç”¨ ä¸€æ¬¡
     *
     * @param playItem        播放项
     * @param currentDuration å½“å‰æ’­æ”¾çš„æ—¶é—´
     * @param totalDuration   时长
     */
    void onProgress(PlayItem playItem, long currentDuration, long totalDuration);

    void onSeekStart(PlayItem playItem);

    void onSeekComplete(PlayItem playItem);

}
