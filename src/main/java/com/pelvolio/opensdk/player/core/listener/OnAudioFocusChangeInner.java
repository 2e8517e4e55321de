package com.pelvolio.opensdk.player.core.listener;

/**
 * 音频焦点改变，内部使用的回调接口
 */
public interface OnAudioFocusChangeInner {

    /**
     * 音频焦点即将改变，
     *
     * @param isUseBySystem
     * @param change
     */
    void onAudioFocusChange(boolean isUseBySystem, int change);
}
