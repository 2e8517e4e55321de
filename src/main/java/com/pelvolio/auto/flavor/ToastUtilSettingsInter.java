package com.pelvolio.auto.flavor;

/**
 * Toast 相关的配置接口
 */

public interface ToastUtilSettingsInter {
    /**
     * 是否使用系统Toast
     */
    boolean doUseSystemToast(Object... args);
}
