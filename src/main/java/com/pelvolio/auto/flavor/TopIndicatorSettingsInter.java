package com.pelvolio.auto.flavor;

/**
 * 顶部指示器相关配置接口
 */

public interface TopIndicatorSettingsInter {

    /**
     * 改变activity顶部指示器的背景
     */
    boolean doChangeIndicatorMainBg(Object... args);
}
