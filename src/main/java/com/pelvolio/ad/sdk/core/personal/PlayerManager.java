/*
 * Plays ad audio through a bound MediaService and reports its progress: an online stream, a
 * locally cached file, or a default resource id. It is a single shared instance, and getInstance
 * with a non-null context must run before anything else, because that call binds the service and
 * creates the log service. Calls made before the binder arrives either queue their listeners or
 * report error 7. Each play entry point stores the request bean, the play type and a matching
 * ReportListener, then hands off to playAudio. The internal iPlayerStateListener turns binder
 * events into start, end and error reports, and an optional timeout timer resets playback if
 * progress never arrives.
 */
package com.pelvolio.ad.sdk.core.personal;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.SystemClock;

import com.pelvolio.ad.engine.api.entity.AdCreative;
import com.pelvolio.ad.engine.api.entity.AdRequest;
import com.pelvolio.ad.engine.api.entity.AdResponse;
import com.pelvolio.ad.sdk.core.adnewrequest.bean.AdDatabaseBean;
import com.pelvolio.ad.sdk.core.adnewrequest.bean.AdReportBean;
import com.pelvolio.ad.sdk.core.adnewrequest.bean.AdRequestBean;
import com.pelvolio.ad.sdk.core.adnewrequest.util.AdRequestTimer;
import com.pelvolio.ad.sdk.core.http.VolleyManager;
import com.pelvolio.ad.sdk.core.listener.ReportListener;
import com.pelvolio.ad.sdk.core.log.AdEngineLogServiceImpl;
import com.pelvolio.ad.sdk.core.mediaplayer.CacheAudioReport;
import com.pelvolio.ad.sdk.core.mediaplayer.DefaultAudioReport;
import com.pelvolio.ad.sdk.core.mediaplayer.IPlayerOptions;
import com.pelvolio.ad.sdk.core.mediaplayer.IPlayerStateListener;
import com.pelvolio.ad.sdk.core.mediaplayer.LineAudioReport;
import com.pelvolio.ad.sdk.core.mediaplayer.MediaService;
import com.pelvolio.ad.sdk.core.statistics.StatisticsManager;
import com.pelvolio.ad.sdk.core.util.DataUtil;
import com.pelvolio.ad.sdk.core.util.ListUtils;
import com.pelvolio.ad.sdk.core.util.LogUtil;
import com.pelvolio.ad.sdk.core.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 播放器管理
 * 音频流播放的监听添加,判断播放类型,service的绑定
 * request相关业务
 */

public class PlayerManager implements IPlayerOptions<String> {

    /**
     * 内存泄露问题切记
     */
    private Context mContext;

    /**
     * Listeners added while mPlayerBinder is null wait here; onServiceConnected hands them to the
     * binder and then empties the list.
     */
    private ArrayList<IPlayerStateListener> mUnAddedPlayerStateListeners = new ArrayList<>();

    /**
     * Non-null only between onServiceConnected and a disconnect, unBindService or destroy;
     * isPlayerServiceBind tests exactly this field.
     */
    private MediaService.MediaBinder mPlayerBinder;

    private AdEngineLogServiceImpl adEngineLogService;

    private AdRequestBean adRequestBean;

    private AdRequestTimer adRequestTimer;

    /**
     * Set true by onProgress and false at each playAudio and on errors other than 9; the timeout
     * callback acts only while it is false.
     */
    private boolean isAdPlaying;

    /**
     * True after an end or an error other than 9, false again once progress arrives.
     */
    private boolean isPlayEnd;
    /**
     * 播放器播放类型
     * 0:播放在线音频,1:播放本地缓存音频,2:播放配置默认音频
     */
    private int mPlayType = 0;

    /**
     * Assigned only in playCacheAudio; for non-online plays, playAudio and the reports read its
     * report bean.
     */
    private AdDatabaseBean adDataBaseBean;

    /**
     * Replaced by each play entry point; the internal listener passes start, end and error reports
     * to whichever strategy is current.
     */
    private ReportListener reportListener;
    /**
     * Set by reset() and cleared by playAudio and onPlayerPlaying; onPlayerEnd reads it to skip
     * the normal end report.
     */
    private boolean isJumpAd = false;
    /**
     * Last duration seen in onProgress; it is passed to reportPlayEnd and then zeroed.
     */
    private long mDuration;

    //请求超时回调
    private AdRequestTimer.OnTimerFinish onTimerFinish = new AdRequestTimer.OnTimerFinish() {

        @Override
        public void timerFinish() {
            // Progress never arrived within the timeout, so the binder gets error 8 and playback
            // is reset, which also marks the ad as skipped.
            if (!isAdPlaying) {//一直没有播放广告
                if (isPlayerServiceBind()) {
                    mPlayerBinder.playError(8);
                }
                reset();
            }
            // Dropping the reference lets initTimeOut and destroy see that no timer is active.
            adRequestTimer.cancelTimeOutCheck();
            adRequestTimer = null;
        }
    };

    /**
     * Holder idiom: the JVM builds PLAYER_MANAGER once, on first access to this class, and class
     * initialization makes that creation thread-safe.
     */
    static class PLAYER_MANAGER_INSTANCE {
        private static final PlayerManager PLAYER_MANAGER = new PlayerManager();

        private PLAYER_MANAGER_INSTANCE() {

        }
    }

    private PlayerManager() {

    }

    public static PlayerManager getInstance(Context context) {
        // Initialises only when no context is held yet, so repeated calls do not rebind. After
        // destroy clears mContext, the next call with a context binds again. An Activity is
        // swapped for its application context so the singleton does not keep it alive; a null
        // context returns the instance without initialising it.
        if (PLAYER_MANAGER_INSTANCE.PLAYER_MANAGER.mContext == null && context != null) {
            PLAYER_MANAGER_INSTANCE.PLAYER_MANAGER.init(context instanceof Activity ? context.getApplicationContext() : context);
        }
        return PLAYER_MANAGER_INSTANCE.PLAYER_MANAGER;
    }

    private void init(Context mContext) {
        this.mContext = mContext;
        // Binding is asynchronous, so mPlayerBinder stays null until onServiceConnected runs.
        bindService();
        adEngineLogService = new AdEngineLogServiceImpl(VolleyManager.getInstance(this.mContext).getRequestQueue(), "");
    }

    /**
     * 绑定音频播放服务
     */
    private void bindService() {
        Intent intent = new Intent(mContext, MediaService.class);
        mContext.bindService(intent, mPlayerServiceConnection, Context.BIND_AUTO_CREATE);
    }

    /**
     * 移除绑定
     */
    private void unBindService() {
        // The binder is cleared before unbinding so later calls see the unbound state.
        // unbindService throws if the connection is not registered, and that exception is
        // swallowed here.
        mPlayerBinder = null;
        try {
            mContext.unbindService(mPlayerServiceConnection);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private ServiceConnection mPlayerServiceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // Binders of any other type are ignored and mPlayerBinder stays null.
            if (service instanceof MediaService.MediaBinder) {
                mPlayerBinder = (MediaService.MediaBinder) service;
                // The manager and its internal listener are registered first, then the queued
                // listeners, skipping nulls.
                mPlayerBinder.setManager(PlayerManager.this);
                mPlayerBinder.addPlayerStateListener(iPlayerStateListener);
                int size = mUnAddedPlayerStateListeners.size();
                for (int i = 0; i < size; i++) {
                    IPlayerStateListener l = mUnAddedPlayerStateListeners.get(i);
                    if (l != null) {
                        mPlayerBinder.addPlayerStateListener(l);
                    }
                }
                mUnAddedPlayerStateListeners.clear();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            if (isPlayerServiceBind()) {
                try {
                    mPlayerBinder.removeAllPlayerStateListener();
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                mPlayerBinder = null;
            }
        }
    };

    /**
     * 添加音频播放状态监听
     *
     * @param listener
     */
    public void addPlayerStateListener(IPlayerStateListener listener) {
        if (isPlayerServiceBind()) {
            mPlayerBinder.addPlayerStateListener(listener);
        } else {
            // While unbound, listeners are queued without duplicates. removePlayerStateListener
            // also takes them out of this queue while unbound.
            if (!mUnAddedPlayerStateListeners.contains(listener)) {
                mUnAddedPlayerStateListeners.add(listener);
            }
        }
    }


    /**
     * 移除音频播放状态监听
     *
     * @param listener
     */
    public void removePlayerStateListener(IPlayerStateListener listener) {
        if (isPlayerServiceBind()) {
            mPlayerBinder.removePlayerStateListener(listener);
        } else {
            mUnAddedPlayerStateListeners.remove(listener);
        }
    }


    /**
     * 在线音频播放
     *
     * @param streamUrl 音频播放链接
     * @param adRequestBean 请求实体
     */
    public void playLineAudio(String streamUrl, AdRequestBean adRequestBean) {
        // The bean must be stored before initTimeOut, which reads this.adRequestBean. The timer
        // also starts before playback, so it already runs during preparation.
        this.adRequestBean = adRequestBean;
        mPlayType = 0;
        reportListener = new LineAudioReport();
        initTimeOut();
        playAudio(streamUrl, adRequestBean);

    }

    /**
     * 初始化超时线程
     */
    private void initTimeOut() {
        // Any earlier timer is cancelled so that only one timeout watches the current play.
        if (adRequestTimer != null) {
            adRequestTimer.cancelTimeOutCheck();
            adRequestTimer = null;
        }

        if (!adRequestBean.getAdOption().isPreload()) {//不是预加载
            // Remaining budget is the configured timeout minus the time since the request was
            // counted: with a 5000 ms timeout and a request counted 1200 ms ago, the timer runs
            // for 3800 ms.
            long timeOut = adRequestBean.getAdOption().getTimeOut() - (SystemClock.elapsedRealtime() - adRequestBean.getRequestCountTime());
            adRequestTimer = new AdRequestTimer();
            adRequestTimer.startTimeOutCheck(timeOut, onTimerFinish);
        }
    }

    /**
     * 本地缓存音频播放
     *
     * @param localPath 本地缓存音频路径
     * @param adRequestBean 请求实体
     */
    public void playCacheAudio(String localPath, AdRequestBean adRequestBean, AdDatabaseBean adDataBaseBean) {
        // Cached plays start no timeout timer.
        this.adDataBaseBean = adDataBaseBean;
        this.adRequestBean = adRequestBean;
        mPlayType = 1;
        reportListener = new CacheAudioReport();
        playAudio(localPath, adRequestBean);

    }

    /**
     * 播放配置的默认音频
     *
     * @param defaultResId 默认音频资源Id
     * @param adRequestBean 请求实体
     */
    public void playDefaultAudio(int defaultResId, AdRequestBean adRequestBean) {
        this.adRequestBean = adRequestBean;
        mPlayType = 2;
        reportListener = new DefaultAudioReport();
        // The resource id travels as a string, and play type 2 tells the binder how to read it.
        playAudio(String.valueOf(defaultResId), adRequestBean);
    }

    private void playAudio(String audioSource, AdRequestBean adRequestBean) {
        // Both flags start clean for every new play, so state from the previous ad does not leak
        // into this one.
        isJumpAd = false;
        isAdPlaying = false;
        // An empty source reports error 1 and an unbound service reports error 7. In both cases
        // execution still goes on to the data callback below.
        if (!StringUtil.isEmpty(audioSource)) {
            if (isPlayerServiceBind()) {
                this.mPlayerBinder.start(audioSource, mPlayType);
            } else {
                adRequestBean.getRequestCallback().onError(7);
            }
        } else {//音频资源为空
            adRequestBean.getRequestCallback().onError(1);
        }


        AdResponse adResponse;
        //非在线音频时从本地缓存的数据中取广告响应
        if (mPlayType == 0) {
            adResponse = adRequestBean.getAdResponse();
        } else {
            if (adDataBaseBean == null) {
                return;
            }
            AdReportBean reportBean = adDataBaseBean.getAdReportBean();
            if (reportBean == null) {
                return;
            }
            adResponse = reportBean.getAdResponse();
            if (adResponse == null) {
                return;
            }
        }


        // mPlayType is passed along so the callback can tell online, cached and default sources
        // apart.
        adRequestBean.getGetDataCallback().onSuccess(adRequestBean.getAdRequest(),
                adResponse,
                mPlayType);
        reportJumpAdError(adRequestBean.getAdRequest(), adResponse);

    }

    private void reportJumpAdError(AdRequest adRequest, AdResponse adResponse) {
        if (adResponse != null) {
            // Only the first creative is checked. For ad type 2, a missing or negative jumpSeconds
            // logs error 102: a value of -1 is logged, while 0 is not.
            List<AdCreative> carouselCreativeList = adResponse.getAdCreative();
            if (!ListUtils.equalsNull(carouselCreativeList)) {
                AdCreative creative = carouselCreativeList.get(0);
                if (creative.getAdType() == 2) {
                    if (creative.getJumpSeconds() == null) {
                        adEngineLogService.errorlog(adRequest, adResponse, 102);
                    } else {
                        if (creative.getJumpSeconds() < 0) {
                            adEngineLogService.errorlog(adRequest, adResponse, 102);
                        }
                    }
                }
            }
        }
    }

    /**
     * 播放错误
     *
     * @param error 错误码
     */
    public void onPlayError(int error) {
        // Without a binder, the error is dropped.
        if (isPlayerServiceBind()) {
            mPlayerBinder.playError(error);
        }
    }


    private boolean isPlayerServiceBind() {
        return mPlayerBinder != null;
    }

    @Override
    public void play() {
        // The isPlaying guards keep play and pause from reaching the binder when it is already in
        // the requested state.
        if (isPlayerServiceBind() && !isPlaying()) {
            mPlayerBinder.play();
        }
    }

    @Override
    public void pause() {
        if (isPlayerServiceBind() && isPlaying()) {
            mPlayerBinder.pause();
        }
    }

    @Override
    public void stop() {

    }

    @Override
    public void reset() {

        if (isPlayerServiceBind()) {
            // The jump flag is set before the binder reset, so a later onPlayerEnd is logged as a
            // skip and not reported as a normal end.
            setJumpAd(true);
            mPlayerBinder.reset();
        }
    }

    @Override
    public void release() {

        if (isPlayerServiceBind()) {
            // Resets and then releases the player, but keeps the service bound.
            mPlayerBinder.reset();
            mPlayerBinder.release();
        }
    }

    @Override
    public boolean isPlaying() {
        return isPlayerServiceBind() && mPlayerBinder.isPlaying();
    }

    @Override
    public void seek(int msec) {

    }

    @Override
    public void destroy() {
        // Listeners are removed before unbinding while the binder is still reachable. Clearing
        // mContext at the end lets getInstance initialise again.
        if (isPlayerServiceBind()) {
            mPlayerBinder.removeAllPlayerStateListener();
        }
        unBindService();
        StatisticsManager.getInstance().stopDataAnalysisManager();
        if (adRequestTimer != null) {
            adRequestTimer.cancelTimeOutCheck();
            adRequestTimer = null;
        }
        mContext = null;
    }

    /**
     * 播放器的监听
     */
    private IPlayerStateListener iPlayerStateListener = new IPlayerStateListener() {
        @Override
        public void onPlayerPlaying() {
            LogUtil.i("com.pelvolio.ad.sdk", "内部---->" + "onPlayerPlaying");
            if (reportListener != null) {

                // The success callback fires here only for cached plays, and only when the request
                // bean, database bean and report bean are all present.
                if (reportListener instanceof CacheAudioReport && adRequestBean != null && adDataBaseBean != null && adDataBaseBean.getAdReportBean() != null) {
                    adRequestBean.getRequestCallback().onSuccess(adDataBaseBean.getAdReportBean().getAdRequest(), adDataBaseBean.getAdReportBean().getAdResponse());
                }
                // Clearing the flag here stops an earlier reset from suppressing this play's end
                // report.
                setJumpAd(false);
                reportListener.reportPlayStart(adEngineLogService, adDataBaseBean, adRequestBean);
            }
        }

        @Override
        public void onPlayerPause() {
            LogUtil.i("com.pelvolio.ad.sdk", "内部---->" + "onPlayerPause");
        }

        @Override
        public void onPlayerPreparing() {
            LogUtil.i("com.pelvolio.ad.sdk", "内部---->" + "onPlayerPreparing");
        }

        @Override
        public void onPlayerPlay() {
            LogUtil.i("com.pelvolio.ad.sdk", "内部---->" + "onPlayerPlay");
        }

        @Override
        public void onPlayerEnd() {
            isPlayEnd = true;
            LogUtil.i("com.pelvolio.ad.sdk", "内部---->" + "reportPlayEnd");
            // The skip flag is consumed, so only one end event is suppressed per reset.
            if (isJumpAd()) {
                isJumpAd = false;
                LogUtil.i("com.pelvolio.ad.sdk", "内部---->" + "reportPlayEnd跳过广告");
            } else {
                LogUtil.i("com.pelvolio.ad.sdk", "内部---->" + "reportPlayEnd正常播放结束，准备删除本地音频文件");
                if (reportListener != null) {

                    reportListener.reportPlayEnd(adEngineLogService, adRequestBean, adDataBaseBean, mDuration);
                    mDuration = 0;
                }
            }
        }

        @Override
        public void onProgress(String source, int position, int duration) {
            LogUtil.i("com.pelvolio.ad.sdk", "内部---->" + "onProgress" + "position" + DataUtil.getStrTime(position) + "duration" + DataUtil.getStrTime(duration));
            // Marking the ad as playing stops the timeout callback from acting. Cancelling only
            // stops the timer, and the reference stays until the next initTimeOut or destroy.
            isAdPlaying = true;
            isPlayEnd = false;
            mDuration = duration;
            if (adRequestTimer != null) {
                adRequestTimer.cancelTimeOutCheck();
            }
        }

        @Override
        public void onPlayerError(int what) {
            LogUtil.i("com.pelvolio.ad.sdk", "内部---->" + "onPlayerError" + what);

            // Code 9 is only logged; every other code marks playback as over and is passed to the
            // current report strategy.
            if (9 == what) {
                LogUtil.i("com.pelvolio.ad.sdk", "内部---->" + "onPlayerError" + " 没有音频资源");
            } else {
                isAdPlaying = false;
                isPlayEnd = true;
                if (reportListener != null) {
                    reportListener.reportPlayError(adEngineLogService, adRequestBean, adDataBaseBean, what);
                }
            }
        }
    };

    public boolean isJumpAd() {
        return isJumpAd;
    }

    /**
     * Public so callers can mark the current ad as skipped before its end event arrives.
     */
    public void setJumpAd(boolean jumpAd) {
        isJumpAd = jumpAd;
    }

    /**
     * Reflects the last end, error or progress event seen by the internal listener.
     */
    public boolean isPlayEnd() {
        return isPlayEnd;
    }
}
