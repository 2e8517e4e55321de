/*
 * Singleton that drives broadcast-radio playback through a PlayerService binder, taking items from
 * BroadcastRadioListManager and sending statistics events about playback and buffering. Listeners
 * registered before initPlayerBinder are queued and attached later by addAllPlayerListener. The
 * private start method is the main path: it enables this player (disabling PlayerManager), starts
 * the binder, notifies listeners, restarts the live countdown and hands over reporting from the
 * previous item to the new one. An internal state listener adds up played time from progress
 * callbacks and queues buffering reports on a single-thread executor. Every listener callback, and
 * every buffering report, does nothing while the enabled flag is false.
 */
package com.pelvolio.sdk.core.mediaplayer;

import android.os.RemoteException;
import android.os.SystemClock;
import android.text.TextUtils;

import com.pelvolio.sdk.core.model.BroadcastRadioPlayItem;
import com.pelvolio.sdk.core.statistics.CommonEvent;
import com.pelvolio.sdk.core.statistics.StatisticReportManager;
import com.pelvolio.sdk.core.statistics.StatisticsManager;
import com.pelvolio.sdk.core.util.DeviceUtil;
import com.pelvolio.sdk.core.util.NetworkUtil;
import com.pelvolio.sdk.vehicle.GeneralCallback;
import com.pelvolio.sdk.vehicle.KlSdkVehicle;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Only one instance exists, created by the holder class and returned by getInstance. The
 * constructor is private.
 */
public class BroadcastRadioPlayerManager implements IPlayerOptions<PlayItem> {

    /**
     * Item-changed listeners, kept in registration order. addOnPlayingItemChangedListener skips
     * duplicates.
     */
    private ArrayList<OnPlayingItemChangedListener> mOnPlayingItemChangedListeners = new ArrayList<>();
    /**
     * Set by manageCalling only when it interrupted active playback. manageCallHandUp reads it and
     * clears it.
     */
    private boolean mReplay;


    /**
     * A new instance of this runnable is queued for each buffering start and buffering end, so
     * each report uses the flag set on its own instance when it was queued.
     */
    class BufferingEndReportRunnable implements Runnable {

        /**
         * Assigned after construction and before the runnable is queued. True selects event code
         * 300030 in reportBuffering and false selects 300022.
         */
        public boolean isBufferingStart;

        private BufferingEndReportRunnable() {
        }

        @Override
        public void run() {
            // Runs on mPlayThreadPool, so the report is built off the thread that received the
            // player callback.
            reportBuffering(isBufferingStart);
        }
    }

    /**
     * Created lazily by reportLivingPlay. Until then stopReportLivingPlay does nothing.
     */
    private StatisticReportManager mLivingPlayReportMgr;
    /**
     * Converts millisecond differences to whole seconds for the playtime fields.
     */
    private final int SEC_DIVISOR = 1000;
    /**
     * Sum of positive differences between consecutive onProgress positions. reportPlayBackEnd
     * divides it by SEC_DIVISOR and then sets it back to 0.
     */
    private long mAudioPlayedTime;
    /**
     * elapsedRealtime recorded at the last buffering start, where 0 means none recorded. The
     * start, play, pause, stop, reset and release paths clear it.
     */
    private long mPrePositionGottedTime = 0;

    /**
     * Builds one buffering event for the list manager's current item. It is skipped when this
     * player is disabled or there is no current item.
     */
    private void reportBuffering(boolean isBufferingStart) {
        if (isBroadcastPlayerEnable) {
            BroadcastRadioListManager broadcastRadioListManager = BroadcastRadioListManager.getInstance();
            PlayItem playItem = broadcastRadioListManager.getCurPlayItem();
            if (playItem != null) {
                // "1" when a seek started since the flag was last cleared, so buffering caused by
                // a seek is marked apart from other buffering.
                String eventType = isSeekEvent ? "1" : "0";
                String deviceDns = DeviceUtil.getDeviceDns();
                String playUrl = playItem.getPlayUrl();
                String dns = playItem.getDnsAddress();
                // remark4 takes the part before the colon from the first DNS entry of the form
                // value:flag whose flag is "1". For example, "a:0,b:1,c:1" gives "b", and an entry
                // with more than one colon is skipped because the split length is not 2.
                String remark4 = null;
                if (!TextUtils.isEmpty(dns)) {
                    if (dns.contains(",")) {
                        String[] dnsArr = dns.split(",");
                        if (dnsArr != null) {
                            for (int i = 0; i < dnsArr.length; i++) {
                                if (dnsArr[i].contains(":")) {
                                    String[] dnsValue = dnsArr[i].split(":");
                                    if (dnsValue != null) {
                                        if (dnsValue.length == 2) {
                                            if ("1".equals(dnsValue[1])) {
                                                remark4 = dnsValue[0];
                                                // Stops at the first flagged entry, so later entries
                                                // marked "1" are ignored.
                                                break;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    } else {
                        // With no comma, the whole string is treated as a single value:flag entry
                        // using the same rule.
                        if (dns.contains(":")) {
                            String[] dnsValue = dns.split(":");
                            if (dnsValue != null) {
                                if (dnsValue.length == 2) {
                                    if ("1".equals(dnsValue[1])) {
                                        remark4 = dnsValue[0];
                                    }
                                }
                            }
                        }
                    }
                }

                CommonEvent commonEvent = new CommonEvent();
                commonEvent.setRadioid(String.valueOf(playItem.getAlbumId()));
                commonEvent.setAudioid(String.valueOf(playItem.getAudioId()));
                BroadcastRadioPlayItem broadcastRadioPlayItem = broadcastRadioListManager.getCurRadioItem();
                if (broadcastRadioPlayItem != null) {
                    // The flow field is set only when the list manager also has a current radio
                    // item. Otherwise it is left unset.
                    commonEvent.setFlow(String.valueOf(broadcastRadioPlayItem.getClassifyId()));
                }
                commonEvent.setEventType(eventType);
                commonEvent.setRemarks1(deviceDns);
                commonEvent.setRemarks2(playUrl);
                commonEvent.setRemarks3(dns);
                commonEvent.setRemarks4(remark4);

                if (isBufferingStart) {
                    commonEvent.setEventCode("300030");
                } else {
                    commonEvent.setEventCode("300022");
                    // Clearing here means the next buffering cycle is reported as non-seek unless
                    // onSeekStart fires again.
                    isSeekEvent = false;
                    long bufferingStartTime = mPrePositionGottedTime;
                    if (bufferingStartTime > 0) {
                        // The duration is in whole seconds, rounded down. For example, a start at
                        // 5000 ms and an end at 7800 ms gives 2800 / 1000 = 2. It is left out when
                        // no start time was recorded.
                        commonEvent.setPlaytime(String.valueOf((SystemClock.elapsedRealtime() - bufferingStartTime) / SEC_DIVISOR));
                    }
                }
                StatisticsManager.getInstance().reportEventToServer(commonEvent);
            }
        }
    }

    /**
     * Created lazily by addGetContentListener. The notify method treats null as having no
     * callbacks.
     */
    private ArrayList<GeneralCallback> mGetContentGeneralCallbacks;
    private ArrayList<GeneralCallback> mStartPlayGeneralCallbacks;

    /**
     * Null until initPlayerBinder runs. Most commands return early while it is null, and listener
     * registrations are queued instead.
     */
    private PlayerService.PlayerBinder mPlayerBinder;
    /**
     * Last progress position, used as the baseline for played-time accumulation. 0 means there is
     * no baseline, so the next onProgress only stores its position.
     */
    private int mCurrentPosition;
    /**
     * Album id of the most recently started item, as a string. It is written only in start.
     */
    private String mBroadcastRadioId;
    private String mTempBroadcastRadioId;
    /**
     * True after enablePlayer and false after disableBroadcastPlayer. It gates the state-listener
     * callbacks, the buffering reports, isPlaying, isPaused and isReset.
     */
    private boolean isBroadcastPlayerEnable;
    /**
     * Set by onSeekStart. It is cleared by a buffering-end report and by start, play, pause, stop,
     * reset and release.
     */
    private boolean isSeekEvent;

    /**
     * Without a binder, the listener is queued once and attached later by addAllPlayerListener.
     * With a binder, it is attached directly.
     */
    public void regDownloadProgressListener(OnDownloadProgressListener onDownloadProgressListener) {

        if (checkBinderIsNull()) {
            if (!mUnAddedOnDownloadProgressListener.contains(onDownloadProgressListener)) {
                mUnAddedOnDownloadProgressListener.add(onDownloadProgressListener);
            }
        } else {
            mPlayerBinder.addDownloadProgressListener(onDownloadProgressListener);
        }
    }

    /**
     * 这个你注册下载进度使用的是那个onDownloadProgressListener对象注册的,反注册就使用那个onDownloadProgressListener对象反注册
     *
     * @param onDownloadProgressListener
     */
    public void unRegDownloadProgressListener(OnDownloadProgressListener onDownloadProgressListener) {
        // When the listener is still queued because no binder was set, removing it from the queue
        // keeps it from being attached later.
        if (!checkBinderIsNull()) {
            mPlayerBinder.removeDownloadProgressListener(onDownloadProgressListener);
        } else {
            mUnAddedOnDownloadProgressListener.remove(onDownloadProgressListener);
        }
    }

    /**
     * Duplicates, judged by contains, are ignored.
     */
    public void addGetContentListener(GeneralCallback<Boolean> callback) {
        if (mGetContentGeneralCallbacks == null) {
            mGetContentGeneralCallbacks = new ArrayList<>();
        }
        if (!mGetContentGeneralCallbacks.contains(callback)) {
            mGetContentGeneralCallbacks.add(callback);
        }
    }

    public void removeGetContentListener(GeneralCallback<Boolean> callback) {
        if (mGetContentGeneralCallbacks != null && mGetContentGeneralCallbacks.contains(callback)) {
            mGetContentGeneralCallbacks.remove(callback);
        }
    }

    /**
     * Iterates over a clone, so a callback may add or remove listeners without disturbing this
     * loop. Null entries are skipped.
     */
    private void notifyGetContent(boolean success) {
        if (mGetContentGeneralCallbacks != null) {
            ArrayList<GeneralCallback> generalCallbacks = (ArrayList<GeneralCallback>) mGetContentGeneralCallbacks.clone();
            final int size = generalCallbacks.size();
            for (int i = 0; i < size; i++) {
                GeneralCallback callback = generalCallbacks.get(i);
                if (callback != null) {
                    callback.onResult(success);
                }
            }
        }
    }

    public void addStartPlayItemListener(GeneralCallback<PlayItem> callback) {
        if (mStartPlayGeneralCallbacks == null) {
            mStartPlayGeneralCallbacks = new ArrayList<>();
        }
        if (!mStartPlayGeneralCallbacks.contains(callback)) {
            mStartPlayGeneralCallbacks.add(callback);
        }
    }

    public void removeStartPlayItemListener(GeneralCallback<PlayItem> callback) {
        if (mStartPlayGeneralCallbacks != null && mStartPlayGeneralCallbacks.contains(callback)) {
            mStartPlayGeneralCallbacks.remove(callback);
        }
    }

    /**
     * Same clone-and-iterate pattern as notifyGetContent. Each start-play callback gets the item
     * before the binder starts it.
     */
    private void notifyStartPlayItem(PlayItem playItem) {
        if (mStartPlayGeneralCallbacks != null) {
            ArrayList<GeneralCallback> startPlayGeneralCallbacks = (ArrayList<GeneralCallback>) mStartPlayGeneralCallbacks.clone();
            final int size = startPlayGeneralCallbacks.size();
            for (int i = 0; i < size; i++) {
                GeneralCallback callback = startPlayGeneralCallbacks.get(i);
                if (callback != null) {
                    callback.onResult(playItem);
                }
            }
        }
    }

    private boolean checkBinderIsNull() {
        return mPlayerBinder == null;
    }

    /**
     * Private, so only the holder class creates the single instance.
     */
    private BroadcastRadioPlayerManager() {
    }

    static class PLAYER_BROADCAST_RADIO_MANAGER_INSTANCE {
        /**
         * The instance is created when the holder class is initialized, which happens on the first
         * getInstance call. The JVM's class-initialization locking makes that creation happen
         * once.
         */
        private static BroadcastRadioPlayerManager PLAYER_BROADCAST_RADIO_MANAGER = new BroadcastRadioPlayerManager();

        private PLAYER_BROADCAST_RADIO_MANAGER_INSTANCE() {
        }
    }

    /**
     * Clears the radio list and hash data in PlayerRadioListManager and the play list in
     * PlayerListManager.
     */
    private void clearRadioData() {
        PlayerRadioListManager playerRadioListManager = PlayerRadioListManager.getInstance();
        playerRadioListManager.clearRadioList();
        playerRadioListManager.clearHashMapData();

        PlayerListManager.getInstance().clearPlayList();
    }

    public String getTempBroadcastRadioId() {
        return mTempBroadcastRadioId;
    }

    /**
     * This id is only stored and returned here. Nothing else in this class reads it.
     */
    public void setTempBroadcastRadioId(String tempBroadcastRadioId) {
        this.mTempBroadcastRadioId = tempBroadcastRadioId;
    }

    public interface OnPlayingItemChangedListener {
        /**
         * autoPlay is true only when playNextAudio was reached from onPlayerEnd, so listeners can
         * tell automatic advance from a user action.
         */
        void onPlayingItemChanged(PlayItem playItem, boolean autoPlay);
    }

    /**
     * 开始播放广播电台节目
     *
     * @param playItem 播放对象
     */
    public void play(PlayItem playItem) {
        BroadcastRadioListManager broadcastRadioListManager = BroadcastRadioListManager.getInstance();
        // Marks the item as current in the list manager before starting. Later getCurPlayItem
        // lookups, the live countdown and reportLivingPlay then see this item.
        broadcastRadioListManager.setCurPlayItemIndex(playItem);

        start(playItem, false);
    }

    private PlayItem prePlayItem;

    /**
     * Does nothing, not even resetting counters, when the binder or the item is null. Otherwise it
     * resets the seek, buffering and position state, enables this player, plays from position 0,
     * and then switches the reports from the previous item to this one.
     */
    private void start(PlayItem playItem, boolean autoPlay) {
        if (checkBinderIsNull() || playItem == null) {
            return;
        }
        isSeekEvent = false;
        mPrePositionGottedTime = 0;
        mCurrentPosition = 0;
        // Enabling first attaches the state listener and sets the flag, so callbacks caused by
        // binder.start are counted for this player.
        enablePlayer();

        String currentAlbumId = String.valueOf(playItem.getAlbumId());
        playItem.setPosition(0);

        try {

            notifyStartPlayItem(playItem);

            mPlayerBinder.start(playItem);

            // Reached only when binder.start did not throw. A RemoteException therefore skips the
            // item-changed notification, but the countdown and report steps below still run.
            notifyOnPlayingItemChangedListeners(playItem, autoPlay);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        // Assigning only on change leaves the field as it was when the same album is started
        // again.
        if (!TextUtils.equals(mBroadcastRadioId, currentAlbumId)) {
            mBroadcastRadioId = currentAlbumId;
        }

        BroadcastRadioListManager broadcastRadioListManager = BroadcastRadioListManager.getInstance();
        // The countdown is always stopped. It is restarted, and the live program is initialized at
        // the list's current position, only for live items.
        broadcastRadioListManager.stopCountDown();
        if (playItem.isLivingUrl()) {
            broadcastRadioListManager.startCountDown();
            broadcastRadioListManager.initLivingProgram(broadcastRadioListManager.getCurPosition(), null);
        }

        //仅停止自己的上报
        if (prePlayItem != null) {
            // A previous live item had a periodic report, which is stopped. A previous on-demand
            // item gets a playback-end event carrying the time accumulated while it played.
            if (prePlayItem.isLivingUrl()) {
                stopReportLivingPlay();
            } else {
                reportPlayBackEnd(prePlayItem);
            }
        }
        if (playItem.isLivingUrl()) {
            // reportLivingPlay reports the list manager's current item, not necessarily the
            // playItem passed in.
            reportLivingPlay();
        } else {
            stopReportLivingPlay();
        }
        // Kept so the next start can close this item's report, and as a fallback for
        // start(boolean).
        prePlayItem = playItem;
    }

    public void start() {
        start(false);
    }

    public void start(boolean autoPlay) {
        BroadcastRadioListManager broadcastRadioListManager = BroadcastRadioListManager.getInstance();
        PlayItem playItem = broadcastRadioListManager.getCurPlayItem();
        // If the list manager has no current item, the last started item is replayed. If both are
        // null, start returns without effect.
        start(playItem == null ? prePlayItem : playItem, autoPlay);
    }

    public PlayItem getPrePlayItem() {
        return prePlayItem;
    }

    public void playBroadcast(long broadcastId, final GeneralCallback<Boolean> callback) {
        BroadcastRadioListManager broadcastRadioListManager = BroadcastRadioListManager.getInstance();
        // The list manager resolves the broadcast asynchronously. A single item is started and
        // gives true, a null or unavailable item gives false, and a list gives true when it is
        // non-empty without starting anything. Get-content listeners always receive true on this
        // path.
        broadcastRadioListManager.playBroadcastRadio(broadcastId, new OnPlayItemInfoListener() {
            @Override
            public void onPlayItemReady(PlayItem plPlayItem) {
                if (plPlayItem == null) {
                    notifyGetContent(true);
                    if (callback != null) {
                        callback.onResult(false);
                    }
                    return;
                }
                start(plPlayItem, false);
                notifyGetContent(true);
                if (callback != null) {
                    callback.onResult(true);
                }
            }

            @Override
            public void onPlayItemUnavailable() {
                notifyGetContent(true);
                if (callback != null) {
                    callback.onResult(false);
                }
            }

            @Override
            public void onPlayItemReady(List<PlayItem> playItemList) {
                notifyGetContent(true);
                if (callback != null) {
                    callback.onResult(playItemList != null && playItemList.size() > 0);
                }
            }
        });
    }

    /**
     * 获取当前播放音频的参数的状态
     *
     * @param flag 參數
     * @return
     */
    @Override
    public boolean isState(int flag) {
        // Returns false when there is no binder or the remote call throws.
        boolean result = false;
        try {
            if (mPlayerBinder != null) {
                result = mPlayerBinder.isState(flag);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * 开始播放音频
     *
     * @param isVoiceAssist 是不是语音助手唤醒
     */
    @Override
    public void play(boolean isVoiceAssist) {
        // The counters are reset even when no binder exists. This resumes through binder.play
        // without calling enablePlayer or touching the reports.
        isSeekEvent = false;
        mPrePositionGottedTime = 0;
        // 将当前播放位置置为0
        mCurrentPosition = 0;
        if (checkBinderIsNull()) {
            return;
        }
        try {
            mPlayerBinder.play(isVoiceAssist);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * 暂停播放音频
     */
    @Override
    public void pause() {
        // The live report is stopped before the binder check, so it stops even without a binder.
        // binder.pause is called only while isPlaying is true, which also requires this player to
        // be enabled.
        isSeekEvent = false;
        mPrePositionGottedTime = 0;
        // 将当前播放位置置为0
        mCurrentPosition = 0;
        stopReportLivingPlay();
        if (checkBinderIsNull()) {
            return;
        }
        try {
            if (isPlaying()) {
                mPlayerBinder.pause();
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void stop() {
        // Only clears the seek flag, the buffering timestamp and the position baseline. No binder
        // call is made.
        isSeekEvent = false;
        mPrePositionGottedTime = 0;
        // 将当前播放位置置为0
        mCurrentPosition = 0;
        if (checkBinderIsNull()) {
            return;
        }
    }

    /**
     * 重置播放器
     */
    @Override
    public void reset() {
        isSeekEvent = false;
        mPrePositionGottedTime = 0;
        // 在每次播放重置的时候将播放位置置为0
        mCurrentPosition = 0;
        if (checkBinderIsNull()) {
            return;
        }
        try {
            mPlayerBinder.reset();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * 释放播放器
     */
    @Override
    public void release() {
        // Clears the same three fields as stop, with no binder call.
        isSeekEvent = false;
        mPrePositionGottedTime = 0;
        // 在每次播放释放的时候将播放位置置为0
        mCurrentPosition = 0;
    }

    /**
     * 转换播放器状态
     */
    @Override
    public void switchPlayerStatus(boolean mIsVoiceAssist) {
        // Pauses when playing. Otherwise it restarts through start() when canReStartPlayer allows
        // it, or resumes through play.
        if (checkBinderIsNull()) {
            return;
        }
        if (isPlaying()) {
            pause();
        } else {
            if (canReStartPlayer()) {
                start();
            } else {
                play(mIsVoiceAssist);
            }
        }
    }

    /**
     * 播放器不处于状态4，或当前是直播节目时，可以直接start播放
     *
     * @return
     */
    public boolean canReStartPlayer() {
        // With no binder, the result depends only on whether the current item is live. For
        // example, a paused on-demand item gives false, so switchPlayerStatus resumes it, while a
        // paused live item gives true and is restarted.
        boolean result = false;
        try {
            if (mPlayerBinder != null) {
                result = !mPlayerBinder.isState(4);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        BroadcastRadioListManager broadcastRadioListManager = BroadcastRadioListManager.getInstance();
        PlayItem playItem = broadcastRadioListManager.getCurPlayItem();
        if (playItem != null) {
            result = result || playItem.isLivingUrl();
        }

        return result;
    }

    /**
     * 判断当前是否是正在播放的状态
     *
     * @return 是否是正在播放
     */
    @Override
    public boolean isPlaying() {
        // Requires both binder playback and the enabled flag. It therefore returns false while
        // another player owns playback through the same binder.
        boolean result = false;
        if (checkBinderIsNull()) {
            return result;
        }
        if (mPlayerBinder != null) {
            result = mPlayerBinder.isPlaying() && isBroadcastPlayerEnable;
        }
        return result;
    }

    /**
     * 判断当前是否是播放暂停的状态
     *
     * @return 是否是播放暂停的状态
     */
    public boolean isPaused() {
        // State 4 is reported only while this player is enabled and a binder exists. Otherwise the
        // result is false.
        boolean result = false;
        if (checkBinderIsNull()) {
            return result;
        }
        if(!isBroadcastPlayerEnable){
            return result;
        }
        try {
            result = mPlayerBinder.isState(4);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Same guards as isPaused, but it checks state 0.
     */
    boolean isReset() {
        boolean result = false;
        if (checkBinderIsNull()) {
            return result;
        }
        if(!isBroadcastPlayerEnable){
            return result;
        }
        try {
            result = mPlayerBinder.isState(0);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 快进或者快退到指定的位置
     *
     * @param msec 需要快进或者快退的具体位置
     */
    @Override
    public void seek(int msec) {
        // Returns silently without a binder or a network connection, so a seek is dropped rather
        // than queued.
        if (checkBinderIsNull()) {
            return;
        }
        if (!NetworkUtil.isNetworkAvailable(KlSdkVehicle.getInstance().getContext())) {
            return;
        }
        try {
            mPlayerBinder.seek(msec);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * 播放前一曲
     */
    @Override
    public void playPre() {
        BroadcastRadioListManager broadcastRadioListManager = BroadcastRadioListManager.getInstance();
        // The previous item arrives asynchronously and is started with autoPlay false. A null or
        // unavailable item notifies false, and a list result notifies true without starting
        // playback.
        broadcastRadioListManager.getPrePlayItem(new OnPlayItemInfoListener() {

            @Override
            public void onPlayItemReady(PlayItem plPlayItem) {
                if (plPlayItem == null) {
                    notifyGetContent(false);
                    return;
                }
                start(plPlayItem, false);
                notifyGetContent(true);
            }

            @Override
            public void onPlayItemUnavailable() {
                notifyGetContent(false);
            }

            @Override
            public void onPlayItemReady(List<PlayItem> playItemList) {
                notifyGetContent(true);
            }
        });
    }

    /**
     * 播放后一曲
     */
    @Override
    public void playNext() {
        playNextAudio(false);
    }

    /**
     * Shared by playNext (autoPlay false) and onPlayerEnd (autoPlay true). The flag reaches the
     * item-changed listeners through start.
     */
    private void playNextAudio(final boolean autoPlay) {
        BroadcastRadioListManager broadcastRadioListManager = BroadcastRadioListManager.getInstance();
        broadcastRadioListManager.getNextPlayItem(new OnPlayItemInfoListener() {
            @Override
            public void onPlayItemReady(PlayItem plPlayItem) {
                if (plPlayItem == null) {
                    notifyGetContent(false);
                    return;
                }
                start(plPlayItem, autoPlay);
                notifyGetContent(true);
            }

            @Override
            public void onPlayItemUnavailable() {
                notifyGetContent(false);
            }

            @Override
            public void onPlayItemReady(List<PlayItem> playItemList) {
                notifyGetContent(true);
            }
        });
    }

    /**
     * 退出应用的时候，销毁播放器Manager
     */
    @Override
    public void destroy() {
        // Detaching the own listener also stops the live report. The start-play and item-changed
        // listeners are kept, and only the get-content callbacks are cleared.
        removeSelfPlayerStateListener();
        if (isBroadcastPlayerEnable) {
            // Sends the playback-end event for the current item only while enabled, so a disabled
            // player reports nothing here.
            reportPlayBackEnd(BroadcastRadioListManager.getInstance().getCurPlayItem());
        }

        if (mGetContentGeneralCallbacks != null && mGetContentGeneralCallbacks.size() > 0) {
            mGetContentGeneralCallbacks.clear();
        }
        stopReportLivingPlay();
    }

    /**
     * disable其他的播放服务
     */
    @Override
    public void disableOtherPlayer() {
        // Called by enablePlayer, so starting broadcast playback switches off PlayerManager when
        // it reports itself enabled.
        PlayerManager playerManager = PlayerManager.getInstance(KlSdkVehicle.getInstance().getContext());
        if (playerManager.isPlayerEnable()) {
            playerManager.disablePlayer();
        }
    }

    @Override
    public void setVolume(float leftVolume, float rightVolume) {
        if (checkBinderIsNull()) {
            return;
        }
        mPlayerBinder.setVolume(leftVolume, rightVolume);
    }

    /**
     * True when the list size exceeds the current position plus one. For example, with size 3,
     * positions up to 1 give true and position 2 gives false.
     */
    @Override
    public boolean hasNext() {
        boolean hasNext = false;
        BroadcastRadioListManager broadcastRadioListManager = BroadcastRadioListManager.getInstance();
        ArrayList<PlayItem> broadcastRadioList = broadcastRadioListManager.getPlayList();
        // A null list gives false, whatever the current position.
        if (broadcastRadioList != null) {
            int nextIdx = broadcastRadioListManager.getCurPosition();
            if (broadcastRadioList.size() > nextIdx + 1) {
                hasNext = true;
            }
        }
        return hasNext;
    }

    @Override
    public boolean hasPre() {
        BroadcastRadioListManager broadcastRadioListManager = BroadcastRadioListManager.getInstance();
        // Checks only the position. The list's size and presence are not consulted.
        return broadcastRadioListManager.getCurPosition() > 0;
    }

    public static BroadcastRadioPlayerManager getInstance() {
        return PLAYER_BROADCAST_RADIO_MANAGER_INSTANCE.PLAYER_BROADCAST_RADIO_MANAGER;
    }

    public void initPlayerBinder(PlayerService.PlayerBinder playerBinder) {
        // Only stores the binder. Queued listeners stay queued until addAllPlayerListener is
        // called after this.
        PLAYER_BROADCAST_RADIO_MANAGER_INSTANCE.PLAYER_BROADCAST_RADIO_MANAGER.mPlayerBinder = playerBinder;
    }

    /**
     * Registrations made before a binder exists. addAllPlayerListener empties these lists once it
     * has attached them.
     */
    private List<IPlayerStateListener> mUnAddedPlayerStateListeners = new ArrayList<IPlayerStateListener>();
    private List<OnDownloadProgressListener> mUnAddedOnDownloadProgressListener = new ArrayList<OnDownloadProgressListener>();

    /**
     * Attaches the own state listener, then the queued listeners, then clears each queue. A
     * Throwable stops the remaining additions, and a queue whose loop was interrupted is not
     * cleared. With no binder, the queues are kept unchanged.
     */
    void addAllPlayerListener() {
        if (checkBinderIsNull()) {
            return;
        }
        try {
            mPlayerBinder.addPlayerStateListener(mPlayerStateListener);

            int iAddPlayStateCount = mUnAddedPlayerStateListeners.size();
            for (int i = 0; i < iAddPlayStateCount; i++) {
                IPlayerStateListener playerStateListener = mUnAddedPlayerStateListeners.get(i);
                if (playerStateListener != null) {
                    mPlayerBinder.addPlayerStateListener(playerStateListener);
                }
            }
            mUnAddedPlayerStateListeners.clear();

            int iAddDownloadCount = mUnAddedOnDownloadProgressListener.size();
            for (int i = 0; i < iAddDownloadCount; i++) {
                OnDownloadProgressListener onDownloadProgressListener = mUnAddedOnDownloadProgressListener.get(i);
                if (onDownloadProgressListener != null) {
                    mPlayerBinder.addDownloadProgressListener(onDownloadProgressListener);
                }
            }
            mUnAddedOnDownloadProgressListener.clear();
        } catch (Throwable e) {
            e.printStackTrace();
        }

    }

    /**
     * 添加播放状态监听
     *
     * @param playerStateListener
     */
    public void addPlayerStateListener(IPlayerStateListener playerStateListener) {
        // Queued without duplicates while there is no binder. Otherwise it is added straight to
        // the binder.
        if (checkBinderIsNull()) {
            if (!mUnAddedPlayerStateListeners.contains(playerStateListener)) {
                mUnAddedPlayerStateListeners.add(playerStateListener);
            }
            return;
        }
        try {
            mPlayerBinder.addPlayerStateListener(playerStateListener);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * 移除播放状态监听
     *
     * @param playerStateListener
     */
    public void removePlayerStateListener(IPlayerStateListener playerStateListener) {
        // Stops the live report only when this class's own listener is removed.
        if (playerStateListener == mPlayerStateListener) {
            stopReportLivingPlay();
        }
        // Without a binder, the listener is only taken out of the pending queue.
        if (checkBinderIsNull()) {
            mUnAddedPlayerStateListeners.remove(playerStateListener);
            return;
        }
        try {
            mPlayerBinder.removePlayerStateListener(playerStateListener);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Internal listener attached by enablePlayer. Each callback does nothing unless this player is
     * enabled.
     */
    private IPlayerStateListener mPlayerStateListener = new IPlayerStateListener() {
        /**
         * 回调当前播放的时间进度,累计广播的收听时长
         *
         * @param tag
         * @param position 当前播放的位置
         * @param maxTime  最大值
         * @param isLive
         */
        @Override
        public void onProgress(String tag, int position, int maxTime, boolean isLive) {
            if (isBroadcastPlayerEnable) {
                // Adds the forward distance between consecutive positions. For example, 1000 then
                // 3000 adds 2000, a backward jump from 3000 to 500 adds nothing, and a 0 baseline
                // only stores the new position.
                if (mCurrentPosition != 0) {
                    int currentTime = position - mCurrentPosition;
                    if (currentTime > 0) {
                        mAudioPlayedTime += currentTime;
                    }
                }
                mCurrentPosition = position;
            }
        }

        @Override
        public void onIdle(PlayItem tag) {
            // Here and in the preparing, paused, failed, seek and buffering callbacks, resetting
            // the baseline keeps the jump to the next reported position from being counted as
            // listening time.
            if (isBroadcastPlayerEnable) {
                // 在播放器切换成空闲的时候,将当前播放位置置为0
                mCurrentPosition = 0;
            }
        }

        @Override
        public void onPlayerPreparing(PlayItem tag) {
            if (isBroadcastPlayerEnable) {
                // 将当前播放位置置为0
                mCurrentPosition = 0;
            }
        }

        @Override
        public void onPlayerPlaying(PlayItem tag) {

        }

        @Override
        public void onPlayerPaused(PlayItem tag) {
            if (isBroadcastPlayerEnable) {
                // 将当前播放位置置为0
                mCurrentPosition = 0;
            }
        }

        /**
         * 播放器异常的相关处理
         *
         * @param tag
         * @param what
         * @param extra
         */
        @Override
        public void onPlayerFailed(PlayItem tag, int what, int extra) {
            if (isBroadcastPlayerEnable) {
                // 将当前播放位置置为0
                mCurrentPosition = 0;
                if (what == -10000) {
                    switch (extra) {
                        default:
                            break;
                    }
                }
            }
        }

        /**
         * 播放器播放结束的状态处理
         */
        @Override
        public void onPlayerEnd(PlayItem tag) {
            // Advances with autoPlay true only when the network is available. Otherwise playback
            // stays ended.
            if (isBroadcastPlayerEnable) {
                // 将当前播放位置置为0
                mCurrentPosition = 0;
                if (NetworkUtil.isNetworkAvailable(KlSdkVehicle.getInstance().getContext())) {
                    playNextAudio(true);
                }
            }
        }

        @Override
        public void onSeekStart(String tag) {
            // Marks the next buffering report with event type "1".
            if (isBroadcastPlayerEnable) {
                isSeekEvent = true;
                // 将当前播放位置置为0
                mCurrentPosition = 0;
            }
        }

        @Override
        public void onSeekComplete(String tag) {

        }

        @Override
        public void onBufferingStart(PlayItem playItem) {
            if (isBroadcastPlayerEnable) {
                mCurrentPosition = 0;
                // Recorded before the report is queued, so the matching end report can compute the
                // buffering duration from it.
                mPrePositionGottedTime = SystemClock.elapsedRealtime();
                BufferingEndReportRunnable bufferingReportRunnable = new BufferingEndReportRunnable();
                bufferingReportRunnable.isBufferingStart = true;
                // The single-thread executor runs start and end reports one at a time, in the
                // order they were queued.
                mPlayThreadPool.execute(bufferingReportRunnable);
            }
        }

        @Override
        public void onBufferingEnd(PlayItem playItem) {
            if (isBroadcastPlayerEnable) {
                // A new runnable with the flag false. reportBuffering then clears isSeekEvent and
                // adds the duration.
                BufferingEndReportRunnable bufferingReportRunnable = new BufferingEndReportRunnable();
                bufferingReportRunnable.isBufferingStart = false;
                mPlayThreadPool.execute(bufferingReportRunnable);
            }
        }
    };

    void manageCallHandUp() {
        // Acts only if manageCalling stopped playback. A live item is started again from its
        // stream, while an on-demand item resumes through play.
        if (mReplay) {
            mReplay = false;
            BroadcastRadioListManager broadcastRadioListManager = BroadcastRadioListManager.getInstance();
            PlayItem playItem = broadcastRadioListManager.getCurPlayItem();
            if(playItem!=null&&playItem.isLivingUrl()){
                start(playItem,false);
            }else{
                play(false);
            }
        }
    }

    void manageCalling() {
        // Acts only while playing. A live item is reset and an on-demand item is paused, and
        // mReplay is set so manageCallHandUp restores playback afterwards.
        if (isPlaying()) {
            BroadcastRadioListManager broadcastRadioListManager = BroadcastRadioListManager.getInstance();
            PlayItem playItem = broadcastRadioListManager.getCurPlayItem();
            if(playItem!=null&&playItem.isLivingUrl()){
                reset();
            }else{
                pause();
            }
            mReplay = true;
        }
    }

    public boolean isBroadcastPlayerEnable() {
        return isBroadcastPlayerEnable;
    }

    public void disableBroadcastPlayer() {
        // The playback-end event is sent while the flag is still true. Removing the own listener
        // then also stops the live report, before the flag is cleared and the countdown stops.
        if (isBroadcastPlayerEnable) {
            reportPlayBackEnd(BroadcastRadioListManager.getInstance().getCurPlayItem());
        }
        removePlayerStateListener(mPlayerStateListener);
        isBroadcastPlayerEnable = false;
        BroadcastRadioListManager.getInstance().stopCountDown();
    }

    public void removeSelfPlayerStateListener() {
        removePlayerStateListener(mPlayerStateListener);
    }

    /**
     * 启用播放器
     */
    @Override
    public void enablePlayer() {
        // Sets the flag before attaching the listener, so callbacks are handled at once. Attaching
        // is queued if there is no binder yet. Other players are disabled last.
        isBroadcastPlayerEnable = true;
        addPlayerStateListener(mPlayerStateListener);
        disableOtherPlayer();
    }

    /**
     * A single worker thread, used only for buffering reports.
     */
    private ExecutorService mPlayThreadPool = Executors.newSingleThreadExecutor();

    public void addOnPlayingItemChangedListener(OnPlayingItemChangedListener onPlayingItemChangedListener) {
        if (!mOnPlayingItemChangedListeners.contains(onPlayingItemChangedListener)) {
            mOnPlayingItemChangedListeners.add(onPlayingItemChangedListener);
        }
    }

    public void removeOnPlayingItemChangedListener(OnPlayingItemChangedListener onPlayingItemChangedListener) {
        if (mOnPlayingItemChangedListeners.contains(onPlayingItemChangedListener)) {
            mOnPlayingItemChangedListeners.remove(onPlayingItemChangedListener);
        }
    }

    public void notifyOnPlayingItemChangedListeners(PlayItem mPlayItem, boolean autoPlay) {
        // Iterates over a clone, so listeners may modify the list during the callback. Null
        // entries are skipped.
        ArrayList<OnPlayingItemChangedListener> onPlayingItemChangedListeners = (ArrayList<OnPlayingItemChangedListener>) mOnPlayingItemChangedListeners.clone();
        final int size = onPlayingItemChangedListeners.size();
        for (int i = 0; i < size; i++) {
            OnPlayingItemChangedListener onPlayingItemChangedListener = onPlayingItemChangedListeners.get(i);
            if (onPlayingItemChangedListener != null) {
                onPlayingItemChangedListener.onPlayingItemChanged(mPlayItem, autoPlay);
            }
        }
    }

    /**
     * Starts true. After a first-play event is sent, it stays false for this instance.
     */
    private boolean isFirstPlay = true;

    private void reportLivingPlay() {
        // The report manager is created on first use and reused after that. No report is sent when
        // the list manager has no current item.
        if (mLivingPlayReportMgr == null) {
            mLivingPlayReportMgr = new StatisticReportManager();
        }
        BroadcastRadioListManager broadcastRadioListManager = BroadcastRadioListManager.getInstance();
        PlayItem playItem = broadcastRadioListManager.getCurPlayItem();
        if (playItem != null) {
            mLivingPlayReportMgr.sendReport(playItem, KlSdkVehicle.getInstance().getContext());
        }

    }

    private void stopReportLivingPlay() {
        if (mLivingPlayReportMgr != null) {
            mLivingPlayReportMgr.stopSendReport();
        }
    }

    private void reportPlayBackEnd(PlayItem playItem) {
        // A null item discards the accumulated time without sending an event.
        if (playItem == null) {
            mAudioPlayedTime = 0;
            return;
        }
        if (isFirstPlay) {
            // Refreshed from PlayerManager while still true, so if that player has already cleared
            // the flag, this event reports "0".
            isFirstPlay = PlayerManager.getInstance(KlSdkVehicle.getInstance().getContext()).getIsFirstPlay();
        }
        CommonEvent commonEvent = new CommonEvent();
        commonEvent.setEventCode("101017");
        commonEvent.setRadioid(String.valueOf(playItem.getAlbumId()));
        commonEvent.setAudioid(String.valueOf(playItem.getAudioId()));
        // Whole seconds rounded down, plus one. For example, 2500 ms gives 3 and 0 ms gives 1.
        commonEvent.setPlaytime("" + (mAudioPlayedTime / SEC_DIVISOR + 1));
        commonEvent.setRemarks1("player");
        commonEvent.setRemarks4(isFirstPlay ? "1" : "0");
        StatisticsManager.getInstance().reportEventToServer(commonEvent);
        mAudioPlayedTime = 0;
        // After the first event, both this flag and PlayerManager's flag are cleared, so later
        // events from either manager report "0".
        if (isFirstPlay) {
            isFirstPlay = false;
            PlayerManager.getInstance(KlSdkVehicle.getInstance().getContext()).setIsFirstPlay(false);
        }
    }
}
