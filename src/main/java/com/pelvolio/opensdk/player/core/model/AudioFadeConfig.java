/*
 * Holds the fade settings for playback. There are six switches, each deciding whether a fade runs
 * at play start, after a seek, on resume from pause, on pause, on play completion and on stop, and
 * each is paired with a duration in milliseconds. Every switch starts true and can only be turned
 * off, through disable methods that return the same object so calls can be chained. The durations
 * have no setters and keep their initial values. The getters read the fields back unchanged.
 */
package com.pelvolio.opensdk.player.core.model;

/**
 * 音频渐变配置
 */
public class AudioFadeConfig {

    /**
     * 播放起始时的淡入处理，针对手动播放或者自动播放，默认时长1000ms
     */
    private boolean playStartFadeIn = true;
    /**
     * seek时候的淡入处理，默认时长1000ms
     */
    private boolean seekStartFadeIn = true;
    /**
     * 从暂停后开始播放，默认时长1000ms
     */
    private boolean pauseStartFadeIn = true;

    /**
     * 暂停播放的淡出处理，默认时长500ms
     */
    private boolean pauseFadeOut = true;
    /**
     * 播放完成后的淡出处理，默认时长1000ms
     */
    private boolean playFinishFadeOut = true;
    /**
     * 主动停止播放的淡出处理，默认时长300ms
     */
    private boolean playStopFadeOut = true;

    /**
     * 播放起始时的淡入处理时长，默认时长1000ms
     */
    private long playStartFadeInDuration = 1000L;
    /**
     * seek时候的淡入处理时长，默认时长1000ms
     */
    private long seekStartFadeInDuration = 1000L;
    /**
     * 暂停播放后的继续播放淡入处理时长，默认时长1000ms
     */
    private long pauseStartFadeInDuration = 1000L;

    /**
     * 暂停播放的淡出处理时长，默认时长500ms
     */
    private long pauseFadeOutDuration = 500L;
    /**
     * 播放完成后的淡出处理时长，默认时长1000ms
     */
    private long playFinishFadeOutDuration = 1000L;
    /**
     * 主动停止播放的淡出处理时长，默认时长300ms
     */
    private long playStopFadeOutDuration = 300L;

    /**
     * 关闭播放起始时的淡入处理，针对手动播放或者自动播放
     *
     */
    public AudioFadeConfig disablePlayStartFadeIn() {
        // Each disable method clears one flag and returns this. For example, new
        // AudioFadeConfig().disablePauseFadeOut().disablePlayStopFadeOut() yields a config with
        // only those two fades off and the other four still on.
        playStartFadeIn = false;
        return this;
    }

    /**
     * 关闭seek时候的淡入处理
     */
    public AudioFadeConfig disableSeekStartFadeIn() {
        seekStartFadeIn = false;
        return this;
    }

    /**
     * 关闭从暂停后开始播放的淡入处理
     */
    public AudioFadeConfig disablePauseStartFadeIn() {
        pauseStartFadeIn = false;
        return this;
    }

    /**
     * 关闭暂停播放的淡出处理
     */
    public AudioFadeConfig disablePauseFadeOut() {
        pauseFadeOut = false;
        return this;
    }

    /**
     * 关闭播放完成后的淡出处理
     */
    public AudioFadeConfig disablePlayFinishFadeOut() {
        playFinishFadeOut = false;
        return this;
    }

    /**
     * 关闭主动停止播放的淡出处理
     */
    public AudioFadeConfig disablePlayStopFadeOut() {
        // There is no enable counterpart. Once a switch is cleared on an instance it stays false,
        // so a fresh instance is the only way back to all fades on.
        playStopFadeOut = false;
        return this;
    }

    public boolean isPlayStartFadeIn() {
        return playStartFadeIn;
    }

    public boolean isSeekStartFadeIn() {
        return seekStartFadeIn;
    }

    public boolean isPauseStartFadeIn() {
        return pauseStartFadeIn;
    }

    public boolean isPauseFadeOut() {
        return pauseFadeOut;
    }

    public boolean isPlayFinishFadeOut() {
        return playFinishFadeOut;
    }

    public boolean isPlayStopFadeOut() {
        return playStopFadeOut;
    }

    /**
     * Durations are returned whether or not the matching switch is on, because this class does not
     * link the two. A caller that needs the pair reads both the flag and the duration.
     */
    public long getPlayStartFadeInDuration() {
        return playStartFadeInDuration;
    }

    public long getSeekStartFadeInDuration() {
        return seekStartFadeInDuration;
    }

    public long getPauseStartFadeInDuration() {
        return pauseStartFadeInDuration;
    }

    public long getPauseFadeOutDuration() {
        return pauseFadeOutDuration;
    }

    public long getPlayFinishFadeOutDuration() {
        return playFinishFadeOutDuration;
    }

    public long getPlayStopFadeOutDuration() {
        return playStopFadeOutDuration;
    }

    @Override
    public String toString() {
        // Prints all twelve fields on one line, the six switches first and then the six durations,
        // in the same order as the field declarations.
        return "AudioFadeConfig{" +
                "playStartFadeIn=" + playStartFadeIn +
                ", seekStartFadeIn=" + seekStartFadeIn +
                ", pauseStartFadeIn=" + pauseStartFadeIn +
                ", pauseFadeOut=" + pauseFadeOut +
                ", playFinishFadeOut=" + playFinishFadeOut +
                ", playStopFadeOut=" + playStopFadeOut +
                ", playStartFadeInDuration=" + playStartFadeInDuration +
                ", seekStartFadeInDuration=" + seekStartFadeInDuration +
                ", pauseStartFadeInDuration=" + pauseStartFadeInDuration +
                ", pauseFadeOutDuration=" + pauseFadeOutDuration +
                ", playFinishFadeOutDuration=" + playFinishFadeOutDuration +
                ", playStopFadeOutDuration=" + playStopFadeOutDuration +
                '}';
    }
}
