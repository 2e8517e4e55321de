package com.pelvolio.opensdk.player.core.listener;

/**
 * 播放器对audioFocus管理逻辑定制回调
 *
 */
public interface OnHandleAudioFocusListener {

    /**
     * 失去音频焦点
     *
     * @param objects 接口的参数
     * @return 是否自行管理
     */
    boolean onAudioFocusLoss(Object... objects);

    /**
     * 获取音频焦点
     *
     * @param objects 接口的参数
     * @return 是否自行管理
     */
    boolean onAudioFocusGain(Object... objects);

    /**
     * 短暂失去焦点降低媒体音量
     *
     * @param objects 接口的参数
     * @return 是否自行管理
     */
    boolean onAudioFocusDuck(Object... objects);

}
