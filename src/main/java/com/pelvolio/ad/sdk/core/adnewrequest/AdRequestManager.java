/*
 * Loads image and audio ads for ad slot ids, either straight from the network or from a locally
 * cached copy kept by a database record and a file. Each public entry method checks SDK
 * initialisation, fills in default listeners and options, and builds one AdRequestBean. It then
 * either starts a network request, run by a producer and consumer on a thread pool, or first asks
 * the database for a cached record when preload is set. Results come back through three callback
 * fields: request and download results, local file reads, and database get or delete results.
 * These chain into showing bitmaps on the main thread, playing audio through PlayerManager,
 * storing downloads for later use, and starting the next request. AdRequestHelper holds the
 * in-flight requests per id; the failure and download-finished branches call removeRequest so that
 * id can be requested again.
 */
package com.pelvolio.ad.sdk.core.adnewrequest;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;
import android.widget.ImageView;

import com.pelvolio.ad.sdk.core.adnewrequest.bean.AdDatabaseBean;
import com.pelvolio.ad.sdk.core.adnewrequest.bean.AdDatabaseParametersBean;
import com.pelvolio.ad.sdk.core.adnewrequest.bean.AdLocalFileParametersBean;
import com.pelvolio.ad.sdk.core.adnewrequest.bean.AdReportBean;
import com.pelvolio.ad.sdk.core.adnewrequest.bean.AdRequestBean;
import com.pelvolio.ad.sdk.core.adnewrequest.callback.AdDatabaseCallback;
import com.pelvolio.ad.sdk.core.adnewrequest.callback.AdLocalFileCallback;
import com.pelvolio.ad.sdk.core.adnewrequest.callback.AdRequestResultCallback;
import com.pelvolio.ad.sdk.core.adnewrequest.database.AdDatabaseManager;
import com.pelvolio.ad.sdk.core.adnewrequest.display.AdImageShow;
import com.pelvolio.ad.sdk.core.adnewrequest.option.AudioOption;
import com.pelvolio.ad.sdk.core.adnewrequest.option.BaseOption;
import com.pelvolio.ad.sdk.core.adnewrequest.option.ImageOption;
import com.pelvolio.ad.sdk.core.adnewrequest.queuemanager.AdRequestConsumer;
import com.pelvolio.ad.sdk.core.adnewrequest.queuemanager.AdRequestProducer;
import com.pelvolio.ad.sdk.core.adnewrequest.util.AdLocalFileManager;
import com.pelvolio.ad.sdk.core.adnewrequest.util.AdParameters;
import com.pelvolio.ad.sdk.core.adnewrequest.util.AdRequestHelper;
import com.pelvolio.ad.sdk.core.adnewrequest.util.AdRequestUtil;
import com.pelvolio.ad.sdk.core.adnewrequest.util.ThreadPoolUtil;
import com.pelvolio.ad.sdk.core.listener.AdListener;
import com.pelvolio.ad.sdk.core.listener.GetDataCallback;
import com.pelvolio.ad.sdk.core.listener.RequestCallback;
import com.pelvolio.ad.sdk.core.personal.KlAdSdkLoader;
import com.pelvolio.ad.sdk.core.personal.PlayerManager;
import com.pelvolio.ad.sdk.core.util.LogUtil;
import com.pelvolio.ad.sdk.core.util.PreLoadAudioUtil;
import com.pelvolio.ad.sdk.core.util.StringUtil;

import java.io.File;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

public class AdRequestManager {

    /**
     * Shared by every producer and consumer that startRequest submits; it is created once in the
     * constructor and never replaced.
     */
    private BlockingQueue<AdRequestBean> requestQueue;

    private AdRequestManager(){
        requestQueue = new LinkedBlockingQueue<>();
    }

    /**
     * Handed to every bean through setAdRequestResultCallback so the request pipeline can report
     * URL request and file download outcomes back here.
     */
    private AdRequestResultCallback adRequestResultCallback = new AdRequestResultCallback() {
        @Override
        public void requestUrlResult(boolean isSuccess, AdRequestBean adRequestBean, Object object) {
            AdRequestHelper adRequestHelper = AdRequestHelper.getInstance();
            int type = adRequestBean.getAdType();
            LogUtil.i("IMAGE_AD","AdRequestResultCallback: type = " + type);
            // A success only counts if AdRequestHelper has not marked the id as timed out; a
            // success that arrives after the timeout takes the else branch. For example, a late
            // image success reports -3 to the AdListener and removes the request.
            if(isSuccess && !adRequestHelper.isTimeOut(adRequestBean.getId())){
                adRequestHelper.addRequestUrlResult(adRequestBean);
                // ad type: 1 = image, 2 = audio
                switch (type) {
                    case 1:
                        LogUtil.i("IMAGE_AD", "AdRequestResultCallback: request url image success !");
                        // With preload off, the caller gets the ad data at once; with preload on,
                        // the callback is skipped. In both cases the same bean is queued again for
                        // the next stage of the pipeline.
                        if(adRequestBean != null && !adRequestBean.getAdOption().isPreload()){
                            LogUtil.i("IMAGE_AD", "AdRequestResultCallback: request url image success ! call back !");
                            adRequestBean.getAdListener().onGetAdData(adRequestBean.getAdRequest(), adRequestBean.getAdResponse());
                        }
                        startRequest(adRequestBean);
                        break;
                    case 2:
                        LogUtil.i("IMAGE_AD", "AdRequestResultCallback: request url audio success !");
                        // Non-preload audio callers are told of success before
                        // requestUrlAudioResult decides whether to download the audio or play it
                        // from its URL.
                        if(adRequestBean != null && !adRequestBean.getAdOption().isPreload()){
                            LogUtil.i("IMAGE_AD", "AdRequestResultCallback: request url audio success ! call back !");
                            adRequestBean.getRequestCallback().onSuccess(adRequestBean.getAdRequest(), adRequestBean.getAdResponse());
                        }
                        requestUrlAudioResult(adRequestBean, adRequestHelper);
                        break;
                }
            }else {
                // Type 2 failures go to the RequestCallback; any other type goes to the
                // AdListener. Each callback is null-checked before use.
                switch (type){
                    case 2:
                        if(adRequestBean.getRequestCallback() != null){
                            LogUtil.i("IMAGE_AD", "AdRequestResultCallback: request audio url error ! call back");
                            adRequestBean.getRequestCallback().onError(-3);
                        }
                        break;
                    default:
                        if(adRequestBean.getAdListener() != null){
                            LogUtil.i("IMAGE_AD", "AdRequestResultCallback: request image url error ! call back");
                            adRequestBean.getAdListener().onDataLoadAdFailed(-3);
                        }
                        break;
                }

                // Frees the id so isValidRequest accepts a new request for the same slot.
                adRequestHelper.removeRequest(adRequestBean.getId());
            }
        }

        @Override
        public void downloadImageResult(boolean isSuccess, AdRequestBean adRequestBean, Object object) {
            LogUtil.i("IMAGE_AD", "AdRequestResultCallback: downloadImageResult isSuccess = " + isSuccess);
            if(isSuccess){
                if(!AdRequestHelper.getInstance().isTimeOut(adRequestBean.getId())){
                    LogUtil.i("IMAGE_AD", "AdRequestResultCallback: downloadImageResult success ");
                    if(!adRequestBean.getAdOption().isPreload()){
                        LogUtil.i("IMAGE_AD", "AdRequestResultCallback: downloadImageResult success is not preload");
                        // get() may return null if the view is no longer held; in that case
                        // nothing is shown, but the request is still removed below.
                        ImageView imageView = (ImageView) adRequestBean.getImageView().get();
                        if(imageView != null){
                            LogUtil.i("IMAGE_AD", "AdRequestResultCallback: downloadImageResult success image is not null ");
                            // post() runs showImage on the view's UI thread, because this callback
                            // can arrive from the thread pool.
                            imageView.post(new Runnable() {
                                @Override
                                public void run() {
                                    if(object != null){
                                        LogUtil.i("IMAGE_AD", "AdRequestResultCallback: downloadImageResult success show");
                                        showImage((Bitmap) object, adRequestBean);
                                    }
                                }
                            });
                        }
                    }else {
                        LogUtil.i("IMAGE_AD", "AdRequestResultCallback: downloadImageResult success preload save data !");
                        // Preload downloads are not shown now. They are stored as a database
                        // record so a later preload call can show them from the cache.
                        saveReportData(adRequestBean);
                    }
                }else {
                    if(!adRequestBean.getAdOption().isPreload()){
                        if(adRequestBean.getAdListener() != null){
                            adRequestBean.getAdListener().onDataLoadAdFailed(-3);
                        }
                    }
                }
            }else {
                LogUtil.i("IMAGE_AD", "AdRequestResultCallback: downloadImageResult error call back");
               adRequestBean.getAdListener().onDataLoadAdFailed((int)object);
            }
            AdRequestHelper.getInstance().removeRequest(adRequestBean.getId());
        }

        @Override
        public void downloadAudioResult(boolean isSuccess, AdRequestBean adRequestBean, Object object) {
            if(isSuccess){
                if(!AdRequestHelper.getInstance().isTimeOut(adRequestBean.getId())){
                    LogUtil.i("AUDIO_AD", "下载音频成功---" + adRequestBean.getId());
                    saveReportData(adRequestBean);
                }else {
                    if(!adRequestBean.getAdOption().isPreload()){
                        if(adRequestBean.getRequestCallback() != null){
                            adRequestBean.getRequestCallback().onError(-3);
                        }
                        LogUtil.i("AUDIO_AD", "下载音频失败---超时");
                    }
                }
            }else {
                adRequestBean.getRequestCallback().onError((int)object);
                LogUtil.i("AUDIO_AD", "下载音频失败---");
            }
            AdRequestHelper.getInstance().removeRequest(adRequestBean.getId());
        }
    };

    /**
     * Passed to AdLocalFileManager inside each AdLocalFileParametersBean; it receives cached
     * bitmaps, audio paths and file-removal results.
     */
    private AdLocalFileCallback adLocalFileCallback = new AdLocalFileCallback() {
        @Override
        public void readImageAdResult(final AdDatabaseBean adDatabaseBean, final AdRequestBean adRequestBean, final Object object) {
            if(adRequestBean != null && adRequestBean.getAdOption() != null){
                if(adRequestBean.getAdListener() != null){
                    Handler handler = new Handler(Looper.getMainLooper());
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            AdImageShow adImageShow = new AdImageShow(); 
                            if(adDatabaseBean != null && adDatabaseBean.getAdReportBean() != null) {
                                adImageShow.showImage(adRequestBean, adDatabaseBean.getAdReportBean().getAdRequest(),
                                        adDatabaseBean.getAdReportBean().getAdResponse(), (Bitmap) object);
                            }else {
                                adImageShow.showImage(adRequestBean, null, null,(Bitmap) object);
                            }
                            AdDatabaseParametersBean deleteParametersBean  = new AdDatabaseParametersBean();
                            deleteParametersBean.setAdId(adRequestBean.getId());
                            deleteParametersBean.setAdType(1);
                            deleteParametersBean.setDisposeDatabaseCallback(adDatabaseCallback);
                            AdDatabaseManager.getInstance().deleteData(deleteParametersBean);
                            adRequestBean.getAdListener().onDataLoadingStarted();
                            startRequest(adRequestBean);
                        }
                    });

                }
            }
        }

        @Override
        public void readAudioAdResult(final AdDatabaseBean adDatabaseBean, final AdRequestBean adRequestBean, final Object object) {
            // The file is checked on the main looper before playback. File.length() returns 0 for
            // a file that no longer exists, so a missing file and an empty file both fall back to
            // the default audio.
            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(new Runnable() {
                @Override
                public void run() {
                    String path = (String) object;
                    if (path != null) {
                        File file = new File(path);
                        long fileLength = file.length();
                        if (fileLength > 0) {
                            PlayerManager.getInstance(adRequestBean.getContext()).playCacheAudio(path, adRequestBean, adDatabaseBean);
                        } else {
                            Log.d("AUDIO_AD", "本地音频文件不存在，被手动删除了");
                            // Deletes the zero-length or missing entry before falling back, so the
                            // same bad path is not kept on disk.
                            file.delete();
                            playDefaultAudio(adRequestBean);
                        }
                    } else {
                        playDefaultAudio(adRequestBean);
                    }
                }
            });
        }

        @Override
        public void deleteAudioAdResult(final AdRequestBean adRequestBean) {
            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if(adRequestBean != null && adRequestBean.getAdOption().isPreload()){
                        playEndToStartLoadingAudioAd(adRequestBean);
                    }
                }
            });

        }

    };

    /**
     * Passed to AdDatabaseManager through each AdDatabaseParametersBean; it receives lookup and
     * delete results.
     */
    private AdDatabaseCallback adDatabaseCallback = new AdDatabaseCallback() {
        @Override
        public void disposeGetResult(AdRequestBean adRequestBean, Object object) {
            // object is the stored AdDatabaseBean for this id. A null value goes to the no-cache
            // branch of showPreloadImage or playPreloadAudio.
            if(adRequestBean.getAdType() == 1){
                AdDatabaseBean adDatabaseBean = (AdDatabaseBean) object;
                showPreloadImage(adRequestBean, adDatabaseBean);
            }else if(adRequestBean.getAdType() == 2){
                AdDatabaseBean adDatabaseBean = (AdDatabaseBean) object;
                playPreloadAudio(adRequestBean, adDatabaseBean);
            }
        }

        @Override
        public void disposeDeleteResult(long id, int type, Object object, Object bean) {
            if(type == 2 && object != null) {
                LogUtil.i("AUDIO_AD", "reportPlayEnd disposeDeleteResult");
                AdDatabaseBean adDatabaseBean = (AdDatabaseBean) object;
                AdLocalFileParametersBean localFileParametersBean = new AdLocalFileParametersBean();
                localFileParametersBean.setFileName(adDatabaseBean.getFileName());
                localFileParametersBean.setAdRequestBean((AdRequestBean)bean);
                localFileParametersBean.setAdType(2);
                localFileParametersBean.setAdLocalFileCallback(adLocalFileCallback);
                AdLocalFileManager.getInstance().removeFile(localFileParametersBean);
            }
        }
    };

    /**
     * The holder class is initialised on first access, so the singleton is created lazily and only
     * once under the JVM's class-initialisation guarantee.
     */
    public static AdRequestManager getInstance(){
        return IMAGE_MANAGER_AD_CLASS_INSTANCE.IMAGE_MANAGER_AD;
    }

    static class IMAGE_MANAGER_AD_CLASS_INSTANCE{
        private static final AdRequestManager IMAGE_MANAGER_AD = new AdRequestManager();

        private IMAGE_MANAGER_AD_CLASS_INSTANCE(){}
    }

    /**
     * Sets up the database used by the preload lookups, the record deletions and saveReportData.
     */
    public void init(){
        AdDatabaseManager.getInstance().initDatabase();
    }

    /**
     * This and the next two overloads pass null for the missing listener or option; the full
     * overload replaces null with the configured defaults.
     */
    public void startLoadingImageAd(ImageView imageView, long id){
        startLoadingImageAd(imageView, id, null, null);
    }

    public void startLoadingImageAd(ImageView imageView, long id, ImageOption imageOption){
        startLoadingImageAd(imageView, id, null, imageOption);
    }

    public void startLoadingImageAd(ImageView imageView, long id, AdListener listener){
        startLoadingImageAd(imageView, id, listener, null);
    }

    /**
     * If the app id is not initialised, the listener (when given) gets 1 for both failure and
     * view-show, and nothing else happens. Once defaults are filled in, listener and imageOption
     * are non-null for the rest of the method.
     */
    public void startLoadingImageAd(ImageView imageView, long id, AdListener listener, ImageOption imageOption){
        if (!KlAdSdkLoader.getInstance().isInitAppId()) {
            if(listener != null){
                listener.onDataLoadAdFailed(1);
                listener.onAdViewShow(1);
            }
            return;
        }
        AdParameters.parametersCheck(1, imageView);
        if (imageOption == null) {
            imageOption = KlAdSdkLoader.getInstance().klAdConfiguration.getAdImageOption();
        }
        if (listener == null) {
            listener = AdParameters.getAdListener();
        }
        AdRequestHelper adRequestHelper = AdRequestHelper.getInstance();
        // Rejects a second load for an id that is already in flight with code 10, so one slot
        // never runs two pipelines at once.
        if (!adRequestHelper.isValidRequest(id)) {
            listener.onDataLoadAdFailed(10);
            LogUtil.i("IMAGE_AD", "当前的广告位ID正在进行下载流程");
            listener.onAdViewShow(1);
            return;
        }
        AdRequestBean adRequestBean = new AdRequestBean();
        adRequestBean.setId(id);
        adRequestBean.setImageView(imageView);
        adRequestBean.setAdListener(listener);
        adRequestBean.setAdType(1);
        adRequestBean.setAdOption(imageOption);
        adRequestBean.setContext(KlAdSdkLoader.getInstance().getContext());
        // elapsedRealtime is monotonic, so this start time does not shift if the wall clock is
        // changed.
        adRequestBean.setRequestCountTime(SystemClock.elapsedRealtime());
        adRequestBean.setState(1);
        adRequestBean.setAdRequest(AdRequestUtil.getImageAdRequest(imageOption,id));
        adRequestBean.setAdRequestResultCallback(adRequestResultCallback);
        // The bean is registered before any dispatch, so a repeat call for the same id is rejected
        // even while the database lookup is still running.
        adRequestHelper.addRequest(adRequestBean);
        // Three paths. Preload with onlyLoadData goes straight to the network; the result is
        // stored, not shown. Plain preload first looks for a cached record. No preload requests
        // and shows directly.
        if(imageOption.isPreload()){
            if(imageOption.isOnlyLoadData()){
                LogUtil.i("IMAGE_AD", "begin add request, preload ! isOnlyLoadData");
                adRequestBean.getAdListener().onDataLoadingStarted();
                startRequest(adRequestBean);
            }else {
                LogUtil.i("IMAGE_AD", "begin add request, preload !");
                AdDatabaseParametersBean databaseParametersBean  = new AdDatabaseParametersBean();
                databaseParametersBean.setAdId(adRequestBean.getId());
                databaseParametersBean.setDisposeDatabaseCallback(adDatabaseCallback);
                databaseParametersBean.setAdRequestBean(adRequestBean);
                AdDatabaseManager.getInstance().getData(databaseParametersBean);
            }
        }else {
            LogUtil.i("IMAGE_AD", "begin add request, no preload !");
            adRequestBean.getAdListener().onDataLoadingStarted();
            startRequest(adRequestBean);
        }
    }

    public void startLoadingAudioAd(long id, AudioOption audioOption) {
        startLoadingAudioAd(id, null, null, audioOption);
    }

    public void startLoadingAudioAd(long id, RequestCallback callback) {
        startLoadingAudioAd(id, callback, null, null);
    }

    /**
     * Works like the image entry, except that an uninitialised SDK reports 1 to both callbacks,
     * and there is no view or AdListener.
     */
    public void startLoadingAudioAd(long id, RequestCallback requestCallback, GetDataCallback getDataCallback, AudioOption audioOption) {
        if (!KlAdSdkLoader.getInstance().isInitAppId()) {
            if(getDataCallback != null){
                getDataCallback.onError(1);
            }
            if(requestCallback != null){
                requestCallback.onError(1);
            }
            return;
        }
        AdParameters.parametersCheck(2, null);
        if (requestCallback == null) {
            requestCallback = AdParameters.getRequestCallback();
        }
        if (getDataCallback == null) {
            getDataCallback = AdParameters.getDataCallback();
        }
        if (audioOption == null) {
            audioOption = KlAdSdkLoader.getInstance().klAdConfiguration.getAdAudioOption();
        }
        AdRequestHelper adRequestHelper = AdRequestHelper.getInstance();
        if (!adRequestHelper.isValidRequest(id)) {
            requestCallback.onError(10);
            LogUtil.i("com.pelvolio.ad.sdk", "当前的广告位ID正在进行下载流程");
            return;
        }
        AdRequestBean adRequestBean = new AdRequestBean();
        adRequestBean.setId(id);
        adRequestBean.setContext(KlAdSdkLoader.getInstance().getContext());
        adRequestBean.setRequestCallback(requestCallback);
        adRequestBean.setGetDataCallback(getDataCallback);
        adRequestBean.setAdOption(audioOption);
        adRequestBean.setAdType(2);
        adRequestBean.setState(1);
        adRequestBean.setRequestCountTime(SystemClock.elapsedRealtime());
        adRequestBean.setAdRequest(AdRequestUtil.getAudioAdRequest(audioOption, id));
        adRequestBean.setAdRequestResultCallback(adRequestResultCallback);
        // In preload mode the bean is not added to AdRequestHelper yet. It is registered only when
        // startPreloadRequest runs after cached or default playback, so the playback phase does
        // not block the id. Without preload it is registered and requested at once.
        if (audioOption.isPreload()) {
            AdDatabaseParametersBean databaseParametersBean  = new AdDatabaseParametersBean();
            databaseParametersBean.setAdId(adRequestBean.getId());
            databaseParametersBean.setAdType(2);
            databaseParametersBean.setDisposeDatabaseCallback(adDatabaseCallback);
            databaseParametersBean.setAdRequestBean(adRequestBean);
            AdDatabaseManager.getInstance().getData(databaseParametersBean);
        } else {
            adRequestHelper.addRequest(adRequestBean);
            startRequest(adRequestBean);
        }
    }

    /**
     * Resets the start time so it reflects this new request rather than the earlier call, then
     * registers the bean before queueing it.
     */
    private void startPreloadRequest(AdRequestBean adRequestBean){
        adRequestBean.setRequestCountTime(SystemClock.elapsedRealtime());
        AdRequestHelper.getInstance().addRequest(adRequestBean);
        startRequest(adRequestBean);
    }

    /**
     * Public entry for starting the next audio fetch after playback; a null bean is ignored.
     */
    public void playEndToStartLoadingAudioAd(AdRequestBean adRequestBean){
        if (adRequestBean != null){
            startPreloadRequest(adRequestBean);
        }
    }

    /**
     * Each call submits one producer that adds this bean to the shared queue and one consumer that
     * reads from that queue, both on the thread pool.
     */
    private void startRequest(AdRequestBean adRequestBean){
        ThreadPoolUtil.execute(new AdRequestProducer(requestQueue, adRequestBean));
        ThreadPoolUtil.execute(new AdRequestConsumer(requestQueue));
    }


    /**
     * Called from the Runnable posted to the ImageView, so the bitmap is shown on the UI thread
     * with this bean's own request and response.
     */
    private void showImage(final Bitmap bitmap, final AdRequestBean adRequestBean){
        AdImageShow adImageShow = new AdImageShow(); 
        adImageShow.showImage(adRequestBean, adRequestBean.getAdRequest(), adRequestBean.getAdResponse(), bitmap);
    }

    /**
     * With a cached record, the bitmap is read from its file and the flow continues in
     * readImageAdResult. With no record and the flash-image option set, the id is released and
     * onAdViewShow(1) is sent with no network request. Otherwise showImage is called with a null
     * bitmap on the main thread, and a network request fills the cache.
     */
    private void showPreloadImage(final AdRequestBean adRequestBean, final AdDatabaseBean adDatabaseBean){
        if(adDatabaseBean != null){
            AdLocalFileParametersBean localFileParametersBean = new AdLocalFileParametersBean();
            localFileParametersBean.setAdDatabaseBean(adDatabaseBean);
            localFileParametersBean.setAdRequestBean(adRequestBean);
            localFileParametersBean.setAdType(1);
            localFileParametersBean.setAdLocalFileCallback(adLocalFileCallback);
            localFileParametersBean.setFileName(adDatabaseBean.getFileName());
            AdLocalFileManager.getInstance().getBitmap(localFileParametersBean);
        }else {
            if(((ImageOption)adRequestBean.getAdOption()).isIsLoadingFlashImage()){
                AdRequestHelper.getInstance().removeRequest(adRequestBean.getId());
                adRequestBean.getAdListener().onAdViewShow(1);
            }else {
                Handler handler = new Handler(Looper.getMainLooper());
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        AdImageShow adImageShow = new AdImageShow(); 
                        adImageShow.showImage(adRequestBean, null, null, null);
                        adRequestBean.getAdListener().onDataLoadingStarted();
                        startRequest(adRequestBean);
                    }
                });
            }
        }

    }

    /**
     * Only AudioOption beans are handled; other option types do nothing. A resource id of 0 means
     * no default audio is set, so the player gets error 9 and a new request is started to fetch
     * audio for next time.
     */
    public void playDefaultAudio(AdRequestBean adRequestBean){
        BaseOption baseOption = adRequestBean.getAdOption();
        if(baseOption instanceof  AudioOption){
            int resId = ((AudioOption) baseOption).getDefaultAudioResId();
            if(resId != 0){
                PlayerManager.getInstance(adRequestBean.getContext()).playDefaultAudio(resId, adRequestBean);
            }else {
                PlayerManager.getInstance(adRequestBean.getContext()).onPlayError(9);
                startPreloadRequest(adRequestBean);
            }
        }
    }

    /**
     * With a cached record, the audio file path is resolved and playback continues in
     * readAudioAdResult. With none, the default audio is played on the main looper.
     */
    private void playPreloadAudio(final AdRequestBean adRequestBean, final AdDatabaseBean adDatabaseBean){
        if(adDatabaseBean != null){
            AdLocalFileParametersBean localFileParametersBean = new AdLocalFileParametersBean();
            localFileParametersBean.setAdDatabaseBean(adDatabaseBean);
            localFileParametersBean.setAdRequestBean(adRequestBean);
            localFileParametersBean.setAdType(2);
            localFileParametersBean.setAdLocalFileCallback(adLocalFileCallback);
            localFileParametersBean.setFileName(adDatabaseBean.getFileName());
            AdLocalFileManager.getInstance().getAudioPath(localFileParametersBean);
        }else {
            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(new Runnable() {
                @Override
                public void run() {
                    playDefaultAudio(adRequestBean);
                }
            });
        }
    }

    /**
     * Starts the audio cleanup chain: the database delete returns the record to
     * disposeDeleteResult, which removes the file, and deleteAudioAdResult then fetches the next
     * audio for preload beans.
     */
    public void deletePreloadAudioData(long adId, AdRequestBean bean){
        AdDatabaseParametersBean deleteParametersBean  = new AdDatabaseParametersBean();
        deleteParametersBean.setAdId(adId);
        deleteParametersBean.setAdRequestBean(bean);
        deleteParametersBean.setAdType(2);
        deleteParametersBean.setDisposeDatabaseCallback(adDatabaseCallback);
        AdDatabaseManager.getInstance().deleteData(deleteParametersBean);
    }

    /**
     * Stores the request, response and downloaded file name under the ad id and type. A later
     * preload lookup through disposeGetResult can then show or play the ad without a network call.
     * Called for preload image downloads and for timely audio downloads.
     */
    private void saveReportData(final AdRequestBean adRequestBean){
        AdReportBean adReportBean = new AdReportBean();
        adReportBean.setAdRequest(adRequestBean.getAdRequest());
        adReportBean.setAdResponse(adRequestBean.getAdResponse());
        AdDatabaseBean adDatabaseBean = new AdDatabaseBean();
        adDatabaseBean.setId(adRequestBean.getId());
        adDatabaseBean.setFileName(adRequestBean.getFileName());
        adDatabaseBean.setAdReportBean(adReportBean);
        AdDatabaseParametersBean parametersBean = new AdDatabaseParametersBean();
        parametersBean.setAdId(adRequestBean.getId());
        parametersBean.setAdType(adRequestBean.getAdType());
        parametersBean.setAdDatabaseBean(adDatabaseBean);
        parametersBean.setAdRequestBean(adRequestBean);
        AdDatabaseManager.getInstance().insertData(parametersBean);
    }

    /**
     * When PreLoadAudioUtil.isPrepareLoad holds, the bean is queued again to download the audio
     * file; the request stays registered until downloadAudioResult removes it. Otherwise the audio
     * is played from its URL. An empty URL reports 1 instead, and both of these outcomes release
     * the id.
     */
    private void requestUrlAudioResult(AdRequestBean adRequestBean, AdRequestHelper adRequestHelper){
        if (PreLoadAudioUtil.isPrepareLoad(adRequestBean)) {
            LogUtil.i("com.pelvolio.ad.sdk", "预加载模式请求成功即将进入下载音频Url流程");
            startRequest(adRequestBean);
        } else {
            String url = PreLoadAudioUtil.getAudioUrl(adRequestBean);
            if (StringUtil.isEmpty(url)) {
                adRequestBean.getRequestCallback().onError(1);
                adRequestHelper.removeRequest(adRequestBean.getId());
            } else {
                PlayerManager.getInstance(adRequestBean.getContext()).playLineAudio(url, adRequestBean);
                adRequestHelper.removeRequest(adRequestBean.getId());
            }
        }
    }

    public void closeRequestAd() {
    }
}
