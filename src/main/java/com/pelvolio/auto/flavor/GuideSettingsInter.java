package com.pelvolio.auto.flavor;

/**
 * 使用引导页相关配置接口
 */

public interface GuideSettingsInter {

    /**
     * 针对不同车机获取使用引导页的标题数组
     */
    String[] doGetGuideTitleArray(Object... args);
}
