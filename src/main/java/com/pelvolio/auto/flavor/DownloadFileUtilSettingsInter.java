package com.pelvolio.auto.flavor;

/**
 * 跟下载相关的一些配置信息
 */

public interface DownloadFileUtilSettingsInter {

    /**
     * 获取下载文件存放路径的一部分
     *
     * @return 存放具体文件的目录
     */
    String doGetDownloadFilePathPart(Object... args);

    /**
     * 检查是否可以使用下载
     */
    boolean doCheckCanUseDownload(Object ... args);

    /**
     * 检查下载的空间是否充足
     */
    boolean doCheckDownloadSpaceEnough(Object... args);
}
