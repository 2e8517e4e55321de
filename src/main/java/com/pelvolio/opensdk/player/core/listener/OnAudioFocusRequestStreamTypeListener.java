package com.pelvolio.opensdk.player.core.listener;

/**
 * 请求音频焦点时使用的streamType
 * 对{@link android.media.AudioManager#requestAudioFocus(AudioManager.OnAudioFocusChangeListener, int, int)}中的第二个参数的回调
 * <br>目前如果不指定会默认使用{@link AudioManager#STREAM_MUSIC} 对接人员无需关心
 *
 */
public interface OnAudioFocusRequestStreamTypeListener {

    /**
     * 获取music音频使用的音频流channel
     *
     * @return 音频流channel参数 默认{@link AudioManager#STREAM_MUSIC}
     */
    int getAudioFocusStreamType();
}
