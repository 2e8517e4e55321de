package com.pelvolio.opensdk.player.core.listener;

/**
 * <p>设置音频渠道的监听器</p>
 * <p>该渠道会在内核初始化的时候调用</p>
 * <p>
 * <p><strong>子类需要重写该类</strong></p>
 * 音频的渠道类型 -> AudioManager.STREAM_MUSIC
 * <p><strong>一旦对返回值有修改，不能修改{@link PlayerCustomizeManager#getStreamChannel()}的策略</strong>
 *
 */
public interface OnPlayStreamTypeListener {
    /**
     * 获取music音频使用的音频流channel
     *
     * @return 音频流channel参数 默认{@link AudioManager#STREAM_MUSIC}
     */
    int getMusicStreamType();
}
