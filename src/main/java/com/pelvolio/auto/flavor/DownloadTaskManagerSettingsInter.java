package com.pelvolio.auto.flavor;

/**
 * 下载管理器的配置接口
 */

public interface DownloadTaskManagerSettingsInter {

    /**
     * 处理最大下载个数
     *
     * @return 设置之后的个数
     */
    int doInitDownloadMaxSize(Object... args);
}
