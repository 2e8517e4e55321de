package com.pelvolio.auto.flavor;

/**
 * 播放器卡片相关配置接口
 */

public interface PlayerCardViewInter {

    /**
     * 处理播放条目的音源图标
     */
    void playerAudioSourceIcon(Object... args);
}
