/*
 * Reports the results of local ad file work. One call follows deleting an audio file, and one each
 * follows reading an image or audio ad, carrying the database row, the tracked request and a
 * result object.
 */
package com.pelvolio.ad.sdk.core.adnewrequest.callback;

import com.pelvolio.ad.sdk.core.adnewrequest.bean.AdDatabaseBean;
import com.pelvolio.ad.sdk.core.adnewrequest.bean.AdRequestBean;

/**
 * 功能：读取广告文件和删除无效文件的回调接口
 */
public interface AdLocalFileCallback {
    void deleteAudioAdResult(AdRequestBean adRequestBean);

    void readImageAdResult(AdDatabaseBean adDatabaseBean, AdRequestBean requestBean, Object object);

    void readAudioAdResult(AdDatabaseBean adDatabaseBean, AdRequestBean requestBean, Object object);
}
