package com.pelvolio.auto.flavor;

/**
 * SimpleNavigationUtil 一些信息接口
 */

public interface SimpleNavigationUtilSettingsInter {

    /**
     * 返回首页
     */
    boolean doBackToHome(Object... args);
}
