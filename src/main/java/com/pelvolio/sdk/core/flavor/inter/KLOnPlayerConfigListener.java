package com.pelvolio.sdk.core.flavor.inter;

/**
 * 播放器的配置
 */

public interface KLOnPlayerConfigListener {

    /**
     * 播放器音频流类型的配置
     */
    boolean onMusicStreamTypeConfig();
}
