/*
 * Single entry point for audio ads. The playRadio overloads pass loading to AdRequestManager, and
 * the playback methods each forward to the PlayerManager obtained for the given Context.
 * getCacheAudioByAdId runs a chain of callbacks: AdDatabaseManager.getData reports to the database
 * callback, which starts AdLocalFileManager.getAudioPath, and that callback finally reports
 * success with a path, or an error, to the caller. No state is kept here beyond the shared
 * instance.
 */
package com.pelvolio.ad.sdk.core.personal;

import android.content.Context;

import com.pelvolio.ad.sdk.core.adnewrequest.AdRequestManager;
import com.pelvolio.ad.sdk.core.adnewrequest.bean.AdDatabaseBean;
import com.pelvolio.ad.sdk.core.adnewrequest.bean.AdDatabaseParametersBean;
import com.pelvolio.ad.sdk.core.adnewrequest.bean.AdLocalFileParametersBean;
import com.pelvolio.ad.sdk.core.adnewrequest.bean.AdRequestBean;
import com.pelvolio.ad.sdk.core.adnewrequest.callback.AdDatabaseCallback;
import com.pelvolio.ad.sdk.core.adnewrequest.callback.AdLocalFileCallback;
import com.pelvolio.ad.sdk.core.adnewrequest.database.AdDatabaseManager;
import com.pelvolio.ad.sdk.core.adnewrequest.option.AudioOption;
import com.pelvolio.ad.sdk.core.adnewrequest.util.AdLocalFileManager;
import com.pelvolio.ad.sdk.core.listener.CheckFileCallback;
import com.pelvolio.ad.sdk.core.listener.GetDataCallback;
import com.pelvolio.ad.sdk.core.listener.RequestCallback;
import com.pelvolio.ad.sdk.core.mediaplayer.IPlayerStateListener;

/**
 * 音频广告管理器
 */

public class AdAudioManager {

    private static final String ERROR_NOT_INIT_APPID = "APP_ID不能为空";

    /**
     * Holds the lazily created shared instance. Because the field is public, it can also be read
     * directly, and it is null until getInstance first runs.
     */
    public static AdAudioManager mInstance;

    /**
     * Double-checked locking: the outer null test skips the lock once the instance exists, and the
     * second test inside the lock stops two threads that both saw null from each creating an
     * instance.
     */
    public static AdAudioManager getInstance() {
        if (null == mInstance) {
            synchronized (AdAudioManager.class) {
                if (null == mInstance) {
                    mInstance = new AdAudioManager();
                }
            }
        }
        return mInstance;
    }

    private AdAudioManager() {
    }

    /**
     * 开始加载音频广告
     */
    public void playRadio(long adplaceId, RequestCallback callBack) {
        // Passes a null AudioOption, so the three-argument overload forwards null for both the
        // data callback and the option.
        playRadio(adplaceId, callBack, null);
    }


    /**
     * 通过广告位id获取音频广告缓存文件
     * @param adplaceId
     * @param checkFileCallback
     */
    public void getCacheAudioByAdId(long adplaceId, final CheckFileCallback checkFileCallback) {
        // Without an app id the lookup is never attempted and the caller gets onError at once.
        // Later paths call checkFileCallback without a null check, so a non-null callback is
        // expected once the app id is set.
        if(!KlAdSdkLoader.getInstance().isInitAppId()){
            if (checkFileCallback != null) {
                checkFileCallback.onError();
            }
            return;
        }

        // Both the request bean and the database parameters carry the placement id and ad type 2.
        // The callback below reads the type back from the request bean it is handed.
        AdRequestBean adRequestBean = new AdRequestBean();
        adRequestBean.setId(adplaceId);
        adRequestBean.setAdType(2);

        AdDatabaseParametersBean adDatabaseParametersBean = new AdDatabaseParametersBean();
        adDatabaseParametersBean.setAdId(adplaceId);
        adDatabaseParametersBean.setAdType(2);
        adDatabaseParametersBean.setAdRequestBean(adRequestBean);
        adDatabaseParametersBean.setDisposeDatabaseCallback(new AdDatabaseCallback() {
            @Override
            public void disposeGetResult(AdRequestBean adRequestBean, Object databaseResult) {
                // Results for any other ad type are ignored, and in that case neither onSuccess
                // nor onError is called.
                if (adRequestBean.getAdType() == 2) {
                    // A missing database record arrives as null and ends in onError below.
                    // Otherwise the stored file name drives the local file lookup.
                    AdDatabaseBean adDatabaseBean = (AdDatabaseBean)databaseResult;
                    if (null != adDatabaseBean) {
                        // 根据文件名获取音频广告文件本地路径
                        AdLocalFileParametersBean adLocalFileParametersBean = new AdLocalFileParametersBean();
                        adLocalFileParametersBean.setAdDatabaseBean(adDatabaseBean);
                        adLocalFileParametersBean.setAdRequestBean(adRequestBean);
                        adLocalFileParametersBean.setAdType(2);

                        adLocalFileParametersBean.setAdLocalFileCallback(new AdLocalFileCallback() {
                            @Override
                            public void readImageAdResult(AdDatabaseBean
                                                                  adDatabaseBean, AdRequestBean adRequestBean, Object imgFileUri) {

                            }

                            @Override
                            public void readAudioAdResult(AdDatabaseBean
                                                                  adDatabaseBean, AdRequestBean adRequestBean, Object audioFileUri) {
                                // The local file manager reports the path as an Object, which is
                                // cast to String. A null path goes to onError.
                                String audioPath = (String) audioFileUri;
                                if (null != audioPath) {
                                    checkFileCallback.onSuccess(audioPath);
                                } else {
                                    // 文件不存在
                                    checkFileCallback.onError();
                                }
                            }

                            @Override
                            public void deleteAudioAdResult(AdRequestBean adRequestBean) {

                            }
                        });
                        // The file name is set last, before getAudioPath is called, so that method
                        // receives the fully populated parameters bean.
                        adLocalFileParametersBean.setFileName(adDatabaseBean.getFileName());
                        AdLocalFileManager.getInstance().getAudioPath(adLocalFileParametersBean);
                    } else {
                        // 数据库记录不存在
                        checkFileCallback.onError();
                    }
                }
            }

            @Override
            public void disposeDeleteResult(long adplaceId, int adType, Object databaseResult, Object o1) {

            }
        });
        // Starts the chain. Results come back only through the callbacks set on the parameters
        // bean, not as a return value.
        AdDatabaseManager.getInstance().getData(adDatabaseParametersBean);
    }

    public void reset(Context context) {
        PlayerManager.getInstance(context).reset();
    }

    /**
     * 开始加载音频广告
     *
     * @param adplaceId 广告位ID
     * @param callBack  请求回调
     * @param audioOption  请求广告的配置信息
     */
    public void playRadio(long adplaceId, RequestCallback callBack,
                          AudioOption audioOption) {
        // Forwards with no GetDataCallback. Use the four-argument overload to pass a data callback
        // as well.
        AdRequestManager.getInstance().startLoadingAudioAd(adplaceId, callBack, null, audioOption);
    }

    /**
     * 开始加载音频广告
     *
     * @param adplaceId 广告位ID
     * @param callBack  请求回调
     * @param getDataCallback 获取广告数据请求回调
     * @param audioOption  请求广告的配置信息
     */
    public void playRadio(long adplaceId, RequestCallback callBack,
                          GetDataCallback getDataCallback,
                          AudioOption audioOption) {
         AdRequestManager.getInstance().startLoadingAudioAd(adplaceId, callBack, getDataCallback, audioOption);
    }

    /**
     * 重置播放器并标记跳过广告
     *
     * @param context 上下文
     */
    public void jumpAd(Context context) {
        // The player is reset first and the jump flag is set second, both on the PlayerManager
        // obtained for this Context.
        PlayerManager.getInstance(context).reset();
        PlayerManager.getInstance(context).setJumpAd(true);
    }

    /**
     * Each playback method looks up PlayerManager by Context on every call rather than keeping a
     * reference, so the Context passed must be usable at call time.
     */
    public void pause(Context context) {
        PlayerManager.getInstance(context).pause();
    }

    public void play(Context context) {
        PlayerManager.getInstance(context).play();
    }

    public boolean isPlaying(Context context) {
        return PlayerManager.getInstance(context).isPlaying();
    }

    public void release(Context context) {
        PlayerManager.getInstance(context).release();
    }

    /**
     * Detaches a listener from the player. This class has no matching method for adding one.
     */
    public void removePlayerListener(Context context, IPlayerStateListener listener) {
        PlayerManager.getInstance(context).removePlayerStateListener(listener);
    }
}
