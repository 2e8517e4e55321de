package com.pelvolio.auto.flavor;

/**
 * 短屏节目列表的一些配置接口
 */

public interface PlayerListShortScreenSettingsInter {

    /**
     * 获取节目列表View的宽度
     * @return  节目列表真实的View的宽度
     */
    int doGetViewWidth(Object... args);

    /**
     * 处理是否需要设置窗口动画
     */
    boolean doSetWindowAnimations(Object... args);

    /**
     * 设置节目列表标题的背景
     */
    boolean doSetPlayerListTitleBg(Object... args);
}
