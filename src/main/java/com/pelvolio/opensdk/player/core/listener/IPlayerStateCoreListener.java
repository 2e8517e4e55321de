/*
 * Callbacks for the states of the player core. Each has an empty default, so an implementer
 * overrides only the ones it needs. Most identify the item by its play URL. onSeekComplete also
 * has a variant without a URL, and the five callbacks after onInteractionFired take no URL.
 */
package com.pelvolio.opensdk.player.core.listener;

/**
 * 播放器内核状态回调，以播放地址标识节目。实现者只需重写关心的回调
 */
public interface IPlayerStateCoreListener {

    default void onIdle(String url) {
    }

    default void onPlayerPreparing(String url) {
    }

    default void onPlayerPreparingComplete(String url) {
    }

    default void onPlayerAsyncBuffering(String url) {
    }

    default void onPlayerPrepared(String url, int duration) {
    }

    default void onPlayerPlaying(String url) {
    }

    default void onPlayerPaused(String url) {
    }

    default void onProgress(String url, long progress, long duration) {
    }

    default void onPlayerFailed(String url, int errorCode, int playerStatus, String message) {
    }

    default void onPlayerEnd(String url) {
    }

    default void onSeekStart(String url) {
    }

    default void onSeekComplete(String url) {
    }

    /**
     * Both onSeekComplete variants are empty by default, and overriding one does not route calls
     * of the other to it.
     */
    default void onSeekComplete() {
    }

    default void onBufferingStart(String url) {
    }

    default void onBufferingEnd(String url) {
    }

    default void onInteractionFired(String url, int remainingTime, int questionId) {
    }

    default void onPlayerStateCoreChange(int playStatus) {
    }

    default void onPlayProgressUpdate(long currentPosition) {
    }

    default void onErrorStateChange(int errorCode, boolean isInBackground) {
    }

    default void onInfo(int what) {
    }

    default void onInfo(int what, String update) {
    }
}
