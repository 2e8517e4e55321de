/*
 * Declares the playback operations a play control offers, from binding and starting a PlayItem
 * through transport controls to audio focus, volume, loudness, proxy, DNS cache and fade settings.
 * BasePlayControl implements them by delegating to a bound player service binder.
 */
package com.pelvolio.opensdk.player.logic.playcontrol;

import com.pelvolio.opensdk.player.core.PlayerService;
import com.pelvolio.opensdk.player.core.listener.OnAudioFocusChangeInter;
import com.pelvolio.opensdk.player.core.model.AAudioFocus;
import com.pelvolio.opensdk.player.core.model.AudioFadeConfig;
import com.pelvolio.opensdk.player.logic.listener.BasePlayStateListener;
import com.pelvolio.opensdk.player.logic.model.item.model.PlayItem;

public interface IPlayControl {

    void setPlayUrl(String type, long freq, long duration);
    void disableAudioFade();

    /**
     * Should come before other calls; in BasePlayControl the guarded methods do nothing until a
     * binder is set.
     */
    void setBind(PlayerService.PlayerServiceBinder playerBinder);

    /**
     * Plays a URL without replacing the current item.
     */
    void playTempTask(String url);

    /**
     * BasePlayControl resumes from the item's own saved position.
     */
    void start(int startPosition, PlayItem playItem);

    void play();

    void pause();

    void stop();

    void seek(int position);

    void reset();

    boolean isPlaying();

    void setLoudnessNormalization(int init_en_le_ch);

    boolean requestAudioFocus();

    boolean abandonAudioFocus();

    void setCustomAudioFocus(AAudioFocus audioFocus);

    void setAudioFocusListener(OnAudioFocusChangeInter listener);

    void release();

    void destroy();

    void setPlayStateListener(BasePlayStateListener playStateListener);

    long getCurrentPosition();

    void setMediaVolume(float volume_ch_le, float volume_ch_ri);

    /**
     * BasePlayControl returns 1 while no binder is bound.
     */
    int getPlayStatus();

    void setLogInValid();

    void setHttpProxy(String proxy);

    void clearHttpProxy();

    void clearDnsCache(boolean clearUrlCache);

    void setAudioFadeConfig(AudioFadeConfig audioFadeConfig);

    boolean isAsyncStartExecuting();

}
