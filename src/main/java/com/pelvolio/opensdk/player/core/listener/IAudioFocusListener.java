package com.pelvolio.opensdk.player.core.listener;

/**
 * 焦点管理器中的音频焦点监听器
 *
 */

public interface IAudioFocusListener {

    /**
     * 焦点改变回调
     *
     * @param change AudioManager中定义的焦点值
     */
    void onFocusChange(int change);
}
