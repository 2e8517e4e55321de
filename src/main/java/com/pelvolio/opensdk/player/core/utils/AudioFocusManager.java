/*
 * Requests and releases audio focus through the system AudioManager and feeds every result into
 * the base class's notifyAudioFocusChange, which records the state and forwards it to the inner
 * listener. Before requesting, it asks PlayerCustomizeManager whether focus should be requested at
 * all and which stream type to use.
 */
package com.pelvolio.opensdk.player.core.utils;

import android.content.Context;
import android.media.AudioManager;

import com.pelvolio.opensdk.player.core.model.AAudioFocus;
import com.pelvolio.opensdk.player.logic.util.PlayerLogUtil;

/**
 * 音频焦点管理工具
 */
public class AudioFocusManager extends AAudioFocus {

    private AudioManager mAudioManager;


    /**
     * System focus changes arrive here and are flagged as caused by the system, unlike the request
     * and abandon paths below, which pass false.
     */
    private AudioManager.OnAudioFocusChangeListener mOnAudioFocusChangeListener = focusChange -> {
        notifyAudioFocusChange(true, focusChange);
    };


    public AudioFocusManager(Context context) {
        mAudioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    }

    @Override
    public boolean requestAudioFocus() {
        if (mAudioManager == null) {
            return false;
        }
        // Focus is requested only when the hook allows it.
        if (!PlayerCustomizeManager.getInstance().beforeRequestAudioFocus(mAudioManager)) {
            return false;
        }
        int result = mAudioManager.requestAudioFocus(mOnAudioFocusChangeListener,
                PlayerCustomizeManager.getInstance().getRequestAudioFocusStreamType(),
                AudioManager.AUDIOFOCUS_GAIN);
        PlayerLogUtil.log(this.getClass().getSimpleName(), "requestAudioFocus", "result = " + result);
        // The raw request code becomes the stored state; a granted result is 1, the same value as
        // AUDIOFOCUS_GAIN.
        notifyAudioFocusChange(false, result);
        return result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED;
    }

    @Override
    public boolean abandonAudioFocus() {
        if (mAudioManager == null) {
            return false;
        }
        int result = mAudioManager.abandonAudioFocus(mOnAudioFocusChangeListener);
        PlayerLogUtil.log(this.getClass().getSimpleName(), "abandonAudioFocus", "result = " + result);
        // After a successful abandon, the stored state becomes a loss value.
        notifyAudioFocusChange(false, result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED
                ? AudioManager.AUDIOFOCUS_LOSS : result);
        // A failed abandon stores the failure code unchanged.
        return result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED;
    }
}
