package com.pelvolio.auto.flavor;

/**
 * 离线音频的一些配置信息
 */
public interface OfflineSettingsInter {

    /**
     * 获取 SDCard 可用空间(单位 byte)
     */
    long doGetAvailableBytesForSDCard(Object... args);
}
