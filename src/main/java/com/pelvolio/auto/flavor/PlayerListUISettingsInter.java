package com.pelvolio.auto.flavor;

/**
 * 节目列表UI相关配置接口
 */

public interface PlayerListUISettingsInter {

    /**
     * 设置关闭按钮的上边距
     */
    boolean setCloseUITopMargin(Object... args);

}
