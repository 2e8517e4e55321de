package com.pelvolio.auto.flavor;

/**
 * DialogUtils相关的一些配置接口
 */

public interface DialogUtilsSettingsInter {

    /**
     * 设置窗口相关参数
     */
    boolean doSetWindowParam(Object... args);

    /**
     * 设置DecorView的内边距
     */
    boolean doSetDecorViewPadding(Object... args);
}
