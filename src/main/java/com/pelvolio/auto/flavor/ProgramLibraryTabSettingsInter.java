package com.pelvolio.auto.flavor;

/**
 * 节目库标签页的一些配置接口
 */

public interface ProgramLibraryTabSettingsInter {

    /**
     * 初始化选择按钮的字号
     */
    boolean doInitChooseButtonTextSize(Object... args);
}
