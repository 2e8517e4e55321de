package com.pelvolio.auto.flavor;

/**
 * 导航UI相关配置接口
 */

public interface NavigationUIInter {

    /**
     * 修改收音机导航UI
     */
    boolean changeRadioNavUI(Object... args);

    /**
     * 初始化收音机导航UI
     */
    boolean initRadioNavUI(Object... args);

    /**
     * 显示或隐藏自定义导航UI
     */
    boolean showOrHiddenCustomNavUI(Object... args);
}
