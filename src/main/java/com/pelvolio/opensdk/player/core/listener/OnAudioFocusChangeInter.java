package com.pelvolio.opensdk.player.core.listener;

/**
 * Public focus-change callback. It receives only the raw change value, with no flag for whether
 * the system caused it.
 */
public interface OnAudioFocusChangeInter {

    /**
     * 音频焦点状态改变
     *
     * @param change 焦点状态改变值
     */
    void onAudioFocusChange(int change);

}
