package com.pelvolio.auto.flavor;

/**
 * 首页音频播放相关配置接口
 */

public interface HomeAudioPlayLogicInter {

    /**
     * 自动播放音频处理
     */
    boolean autoPlayAudio(Object... args);
}
