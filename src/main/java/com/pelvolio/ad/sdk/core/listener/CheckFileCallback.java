/*
 * Reports that a local file check found a path, or that it failed.
 */
package com.pelvolio.ad.sdk.core.listener;

public interface CheckFileCallback {


    /**
     * 本地存在文件检测回调
     * @param path
     */
    void onSuccess(String path);

    /**
     * 错误回调函数
     */
    void onError();

}
