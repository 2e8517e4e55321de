package com.pelvolio.auto.flavor;

/**
 * 播放器的一些特殊属性设置
 */

public interface PlayerSettingsInter {

    /**
     * 初始化播放器底部操作项的大小
     */
    boolean doCheckInitBottomPlayOptionsSize(Object... args);

    /**
     * 播放列表点击条目的处理
     */
    boolean doCheckOnPlayerListClick(Object... args);
}
