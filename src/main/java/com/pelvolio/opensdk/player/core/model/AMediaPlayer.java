/*
 * Defines the contract a playback engine must implement. It covers setting and preloading a data
 * source, the prepare and start variants, transport controls, position and duration queries,
 * playback ratio, and setters for the state, init-complete and buffer-progress listeners. Optional
 * features such as loudness normalization, audio fade, auto-play on prepare and volume have empty
 * default bodies, so subclasses override only the ones they support.
 */
package com.pelvolio.opensdk.player.core.model;

import com.pelvolio.opensdk.player.core.listener.IPlayerBufferProgressListener;
import com.pelvolio.opensdk.player.core.listener.IPlayerInitCompleteListener;
import com.pelvolio.opensdk.player.core.listener.IPlayerStateCoreListener;

public abstract class AMediaPlayer {

    public abstract void setDataSource(String dataSource);

    /**
     * Empty by default, so calling it on a subclass that does not override it has no effect.
     */
    public void setLogInValid() {
    }

    public abstract void reset();

    public abstract void prepare();

    public abstract void prepare(int position);

    //开始播放
    public abstract void start(String path, long useFastSdk, long duration, int bitRate, boolean autPlay, AudioFadeConfig audioFadeConfig, String audioOption, boolean isTempPlay);

    public abstract void preload(String dataSource);

    public abstract void prepare(int position, int type);

    public abstract void play();

    public abstract void seek(long position);

    public abstract void setDuration(long duration, long size);

    public abstract void seekAtStart(long position);

    public abstract void stop();

    public abstract void pause();

    public abstract boolean isPlaying();

    public abstract void release();

    public abstract long getCurrentPosition();

    public abstract long getDuration();

    public abstract void setPlayerStateListener(IPlayerStateCoreListener playerStateListener);

    public abstract int getPlayStatus();

    public abstract void setPlayRatio(float ratio);

    public abstract void setInitPlayerInitCompleteListener(IPlayerInitCompleteListener initCompleteListener);

    public abstract void setBufferProgressListener(IPlayerBufferProgressListener bufferProgressListener);

    /**
     * This and the following setters are no-ops unless a subclass overrides them.
     */
    public void setLoudnessNormalization(int enable) {
    }

    public void setAutoPlayOnPrepared(boolean isAutoPlay) {
    }

    public void setAudioFadeEnabled(boolean audioFadeEnabled) {
    }

    public void setAudioFadeConfig(AudioFadeConfig audioFadeConfig) {
    }

    public void setMediaVolume(float leftVolume, float rightVolume) {
    }

    /**
     * Returns null unless a subclass reports a DNS address.
     */
    public String getDnsAddress() {
        return null;
    }
}
