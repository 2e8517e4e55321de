package com.pelvolio.auto.flavor;

/**
 * 获取手机磁盘一些信息
 */

public interface SDCardUtilSettingsInter {

    /**
     * 获取 SDCard 可用空间(单位 byte)
     *
     * @return 可用空间(单位 byte)
     */
    long doGetAvailableBytesForSDCard(Object... args);
}
