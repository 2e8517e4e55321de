package com.pelvolio.auto.flavor;

/**
 * 全部搜索结果界面的一些配置
 */

public interface SearchResultAllSettingsInter {
    /**
     * 获取语音来源
     */
    String doGetVoiceSource(Object... args);
}
