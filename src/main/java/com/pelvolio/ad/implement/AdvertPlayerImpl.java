/*
 * Plays audio adverts through the player's temporary-task mechanism and reports how they end.
 * play() stores the advert in KradioAdAudioManager and PlayerManagerHelper, then sends it down one
 * of four paths by subtype: timed, splash screen, program switch or arranged-slot audio. Each path
 * locks ad playback, builds an AdPlayItem and starts it as a temp task. The item's end listener
 * runs playAdEnd and then the splash or switch end notification. stop(), error() and the lifecycle
 * callback registered in the constructor reach those same end notifications. The splash-ended flag
 * and the stored listener and callback are shared state that ties these paths together.
 */
package com.pelvolio.ad.implement;

import android.util.Log;

import com.pelvolio.ad.AdConstant;
import com.pelvolio.ad.KradioAdAudioManager;
import com.pelvolio.ad.api.model.Advert;
import com.pelvolio.ad.api.model.AudioAdvert;
import com.pelvolio.ad.api.model.ImageAdvert;
import com.pelvolio.ad.conflict.AdConflict;
import com.pelvolio.ad.control.KradioAdSceneConstants;
import com.pelvolio.ad.expose.AdvertisingLifecycleCallback;
import com.pelvolio.ad.expose.AdvertisingManager;
import com.pelvolio.ad.expose.AdvertisingPlayer;
import com.pelvolio.ad.listener.IFlashScreenAdPlayerListener;
import com.pelvolio.kradio.lib.ad.AdStartHandler;
import com.pelvolio.kradio.lib.utils.IntentUtils;
import com.pelvolio.kradio.lib.utils.StringUtils;
import com.pelvolio.kradio.player.bean.AdPlayItem;
import com.pelvolio.kradio.player.playback.PlayerManagerHelper;
import com.pelvolio.kradio.player.intercept.AdInterceptor;
import com.pelvolio.notify.NotifyQueue;
import com.pelvolio.opensdk.http.error.ApiException;
import com.pelvolio.opensdk.player.logic.PlayerManager;
import com.pelvolio.opensdk.player.logic.listener.BasePlayStateListener;
import com.pelvolio.opensdk.player.logic.model.item.TempTaskPlayItem;
import com.pelvolio.opensdk.player.logic.model.item.model.PlayItem;
import com.pelvolio.opensdk.player.logic.util.UIThreadUtil;

import java.io.File;

import org.apache.http.util.TextUtils;

public class AdvertPlayerImpl implements AdvertisingPlayer {

    private static final String TAG = "AdPlayer:player_log_tag";
    /**
     * Key written into a temp play item's cache by stop() when a splash ad is skipped; playAdEnd
     * checks it to avoid reporting end of play.
     */
    private static final String SPRAND_SIKP_AD = "sprand_skip_ad";

    /**
     * Converts an advert's jump seconds to the milliseconds showAudioAdView expects, e.g. 5 s
     * becomes 5000 ms.
     */
    private final static int MILLISECONDS = 1000;

    // 开屏音频广告状态是否已播放结束
    private boolean isFlashAudioADShow = false;

    /**
     * Only one splash listener is kept; a later setListener call replaces it unless the splash has
     * already ended.
     */
    private IFlashScreenAdPlayerListener mFlashScreenAdPlayerListener;

    /**
     * Subtype of the previous advert passed to play(). playTimeAd reads it before play()
     * overwrites it, so it still holds the earlier ad's subtype. It is not updated when a timed ad
     * is dropped by an early return.
     */
    private int mPreAdType = 0;

    /**
     * Interceptor continuation run by notifySwitchAudioAdEnd, so a switch or arranged-slot ad can
     * hand control back to the interrupted playback.
     */
    private AdInterceptor.Done mPlayAdEndCallback;

    /**
     * Registering the lifecycle callback here means image-ad starts can end pending audio slots
     * from the moment the player exists.
     */
    public AdvertPlayerImpl() {
        initAdvertLifecycle();
    }

    @Override
    public void play(AudioAdvert advert) {

        Log.i(TAG, "调用广告曝光.........");
        if (advert != null) {

            // The advert is stored and interaction exposure runs before the subtype checks, so a
            // timed ad later dropped by the call or focus checks has still been recorded and
            // possibly exposed.
            int subtype = advert.getSubtype();
            KradioAdAudioManager.getInstance().setAudioAdvert(advert);
            PlayerManagerHelper.getInstance().setCurrentAd(advert);
            exposeInteractionAdvert(advert);

            switch (subtype) {
                case AdConstant.TYPE_TIMED_ADVERT:
                    Log.i(TAG, "定时广告");
                    // A timed ad is dropped during an active call. It is also dropped when the
                    // focus status is -1 or -2 and the app is not visible. Either way the
                    // advertising manager closes the ad instead of playing it.
                    boolean callActive = PlayerManagerHelper.getInstance().isCallActive();
                    if (callActive) {
                        Log.i(TAG, "定时广告, 获取到当前已经失去音频焦点, 拦截不在播放");
                        AdvertisingManager.getInstance().close();
                        return;
                    }

                    int taskType = PlayerManager.getInstance().getCurrentAudioFocusStatus();

                    if (taskType == -1
                            || taskType == -2) {
                        boolean appOnForeground = isAppOnForeground();
                        if (!appOnForeground) {
                            AdvertisingManager.getInstance().close();
                            return;
                        }
                    }

                    // Timed and program-switch ads play only when KradioAdAudioManager says the
                    // current ad must be replaced; otherwise nothing is shown or played.
                    if (KradioAdAudioManager.getInstance()
                            .isNeedReplaceAudioAd(String.valueOf(6),
                                    KradioAdAudioManager.getInstance().getPlayAudioAd())) {
                        showAudioAdView(advert.getJumpSeconds() * MILLISECONDS);
                        playTimeAd(getPlayUrl(advert.getLocalPath(), advert.getUrl()));
                    }
                    break;
                case KradioAdSceneConstants.SUB_TYPE_SPRAND_SCREEN:
                    // A splash ad needs a local path to play. Without one it ends at once, so a
                    // waiting splash listener is not left hanging.
                    if (StringUtils.isNotEmpty(advert.getLocalPath())) {
                        Log.i(TAG, "闪屏广告 路径:" + advert.getLocalPath());
                        showAudioAdView(advert.getJumpSeconds() * MILLISECONDS);
                        playFlashAd(getPlayUrl(advert.getLocalPath(), advert.getUrl()));
                    } else {
                        Log.i(TAG, "闪屏广告 数据为空");
                        notifyFlashScreenAdPlayEnd();
                    }
                    break;
                case KradioAdSceneConstants.SUB_TYPE_SWITCH_PROGROM:
                    Log.i(TAG, "节目切换");
                    if (KradioAdAudioManager.getInstance()
                            .isNeedReplaceAudioAd(String.valueOf(6),
                                    KradioAdAudioManager.getInstance().getPlayAudioAd())) {
                        Log.i(TAG,
                                "is_need isjump:" + advert.isJump() + advert.getJumpSeconds());
                        showAudioAdView(advert.getJumpSeconds() * MILLISECONDS);
                        playSwitchProgramAd(getPlayUrl(advert.getLocalPath(), advert.getUrl()));
                    }

                    break;
                case KradioAdSceneConstants.AD_TYPE_SWITCH_RADIO_AUDIO:
                    Log.i(TAG, "排位音频广告: 是否允许跳过" + advert.isJump());
                    showAudioAdView(advert.getJumpSeconds() * MILLISECONDS);
                    // Unlike the other paths, this one has no replace check; an empty URL is
                    // handled inside playSwitchRadioAudio.
                    playSwitchRadioAudio(getPlayUrl(advert.getLocalPath(), advert.getUrl()));
                    break;
                default:
                    break;
            }
            // Set for any non-null advert, the default branch included, so the next timed ad
            // compares against this one.
            mPreAdType = subtype;
        }
    }

    /**
     * 判断当前应用所处状态
     *
     * @return true: 前台 false: 后台
     */
    private boolean isAppOnForeground() {
        return IntentUtils.getInstance().isAppVisible();
    }

    /**
     * Prefers the cached local file over the remote URL. An empty path, or a path whose file no
     * longer exists, falls back to the URL; e.g. a deleted cache file yields the URL.
     */
    private String getPlayUrl(String localPath, String url) {
        if (StringUtils.isEmpty(localPath)) {
            return url;
        } else {
            File file = new File(localPath);
            if (file.exists()) {
                return localPath;
            } else {
                return url;
            }
        }
    }

    @Override
    public void stop(AudioAdvert advert) {
        Log.i(TAG, "调用 stop");
        // With an explicit advert, ad playback is unlocked and the advert leaves the conflict set.
        // With null, the stored advert is used for the rest, but unlock and conflict removal are
        // skipped.
        if (advert != null) {
            PlayerManagerHelper.getInstance().unlockAdPlay();
            AdConflict.removeAdvert(advert);
        }
        if (advert == null) {
            advert = KradioAdAudioManager.getInstance().getAudioAdvert();
        }
        if (advert == null) {
            return;
        }
        KradioAdAudioManager.getInstance().cancel();
        // Only when the current temp task is an ad is it told to run its inner next action and
        // then stopped. A skipped splash is also tagged so playAdEnd skips the end-play report.
        if (PlayerManagerHelper.getInstance().isAdTempTask()) {
            PlayItem tempTaskPlayItem = PlayerManager.getInstance()
                    .getCurrentTempTaskPlayItem();
            if (tempTaskPlayItem instanceof AdPlayItem) {
                AdPlayItem adPlayItem = (AdPlayItem) tempTaskPlayItem;
                adPlayItem.setNeedNextInnerAction(true);
            }

            if (advert.getSubtype() == KradioAdSceneConstants.SUB_TYPE_SPRAND_SCREEN) {
                // 标记跳过开屏广告
                tempTaskPlayItem.addMapCacheData(SPRAND_SIKP_AD, "true");
            }

            PlayerManagerHelper.getInstance().stopAdIfPlaying();
        }
    }

    @Override
    public void pause(AudioAdvert advert) {
        Log.i(TAG, "....... pause");
        PlayerManager.getInstance().pause();
    }

    @Override
    public void error(String advertId, int code, ApiException e) {
        Log.e(TAG, "广告曝光 error" + code);
        // The error code is matched against the subtype constants in notifyPlayEnd, so only codes
        // equal to the splash or switch subtypes release a waiting listener or callback.
        notifyPlayEnd(code);
    }

    /*****************************************
     * 交互广告的曝光 当前广告的对象可能来自初次获取的，也可能是二次交互时已经获取到交互广告
     *
     * @param advert 当前广告对象
     */
    public void exposeInteractionAdvert(AudioAdvert advert) {
        if (advert == null || advert.getInteractionAdvert() == null) {
            return;
        }
        int opport = advert.getInteractionAdvert().getOpportunity();
        // Exposes the interaction ad at play start only for type 3 with opportunity 1, and never
        // for splash ads. Opportunity 2 is exposed after playback ends, in showSecondInteraction.
        if (advert.getType() == 3 &&
                opport == 1 &&
                advert.getSubtype() != KradioAdSceneConstants.SUB_TYPE_SPRAND_SCREEN) {
            AdvertisingManager.getInstance().expose(advert.getInteractionAdvert());
        }
    }


    /*****************************************
     * 显示语音广告视图
     *
     * @param durationMillis 跳过时间(毫秒)
     */
    public void showAudioAdView(long durationMillis) {
        KradioAdAudioManager.getInstance().showAudioAdView(durationMillis);
    }

    /**
     * Defaults shared by every ad item: it records whether the player was playing, asks for
     * play-state callbacks and runs the inner next action. Callers override the last two as
     * needed.
     */
    private AdPlayItem makeAdPlayItem(String player, int adType) {
        AdPlayItem adPlayItem = new AdPlayItem();
        adPlayItem.setPlayUrl(player);
        adPlayItem.setAdType(adType);
        adPlayItem.setPlayerIsPlaying(PlayerManager.getInstance().isPlaying());
        adPlayItem.setNeedPlayStateCallBack(true);
        adPlayItem.setNeedNextInnerAction(true);

        return adPlayItem;
    }

    /*****************************************
     * 播放定时广告
     *
     * @param player 播放资源
     */
    private void playTimeAd(String player) {
        Log.i(TAG, "播放 定时广告: " + player);
        AdvertisingManager.getInstance().getReporter()
                .play(KradioAdAudioManager.getInstance().getAudioAdvert());
        PlayerManagerHelper.getInstance().lockAdPlay();
        AdPlayItem adPlayItem = makeAdPlayItem(player, AdConstant.TYPE_TIMED_ADVERT);
        PlayItem tempTaskPlayItem = PlayerManager.getInstance()
                .getCurrentTempTaskPlayItem();

        // If the previous ad was not also timed, the was-playing flag comes from the play status
        // rather than isPlaying().
        boolean playerIsPlaying = PlayerManager.getInstance().getPlayStatus() != 6;

        if (mPreAdType != AdConstant.TYPE_TIMED_ADVERT) {
            adPlayItem.setPlayerIsPlaying(playerIsPlaying);
        }

        // When another temp task is active, its was-playing state takes over: temp task type 1
        // counts as playing, any other copies the item's flag. Without a temp task, the main
        // player is paused before the ad starts.
        if (tempTaskPlayItem instanceof TempTaskPlayItem) {
            TempTaskPlayItem item = (TempTaskPlayItem) tempTaskPlayItem;
            if (item.getTempTaskType() == 1) {
                adPlayItem.setPlayerIsPlaying(true);
            } else {
                adPlayItem.setPlayerIsPlaying(item.getPlayerIsPlaying());
            }
        } else {
            // 暂停播放器
            PlayerManager.getInstance().pause();
        }

        Log.i(TAG, "播放 定时广告: 之前是正在播放吗: " + adPlayItem.getPlayerIsPlaying());
        // The timed ad ends through playAdEnd only; it does not notify the splash listener or the
        // interceptor callback.
        adPlayItem.setPlayStateListener(new BasePlayStateListener() {
            @Override
            public void onPlayerEnd(PlayItem item) {
                super.onPlayerEnd(item);
                Log.i(TAG, "播放 定时广告完成");
                playAdEnd(true, item);
            }
        });

        PlayerManager.getInstance().startTempTask(adPlayItem);
    }

    /*****************************************
     * 播放闪屏广告
     *
     * @param player 播放资源
     */
    private void playFlashAd(String player) {
        Log.i(TAG, "播放 开屏广告");
        AdvertisingManager.getInstance().getReporter()
                .play(KradioAdAudioManager.getInstance().getAudioAdvert());
        PlayerManagerHelper.getInstance().lockAdPlay();
        AdPlayItem adPlayItem = makeAdPlayItem(player, KradioAdSceneConstants.SUB_TYPE_SPRAND_SCREEN);
        // On end, the report and unlock in playAdEnd come before the splash listener is told the
        // ad has finished.
        adPlayItem.setPlayStateListener(new BasePlayStateListener() {
            @Override
            public void onPlayerEnd(PlayItem item) {
                super.onPlayerEnd(item);
                Log.i(TAG, "播放 闪屏广告完成");
                playAdEnd(true, item);
                notifyFlashScreenAdPlayEnd();
            }
        });

        // If the player is not yet initialised, pausing and starting the task are deferred to the
        // init-complete callback so the ad is not started on an unready player.
        PlayerManager player1 = PlayerManager.getInstance();
        if (player1.isPlayerInitSuccess()) {
            player1.pause();
            player1.startTempTask(adPlayItem);
        } else {
            player1.addPlayerInitComplete(complete -> {
                player1.pause();
                player1.startTempTask(adPlayItem);
            });
        }
    }

    /*****************************************
     * 播放节目切换广告 这个需要注意的是下一个节目是否是准备好的
     *
     * @param player 播放资源
     */
    private void playSwitchProgramAd(String player) {
        Log.i(TAG, "播放 节目切换广告");
        AdvertisingManager.getInstance().getReporter()
                .play(KradioAdAudioManager.getInstance().getAudioAdvert());
        PlayerManagerHelper.getInstance().lockAdPlay();
        AdPlayItem adPlayItem = makeAdPlayItem(player, KradioAdSceneConstants.SUB_TYPE_SWITCH_PROGROM);
        // The ad item does not run its inner next action, and it is marked as was-playing, so the
        // program always resumes afterwards whatever the player state was.
        adPlayItem.setNeedNextInnerAction(false); // 不需要播放原节目

        // 节目切换广告 播完后, 总是继续播放节目
        adPlayItem.setPlayerIsPlaying(true);
        adPlayItem.setPlayStateListener(new BasePlayStateListener() {
            @Override
            public void onPlayerEnd(PlayItem item) {
                super.onPlayerEnd(item);
                Log.i(TAG, "播放 切换节目广告完成");
                playAdEnd(true, item);
                notifySwitchAudioAdEnd();
            }
        });

        PlayerManager.getInstance().startTempTask(adPlayItem);
    }

    /*****************************************
     * 播放编排位广告
     *
     * @param player 播放资源
     */
    private void playSwitchRadioAudio(String player) {
        Log.i(TAG, "播放 切换编排位广告 , url = " + player);
        // With no URL, nothing is reported or locked; the slot just ends so the interceptor
        // callback still runs.
        if (StringUtils.isEmpty(player)) {
            // 无播放地址, 直接结束
            notifySwitchAudioAdEnd();
            return;
        }

        AdvertisingManager.getInstance().getReporter()
                .play(KradioAdAudioManager.getInstance().getAudioAdvert());
        PlayerManagerHelper.getInstance().lockAdPlay();
        // Built like the program-switch item, so arranged-slot ads also resume playback and
        // release the interceptor when done.
        AdPlayItem adPlayItem = makeAdPlayItem(player,
                KradioAdSceneConstants.AD_TYPE_SWITCH_RADIO_AUDIO);
        adPlayItem.setNeedNextInnerAction(false); // 不需要播放原节目

        // 编排位广告 播完后, 总是继续播放节目
        adPlayItem.setPlayerIsPlaying(true);
        adPlayItem.setPlayStateListener(new BasePlayStateListener() {
            @Override
            public void onPlayerEnd(PlayItem item) {
                super.onPlayerEnd(item);
                Log.i(TAG, "播放 编排位广告完成");
                playAdEnd(true, item);
                notifySwitchAudioAdEnd();
            }
        });

        PlayerManager.getInstance().startTempTask(adPlayItem);
    }

    /*****************************************
     * 处理播放关闭操作
     *
     * @param showInteraction 是否显示二次交互广告
     */
    private void playAdEnd(boolean showInteraction, PlayItem item) {
        // A splash item tagged by stop() has a non-empty cache value here, so its end of play is
        // not reported.
        if (TextUtils.isEmpty(item.getMapCacheData(SPRAND_SIKP_AD))) {
            // 跳过的闪屏广告不上报结束播放
            AdvertisingManager.getInstance().getReporter()
                    .endPlay(KradioAdAudioManager.getInstance().audioAdvert,
                            item.getPosition());
        }

        // Unlocking and setting the skipped flag happen on every end, reported or not.
        // Opportunity-2 interaction exposure runs last, only when showInteraction is true; all
        // callers in this class pass true.
        PlayerManagerHelper.getInstance().unlockAdPlay();
        PlayerManagerHelper.getInstance().setAdSkipped(true);
        KradioAdAudioManager.getInstance().cancel();
        if (showInteraction) {
            showSecondInteraction();
        }
    }

    /*****************************************
     * 根据广告子类型通知播放结束
     */
    private void notifyPlayEnd(int code) {
        // A splash code releases the splash listener. Either switch code releases the interceptor
        // callback. Any other code, timed ads included, does nothing.
        switch (code) {
            case KradioAdSceneConstants.SUB_TYPE_SPRAND_SCREEN:
                notifyFlashScreenAdPlayEnd();
                break;
            case KradioAdSceneConstants.AD_TYPE_SWITCH_RADIO_AUDIO:
            case KradioAdSceneConstants.SUB_TYPE_SWITCH_PROGROM:
                notifySwitchAudioAdEnd();
                break;
            default:
                break;
        }
    }

    /*****************************************
     * 开屏语音广告是否已结束
     */
    public boolean getFlashAudioADShow() {
        // True once notifyFlashScreenAdPlayEnd has run; it never resets to false in this class.
        return isFlashAudioADShow;
    }

    /*****************************************
     * 显示交互广告(根据广告投放机会)
     */
    private void showSecondInteraction() {
        AudioAdvert audioAdvert = KradioAdAudioManager.getInstance().getAudioAdvert();
        Log.i(TAG, "showSecondInteraction audioAdvert= " + audioAdvert);
        // The exposure is posted to the UI thread because this can run from a player end callback.
        if (audioAdvert != null && audioAdvert.getInteractionAdvert() != null
                && audioAdvert.getInteractionAdvert().getOpportunity() == 2) {
            // 曝光节目交互广告
            UIThreadUtil.runUIThread(() -> {
                AdvertisingManager.getInstance()
                        .expose(audioAdvert.getInteractionAdvert());
            });
        }
    }

    /*****************************************
     * 设置开屏广告状态回调
     *
     * @param listener 开屏广告状态回调
     */
    public void setListener(IFlashScreenAdPlayerListener listener) {
        // A late listener is called at once instead of being stored, so it cannot miss an end that
        // already happened.
        if (isFlashAudioADShow) {

            // 如果广告播放已经结束, 直接回调
            listener.onPlayEnd();
        } else {

            this.mFlashScreenAdPlayerListener = listener;
        }
    }

    public void setPlayAdEndCallback(AdInterceptor.Done playAdEndCallback) {
        this.mPlayAdEndCallback = playAdEndCallback;
    }

    /*****************************************
     * 切换编排位语音广告播放结束
     */
    private void notifySwitchAudioAdEnd() {
        // Runs on every call with no guard, so both the end listener and an image-ad start for the
        // same slot can invoke the callback.
        AdConflict.removeAdvert(KradioAdAudioManager.getInstance().getAudioAdvert());
        if (mPlayAdEndCallback != null) {
            mPlayAdEndCallback.run();
        }
    }

    /*****************************************
     * 开屏语音广告播放结束
     */
    private void notifyFlashScreenAdPlayEnd() {
        // Guards against repeat work: the end listener, the empty-path branch, error() and an
        // image-ad onStart can all reach here.
        if (isFlashAudioADShow) {
            // 如果广告播放已经结束, 不用重复执行
            return;
        }
        AdConflict.removeAdvert(KradioAdAudioManager.getInstance().getAudioAdvert());
        // The flag is set before the listener is called, so a listener registering itself again is
        // answered directly rather than stored.
        isFlashAudioADShow = true;

        if (mFlashScreenAdPlayerListener != null) {
            mFlashScreenAdPlayerListener.onPlayEnd();
        }
    }

    private void initAdvertLifecycle() {
        AdvertisingManager.getInstance().registerAdvertLifecycleCallback(
                new AdvertisingLifecycleCallback() {
                    @Override
                    public void onCreate(String adZoneId, int adType) {

                    }

                    @Override
                    public void onStart(Advert advert) {
                        if (advert == null) {
                            return;
                        }
                        // Every non-null advert start resets the notify queue lock. The start
                        // handler runs only when no ad temp task is active, so audio ads already
                        // playing as temp tasks do not trigger it.
                        NotifyQueue.resetLock();

                        if (!PlayerManagerHelper.getInstance().isAdTempTask()) {
                            AdStartHandler.getInstance().onAdStart();
                        }

                        int subtype = advert.getSubtype();
                        Log.i(TAG, " 广告 onStart type = " + subtype + " 所属类型: "
                                + advert.getClass().toString());
                        // An image advert starting means no audio plays for that slot, so splash
                        // and switch subtypes release their waiters here. Timed and other subtypes
                        // need nothing.
                        if (advert instanceof ImageAdvert) {
                            // 图片广告曝光
                            switch (subtype) {
                                case KradioAdSceneConstants.SUB_TYPE_SPRAND_SCREEN:
                                    notifyFlashScreenAdPlayEnd();
                                    break;
                                case KradioAdSceneConstants.AD_TYPE_SWITCH_RADIO_AUDIO:
                                case KradioAdSceneConstants.SUB_TYPE_SWITCH_PROGROM:
                                    notifySwitchAudioAdEnd();
                                    break;
                                case AdConstant.TYPE_TIMED_ADVERT:
                                    break;
                                default:
                                    break;
                            }
                        }
                    }

                    @Override
                    public void onClose(Advert advert) {

                    }

                    @Override
                    public void onError(String adZoneId, int adType, Exception e) {

                    }
                });
    }
}
