package com.pelvolio.opensdk.player.core.listener;

/**
 * 播放器状态更新因音频焦点处理回调
 *
 */
public interface KLAudioStateChangedByAudioFocusListener {

    /**
     * 因没有获取到焦点导致的暂停
     */
    void onAudioStatePausedByLossAudioFocus();

    /**
     * 因获取到焦点导致的播放
     */
    void onAudioStatePlayingByGainAudioFocus();

}
