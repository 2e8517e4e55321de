package com.pelvolio.auto.flavor;

/**
 * 媒体按键管理的一些配置接口
 */

public interface MediaButtonManagerUtilSettingsInter {

    /**
     * 双击按键处理
     */
    boolean doDoublePress(Object... args);

    /**
     * 按键按下处理
     */
    boolean doTrapPress(Object... args);

    /**
     * 是否忽略多次点击的检查
     */
    boolean doIgnoreCheckForMultiClick(Object... args);
}
