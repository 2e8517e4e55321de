package com.pelvolio.auto.flavor;

/**
 * Toast 相关的配置接口
 */
public interface ToastsSettingsInter {

    /**
     * 设置Toast的窗口参数
     */
    boolean doSetWindowParam(Object... args);

    /**
     * 设置Toast在窗口的位置
     */
    boolean  doSetToastGravity(Object... args);
}
