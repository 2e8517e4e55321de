package com.pelvolio.auto.flavor;

/**
 * SimpleNavigationAnimation相关
 */

public interface SimpleNavigationAnimationSettingsInter {

    /**
     * 是否忽略播放器状态监听
     */
    boolean doIgnoreIPlayerStateListener(Object... args);
}
