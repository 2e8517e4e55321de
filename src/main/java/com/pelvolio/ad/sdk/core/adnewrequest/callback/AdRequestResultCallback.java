/*
 * Reports the outcome of each stage of an ad request (URL fetch, image download, audio download)
 * with a success flag, the tracked request and a stage-specific result object.
 */
package com.pelvolio.ad.sdk.core.adnewrequest.callback;

import com.pelvolio.ad.sdk.core.adnewrequest.bean.AdRequestBean;

/**
 * 功能：下载文件的结果回调接口
 */
public interface AdRequestResultCallback {
    void requestUrlResult(boolean isSuccess, AdRequestBean requestBean, Object object);

    void downloadImageResult(boolean isSuccess, AdRequestBean requestBean, Object object);

    void downloadAudioResult(boolean isSuccess, AdRequestBean requestBean, Object object);
}
