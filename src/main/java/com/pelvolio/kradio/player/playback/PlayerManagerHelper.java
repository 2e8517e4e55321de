/*
 * Wraps the SDK player singleton so that playback commands from the app pass through shared checks
 * before they reach it. Most commands are dropped during a phone call or while an asynchronous
 * start is running. While an ad temporary task is playing, a command is dropped if the ad lock is
 * set, and otherwise the ad is skipped first. The helper also keeps a cache of broadcast stations
 * with a current index, which drives next and previous for type 11 and is cleared whenever another
 * type is started. A headset and Bluetooth receiver, an audio focus listener and an inner play
 * state listener are registered once, when the single instance is built. They update the buffering
 * and active flags and pause the player or close the ad.
 */
package com.pelvolio.kradio.player.playback;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.pelvolio.ad.api.model.AudioAdvert;
import com.pelvolio.ad.expose.AdvertisingManager;
import com.pelvolio.base.utils.CollectionUtils;
import com.pelvolio.base.utils.StringUtils;
import com.pelvolio.kradio.common.history.HistoryItem2;
import com.pelvolio.kradio.component.ComponentContext;
import com.pelvolio.kradio.pelvolio.R;
import com.pelvolio.kradio.lib.base.AppDelegate;
import com.pelvolio.kradio.lib.base.interfaces.EnabledCheck;
import com.pelvolio.kradio.lib.base.interfaces.SourceFilter;
import com.pelvolio.kradio.lib.toast.ToastUtils;
import com.pelvolio.kradio.lib.utils.AppLogger;
import com.pelvolio.kradio.lib.utils.ClickThrottle;
import com.pelvolio.kradio.lib.utils.FlavorImplLoader;
import com.pelvolio.kradio.lib.utils.ImageUrls;
import com.pelvolio.kradio.lib.utils.NetworkUtils;
import com.pelvolio.kradio.player.bean.AdPlayItem;
import com.pelvolio.kradio.player.bean.BroadcastRadioSimpleData;
import com.pelvolio.kradio.player.radio.BroadcastRadioCallback;
import com.pelvolio.kradio.player.intercept.AdInterceptor;
import com.pelvolio.opensdk.player.core.listener.OnAudioFocusChangeInter;
import com.pelvolio.opensdk.player.logic.PlayerManager;
import com.pelvolio.opensdk.player.logic.listener.BasePlayStateListener;
import com.pelvolio.opensdk.player.logic.listener.IPlayListControl;
import com.pelvolio.opensdk.player.logic.model.CustomPlayerBuilder;
import com.pelvolio.opensdk.player.logic.model.PlayerBuilder;
import com.pelvolio.opensdk.player.logic.model.item.OneKeyPlayItem;
import com.pelvolio.opensdk.player.logic.model.item.RadioPlayItem;
import com.pelvolio.opensdk.player.logic.model.item.TempTaskPlayItem;
import com.pelvolio.opensdk.player.logic.model.item.model.PlayItem;
import com.pelvolio.opensdk.player.logic.playlist.RadioPlayListControl;
import com.pelvolio.opensdk.player.logic.util.PlayerConstants;
import com.pelvolio.opensdk.player.logic.util.PlayerLogUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 播放控制层
 */
public class PlayerManagerHelper {

    /**
     * Ad currently shown, set from outside through setCurrentAd; skipAd acts only when it is
     * non-null, and both skipAd and finishAudioAd report it as skipped.
     */
    private AudioAdvert currentAd;
    /**
     * Written only by PlayStateListener: true after preparing, idle or buffering start, and false
     * after any other reported event; read through isPlaybackActive.
     */
    private boolean playActive = false;
    /**
     * Set to true by restartPlayback, playHistory, startPlay and playSong once their guards pass,
     * and cleared only by clearManualPlayFlag; playById and playItemInList leave it unchanged.
     */
    private boolean manualPlayRequested = false;
    /**
     * True from onBufferingStart until the next buffering end, playing, progress, end or failure
     * event.
     */
    private boolean buffering = false;
    /**
     * Set when a history item is started and cleared by resetHistoryFlag.
     */
    private boolean historyStarted = false;
    /**
     * Static and volatile, so every thread reads the latest value; while true, guarded commands
     * are dropped with a toast instead of skipping the ad.
     */
    private volatile static boolean adPlayLocked;
    /**
     * Makes sure a skip is reported once: finishAudioAd reports only while this is false and then
     * sets it, and lockAdPlay resets it to false.
     */
    private volatile static boolean adSkipped;
    private OnAudioFocusChangeInter audioFocusListener;
    /**
     * Starts false, so an unplug event that arrives before any plug event does not pause playback.
     */
    private boolean headsetPlugged = false;
    /**
     * Pauses on a plugged-to-unplugged headset transition or on a Bluetooth ACL disconnect; other
     * registered actions reach this method but are only logged.
     */
    private BroadcastReceiver headsetReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            String action = intent.getAction();
            Log.i("mHeadsetReceiver", "action: " + action);
            if (Intent.ACTION_HEADSET_PLUG.equals(action)) {
                if (intent.hasExtra("state")) {
                    // Acts on state changes only. Starting from false, state 1 sets true; a later
                    // state 0 sets false and pauses; a repeated state 0 is then ignored because
                    // the flag is already false.
                    if (headsetPlugged && intent.getIntExtra("state", 0) == 0) {
                        headsetPlugged = false;
                        PlayerManager.getInstance().pause();
                    } else if (!headsetPlugged && intent.getIntExtra("state", 0) == 1) {
                        headsetPlugged = true;
                    }
                }
            } else if (BluetoothDevice.ACTION_ACL_DISCONNECTED.equals(action)) {
                //渠道实现可阻止蓝牙断开时的自动暂停

                SourceFilter sourceFilter = (SourceFilter) FlavorImplLoader.
                        newImpl("KRadioAclDisConnectedImpl");
                // A missing flavor implementation (null) or a test that returns false lets the
                // pause go ahead.
                if((sourceFilter != null) && sourceFilter.test()){
                    return;
                }

                PlayerManager.getInstance().pause();
            }
        }
    };
    /**
     * Flavor-provided call detector; when the loader gives null, isCallActive reads the call state
     * from TelephonyManager.
     */
    private EnabledCheck phoneStateChecker;
    /**
     * Holds the broadcast stations, the current index and the BroadcastRadioCallback listeners;
     * startPlayInner and playHistoryInner clear it for non-broadcast types.
     */
    private PlaylistCache broadcastList;
    private PlayStateListener playStateListener;

    /**
     * Runs once, on the first getInstance call. The state listener and the receiver are registered
     * here and removed only in release. The receiver is bound to the Application context.
     */
    private PlayerManagerHelper() {
        phoneStateChecker = (EnabledCheck) FlavorImplLoader.newImpl("KRadioPhoneStateImpl");
        broadcastList = new PlaylistCache();
        playStateListener = new PlayStateListener();
        PlayerManager.getInstance().addPlayControlStateCallback(playStateListener);
        registerHeadsetReceiver();
        initAudioFocusListener();
    }

    /**
     * 获取播放控制层实例
     *
     * @return PlayerManagerHelper实例
     */
    public static PlayerManagerHelper getInstance() {
        // Holder idiom: the instance is created when SingletonHolder is first loaded, and JVM
        // class initialisation makes that thread-safe without locking.
        return SingletonHolder.instance;
    }

    /**
     * 获取当前播放广告实例
     *
     * @return 当前播放广告实例
     */
    public AudioAdvert getCurrentAd() {
        return currentAd;
    }

    /**
     * 设置当前播放广告实例
     *
     * @param audioAdvert 广告实例
     */
    public void setCurrentAd(AudioAdvert audioAdvert) {
        this.currentAd = audioAdvert;
    }

    /**
     * 锁定广告播放锁（不支持的广告类型处理）
     */
    public void lockAdPlay() {
        // Resetting adSkipped lets finishAudioAd report the next ad skip again.
        adPlayLocked = true;
        adSkipped = false;
    }

    /**
     * 处理播放中的广告播放锁逻辑。
     *
     * @return 广告播放在锁定状态，返回true
     */
    public boolean handleLockedPlay() {
        // Unlike interceptLockedPlay, this does not check whether an ad is playing. The toast
        // names the lock when the network is up and the missing network otherwise.
        if (adPlayLocked) {
            if (NetworkUtils.isNetworkAvailable(AppDelegate.getInstance().getApplication(), false)) {
                ToastUtils.show(AppDelegate.getInstance().getApplication(),
                        R.string.audioadplay_lock_play);
            } else {
                ToastUtils.show(AppDelegate.getInstance().getApplication(),
                        R.string.no_net_work_str);
            }
            return true;
        }
        return false;
    }

    /**
     * 设置跳过广告播放标识
     *
     * @param adSkipped true：跳过正在播放的广告，false：不跳过正在播放的广告
     */
    public void setAdSkipped(boolean adSkipped) {
        // The class name is needed because the parameter hides the static field.
        PlayerManagerHelper.adSkipped = adSkipped;
    }

    /**
     * 解除广告播放锁
     */
    public void unlockAdPlay() {
        adPlayLocked = false;
    }

    /**
     * 结束广告并重新开始播放默认内容
     */
    public void restartPlayback() {
        // Ignored while an asynchronous start runs or a call is active. The ad is closed and
        // unlocked before the default content starts, and startPlay then runs its own guards
        // again.
        if (PlayerManager.getInstance().isAsyncStartExecuting()) {
            return;
        }
        if (isCallActive()) return;
        manualPlayRequested = true;
        finishAudioAd();
        startDefaultPlay();
    }

    /**
     * 跳过广告
     *
     * @param needPlay 是否需要重新播放
     */
    public void skipAd(boolean needPlay) {
        // Does nothing once the skip is already recorded or when no ad is known. It marks the ad
        // item to run the next inner action afterwards. With needPlay it also marks the player as
        // playing, so content resumes. Unlike finishAudioAd, it does not set adSkipped.
        if (!adSkipped && currentAd != null) {
            PlayItem tempPlayItem = PlayerManager.getInstance().getCurrentTempTaskPlayItem();
            if (tempPlayItem instanceof AdPlayItem) {
                AdPlayItem adPlayItem = (AdPlayItem) tempPlayItem;
                adPlayItem.setNeedNextInnerAction(true);
                if (needPlay) {
                    adPlayItem.setPlayerIsPlaying(true);
                }
            }
            AdvertisingManager.getInstance().getReporter().skip(currentAd);
            AdvertisingManager.getInstance().close();
        }
    }

    /**
     * 检查广告播放锁状态
     *
     * @return true: 广告播放已锁定，false：广告播放未锁定
     */
    private boolean isAdPlayLocked() {
        return adPlayLocked;
    }

    /**
     * 拦截播放控制
     *
     * @return true：广告正在播放中，false：广告未播放
     */
    public boolean interceptLockedPlay() {
        // Returns true whenever an ad temporary task is playing, locked or not, and shows a toast
        // only when it is locked. Callers then use isAdPlayLocked to choose between dropping the
        // command and skipping the ad.
        PlayerLogUtil.log(getClass().getSimpleName(), "lockPlayerIntercept AudioAdPlayLockPlayer = " + adPlayLocked);
        if (!isAdPlaying()) {
            PlayerLogUtil.log(getClass().getSimpleName(), "lockPlayerIntercept no ad play");
            return false;
        }
        if (adPlayLocked) {
            if (NetworkUtils.isNetworkAvailable(AppDelegate.getInstance().getApplication()
                    , false)) {
                ToastUtils.show(AppDelegate.getInstance().getApplication()
                        , R.string.audioadplay_lock_play);
            } else {
                ToastUtils.show(AppDelegate.getInstance().getApplication()
                        , R.string.no_net_work_str);
            }
        }
        return true;
    }

    /**
     * 取消当前广告播放
     */
    public void finishAudioAd() {
        // Only acts while an ad item is the temporary task. The skip report is sent only if none
        // was sent yet. The ad is then marked skipped and unlocked before it is closed.
        if (isAdPlaying()) {
            PlayerLogUtil.log(getClass().getSimpleName(),
                    "lockPlayerIntercept_finishAudioAd--> close_audio_ad ："
                            + adSkipped + "");
            if (!adSkipped) {
                AdvertisingManager.getInstance().getReporter().skip(currentAd);
            }
            setAdSkipped(true);
            unlockAdPlay();
            PlayerLogUtil.log(getClass().getSimpleName(), "finishAudioAd-->close");
            AdvertisingManager.getInstance().close();
        }
    }

    /**
     * 设置播放位置
     *
     * @param position 播放位置
     */
    public void seekTo(int position) {
        // Checks run in order: a call blocks everything, then a locked ad blocks the seek.
        if (isCallActive()) return;
        if (interceptLockedPlay()) {
            if (isAdPlayLocked()) {
                return;
            }
            // With an unlocked ad, no seek is issued: the target is stored on the current item,
            // and the ad is skipped with needPlay set to true.
            PlayItem curPlayItem = PlayerManager.getInstance().getCurPlayItem();
            curPlayItem.setPosition(position);
            skipAd(true);
            return;
        }
        PlayerManager.getInstance().seek(position);
    }

    /**
     * 从历史记录中播放
     *
     * @param historyItem 要播放的历史记录
     */
    public void playHistory(HistoryItem2 historyItem) {
        // Unlike startPlay, this does not check for an active call before ending the ad and
        // starting the history item.
        if (PlayerManager.getInstance().isAsyncStartExecuting()) {
            return;
        }
        manualPlayRequested = true;
        finishAudioAd();
        playHistoryInner(historyItem);
    }

    /**
     * 播放节目
     *
     * @param id   audioId/albumId/radioId
     * @param type 类型
     * @see PlayerBuilder
     */
    public void startPlay(String id, int type) {
        // The ad is finished before the new content starts, so the start is not held behind an ad
        // temporary task.
        if (PlayerManager.getInstance().isAsyncStartExecuting()) {
            return;
        }
        if (isCallActive()) return;
        manualPlayRequested = true;
        finishAudioAd();
        startPlayInner(id, type);
    }

    /**
     * 快进30秒
     */
    public void seekForward() {
        if (isCallActive()) return;
        // Unlike seekTo, after an unlocked ad is skipped the 30-second seek still runs on the
        // current item.
        if (interceptLockedPlay()) {
            if (isAdPlayLocked()) {
                return;
            }
            skipAd(true);
        }
        seekForwardInner();
    }

    /**
     * 快退30秒
     */
    public void seekBackward() {
        if (isCallActive()) return;
        if (interceptLockedPlay()) {
            if (isAdPlayLocked()) {
                return;
            }
            skipAd(true);
        }
        seekBackwardInner();
    }

    /**
     * 播放下一个
     *
     * @param manual 是否是手动播放
     */
    public void playNext(boolean manual) {
        if (PlayerManager.getInstance().isAsyncStartExecuting()) {
            PlayerLogUtil.log(getClass().getSimpleName(), "async start executing.");
            return;
        }
        if (isCallActive()) return;
        // An unlocked ad is skipped with needPlay false, and the command still moves on to the
        // next item.
        if (interceptLockedPlay()) {
            if (isAdPlayLocked()) {
                return;
            }
            skipAd(false);
        }
        // Repeated calls under the key "playNext" within the throttle window are dropped. For a
        // manual call, audio focus is requested again first if it is lost.
        if (!ClickThrottle.isRepeatedCall("playNext")) {
            if (manual) {
                requestAudioFocusIfLost();
            }
            playNextInner();
        }
    }

    /**
     * 播放上一个
     *
     * @param manual 是否是手动播放
     */
    public void playPrevious(boolean manual) {
        if (PlayerManager.getInstance().isAsyncStartExecuting()) {
            return;
        }
        if (isCallActive()) return;
        if (interceptLockedPlay()) {
            if (isAdPlayLocked()) {
                return;
            }
            skipAd(false);
        }
        // Uses its own throttle key, so next and previous are throttled independently.
        if (!ClickThrottle.isRepeatedCall("playPre")) {
            if (manual) {
                requestAudioFocusIfLost();
            }
            playPreInner();
        }
    }

    /**
     * 播放单曲
     *
     * @param playItem 播放节目的Play Item
     */
    public void playSong(PlayItem playItem) {
        // Skips the ad checks and finishAudioAd here; startPlay, which playSongInner calls,
        // finishes the ad later.
        if (PlayerManager.getInstance().isAsyncStartExecuting()) {
            return;
        }
        if (isCallActive()) return;
        manualPlayRequested = true;
        playSongInner(playItem);
    }

    /**
     * 暂停播放
     *
     * @param fromUser 是否由用户操作
     */
    public void pause(boolean fromUser) {
        Log.d("PlayerManagerHelper", "pause fromUser : " + fromUser);
        if(isCallActive()){
            return;
        }
        // With an unlocked ad, the ad is skipped and not resumed, and the content player is not
        // paused.
        if (interceptLockedPlay()) {
            if (isAdPlayLocked()) {
                return;
            }
            skipAd(false);
            return;
        }

        PlayerManager.getInstance().pause(fromUser);
    }

    /**
     * 从暂停位置开始播放
     *
     * @param fromUser 是否由用户操作
     */
    public void play(boolean fromUser) {
        if (PlayerManager.getInstance().isAsyncStartExecuting()) {
            return;
        }
        if (isCallActive()) return;
        if (interceptLockedPlay()) {
            if (isAdPlayLocked()) {
                return;
            }
            skipAd(true);
            return;
        }
        // With no current item or an invalid type, the current entry of the play list is started;
        // otherwise the paused item resumes.
        if (isNoPlayItem()) {
            playPlayListPosition();
        } else {
            PlayerManager.getInstance().play(fromUser);
        }
    }

    /**
     * 播放播放列表中当前位置的节目
     */
    private void playPlayListPosition() {
        // Does nothing when there is no play list control or it has no current item;
        // playItemInList then runs the call and ad guards again.
        IPlayListControl playListControl = PlayerManager.getInstance().getPlayListControl();
        if (playListControl == null) {
            PlayerLogUtil.log(getClass().getSimpleName(), "playPlayListPosition",
                    "playPlayListPosition playListControl is null");
            return;
        }
        PlayItem curPlayItem = playListControl.getCurPlayItem();
        PlayerLogUtil.log(getClass().getSimpleName(), "playPlayListPosition",
                "playPlayListPosition playItem is " + curPlayItem);
        if (curPlayItem != null) {
            playItemInList(curPlayItem);
        }
    }

    /**
     * 当前是否没有可用的播放内容
     *
     * @return true ：没有播放内容 false：有播放内容
     */
    private boolean isNoPlayItem() {
        PlayItem curPlayItem = PlayerManager.getInstance().getCurPlayItem();
        // Treats a null item and the invalid resource type the same way.
        return curPlayItem == null || curPlayItem.getType() == PlayerConstants.RESOURCES_TYPE_INVALID;
    }

    /**
     * 播放暂停转换
     *
     * @param fromUser 是否由用户操作
     */
    public void togglePlayPause(boolean fromUser) {
        // The checks run in order: call, ad, then a non-ad temporary task, and only then the
        // ordinary play/pause toggle.
        if (isCallActive()) return;
        if (interceptLockedPlay()) {
            if (isAdPlayLocked()) {
                return;
            }
            skipAd(true);
            return;
        }
        //判断是否为非广告的临时任务播放
        if (isTempTaskPlaying()) {
            // Marks the task to continue as playing with the next inner action, and then stops it
            // instead of toggling the content.
            PlayItem tempPlayItem = PlayerManager.getInstance().getCurrentTempTaskPlayItem();
            if (tempPlayItem instanceof TempTaskPlayItem) {
                TempTaskPlayItem taskPlayItem = (TempTaskPlayItem) tempPlayItem;
                taskPlayItem.setPlayerIsPlaying(true);
                taskPlayItem.setNeedNextInnerAction(true);
            }
            PlayerManager.getInstance().stopTempTask();
            return;
        }
        // When content is not playing, play() runs its own guards, including starting from the
        // play list when there is no item.
        if (!isPlayingNonAd()) {
            play(fromUser);
        } else {
            PlayerManager.getInstance().switchPlayerStatus(fromUser);
        }
    }

    /**
     * 播放列表中的指定节目
     *
     * @param playItem 要播放的节目
     */
    public void playItemInList(PlayItem playItem) {
        // An unlocked ad is skipped before the item starts; this does not set manualPlayRequested.
        if (isCallActive()) return;
        if (interceptLockedPlay()) {
            if (isAdPlayLocked()) {
                return;
            }
            skipAd(false);
        }
        PlayerManager.getInstance().startPlayItemInList(playItem);
    }

    /**
     * 当前是否在播放指定的audio item
     *
     * @param audioId audio item的ID
     * @return true 播放指定audio item，false 未播放指定audio item
     */
    private boolean isPlayingAudio(long audioId) {
        PlayerManager playerManager = PlayerManager.getInstance();
        // Expects a current item. A history id that fails to parse arrives here as 0 and matches
        // only an item whose audio id is 0.
        if (playerManager.getCurPlayItem().getAudioId() == audioId) {
            return playerManager.isPlaying();
        }
        return false;
    }

    /**
     * 判断当前是否为广播播放
     *
     * @return true：正在播放广播，false：没有正在播放广播
     */
    public boolean isBroadcastPlaying() {
        // getCurrentType falls back to the player's custom type when the item type is -1.
        return getCurrentType() == 11;
    }

    /**
     * 当前播放类型是否为5
     *
     * @return true ： 当前播放类型为5
     */
    public boolean isTypeFivePlaying() {
        return getCurrentType() == 5;
    }

    /**
     * 当前播放内容类型是否为61
     *
     * @return true：当前播放内容类型为61
     */
    public boolean isPlayingType61() {
        // Reads the raw item type with no custom-type fallback; a null item gives false.
        int i = 61;
        PlayerManager playerManager = PlayerManager.getInstance();
        PlayItem playItem = playerManager.getCurPlayItem();
        if (playItem == null) {
            return false;
        } else {
            return playItem.getType() == i;
        }
    }

    /**
     * 添加电台广播
     *
     * @param simpleData 广播数据
     */
    public void addBroadcast(BroadcastRadioSimpleData simpleData) {
        broadcastList.addItem(simpleData);
    }

    /**
     * 获取指定位置广播
     *
     * @param position 广播电台的位置
     * @return 广播电台实体类
     */
    public BroadcastRadioSimpleData getBroadcast(int position) {
        return broadcastList.getItem(position);
    }

    /**
     * 获取广播列表
     *
     * @return 广播列表
     */
    public ArrayList<BroadcastRadioSimpleData> getBroadcastList() {
        return broadcastList.getItems();
    }

    /**
     * 添加电台广播回调
     *
     * @param broadcastCallback 电台广播回调
     */
    public void addStateCallback(BroadcastRadioCallback broadcastCallback) {
        broadcastList.addListener(broadcastCallback);
    }

    /**
     * 移除电台广播回调
     *
     * @param broadcastCallback 电台广播回调
     */
    public void removeStateCallback(BroadcastRadioCallback broadcastCallback) {
        broadcastList.removeListener(broadcastCallback);
    }

    /**
     * 设置广播列表
     *
     * @param broadcastList 广播列表
     */
    public void setBroadcastList(ArrayList<BroadcastRadioSimpleData> broadcastList) {
        this.broadcastList.setItems(broadcastList);
    }

    /**
     * 清空广播列表
     */
    public void clearBroadcastList() {
        this.broadcastList.clearItems();
    }

    /**
     * 获取当前播放内容在列表中的位置
     *
     * @return 播放内容在列表中的位置
     */
    public int getBroadcastIndex() {
        // This index drives playNextInner, playPreInner, hasNextInner and hasPreInner.
        return broadcastList.getCurrentIndex();
    }

    /**
     * 设置当前播放内容在列表中的位置
     *
     * @param broadcastIndex 当前播放内容在列表中的位置
     */
    public void setBroadcastIndex(int broadcastIndex) {
        this.broadcastList.setCurrentIndex(broadcastIndex);
    }

    /**
     * 根据PlayItem获取封面的url
     *
     * @param playItem 播放内容Play Item
     * @return 播放内容封面url
     */
    public String getCoverUrl(PlayItem playItem) {
        // Empty URLs are returned unchanged.
        String coverUrl = playItem.getPicUrl();
        if (StringUtils.isEmpty(coverUrl)) {
            return coverUrl;
        }
        // 图片为默认，需要处理
        if (coverUrl.endsWith("default.jpg")
                || coverUrl.endsWith("default.png")
                || coverUrl.endsWith("default.jpeg")) {
            coverUrl = ImageUrls.getPicUrlWithFallback("/250_250", coverUrl);
        }
        return coverUrl;
    }

    /**
     * 分类电台判断
     *
     * @param playItem 播放内容
     * @return 是否为分类ID为131的电台
     */
    public boolean isCategoryRadio(PlayItem playItem) {
        if (playItem instanceof RadioPlayItem) {
            // Only RadioPlayItem instances can match, and their radio info data must be present.
            return ((RadioPlayItem) playItem).getRadioInfoData().getCategoryId() == 131;
        } else {
            return false;
        }
    }

    /**
     * 获取当前专辑ID
     *
     * @return 当前专辑ID
     */
    public long getCurrentAlbumId() {
        // A one-key item gives its info album id. Otherwise the radio id is parsed: "123" gives
        // 123, while "abc", or a null current item whose exception the catch absorbs, gives -1.
        PlayItem curPlayItem = PlayerManager.getInstance().getCurPlayItem();
        long albumId;
        if (curPlayItem instanceof OneKeyPlayItem) {//一键续播
            albumId = ((OneKeyPlayItem) curPlayItem).getInfoData().getAlbumId();
        } else {
            albumId = -1;
            try {
                albumId = Long.parseLong(curPlayItem.getRadioId());
            } catch (Exception ignore) {
            }
        }
        return albumId;
    }

    /**
     * 清除手动播放标识
     */
    public void clearManualPlayFlag() {
        manualPlayRequested = false;
    }

    /**
     * 取消播放资源
     */
    public void release() {
        // The order matters: listeners are detached first, and history is saved synchronously
        // while the player still holds the current item. The player is then destroyed and the
        // process ends, so nothing after this call runs.
        AppDelegate.getInstance().getApplication().unregisterReceiver(headsetReceiver);
        PlayerManager.getInstance().removePlayControlStateCallback(playStateListener);
        saveHistoryOnQuit();
        PlayerManager.getInstance().destroy();
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    /**
     * 广告切换进度过程
     *
     * @param audioItem  播放内容
     * @param completion 广告回调
     */
    public void exposeAdSwitchProgress(PlayItem audioItem,
                                       Object completion) {
        // Sent to the ad component as a sticky request carrying the item and the completion
        // object; the result is not used here.
        ComponentContext.obtainBuilder("AdComponent")
                .setAction("ad_expose_switchprogress")
                .putExtra("key_expose_ad_playitem", audioItem)
                .putExtra("key_expose_ad_callback", completion)
                .setSticky(true)
                .build().getResult();

    }

    /**
     * 在应用关闭前保存历史记录
     */
    private void saveHistoryOnQuit() {
        // Marks the save as a quit save done synchronously, so release waits for it before
        // destroying the player.
        ComponentContext.obtainBuilder("HistoryComponent")
                .setAction("upload_history")
                .putExtra("key_play_item_history",
                        PlayerManager.getInstance().getCurPlayItem())
                .putExtra("key_do_not_update_ui", false)
                .putExtra("key_is_sync_save", true)
                .putExtra("key_item_type", "type_quit_save")
                .build()
                .getResult();
        AppLogger.log("PlayerManagerHelper", "saveHistory start");
    }

    /**
     * 从历史记录中获取专辑的播放信息
     *
     * @param albumId 要播放的专辑id
     */
    private void playAlbumFromHistory(final String albumId) {
        // Asynchronous: the player starts in the callback. If history exists, the recorded audio
        // in that album resumes at its played time; otherwise the album starts from its default
        // position. Both use type 0.
        ComponentContext.obtainBuilder("HistoryComponent").
                setAction("QueryHistory").
                putExtra("key_album_id_history", albumId)
                .setSticky(true)
                .build().dispatch((component, result) -> {
            Map<String, Object> mapResult = result.getData();
            HistoryItem2 historyItem2 = null;
            if (mapResult != null) {
                historyItem2 = (HistoryItem2) mapResult.get("key_result_album_history");
            }
            if (historyItem2 != null) {
                PlayerManager.getInstance().start(new CustomPlayerBuilder().
                        setChildId(historyItem2.getAudioId()).
                        setSeekPosition(historyItem2.getPlayedTime()).
                        setId(historyItem2.getRadioId()).
                        setType(0));
            } else {
                PlayerManager.getInstance().start(new PlayerBuilder().
                        setId(albumId).
                        setType(0));
            }
        });
    }

    /**
     * 播放下一个的内部逻辑
     */
    private void playNextInner() {
        // Empty broadcast list means nothing is played. Example: with 3 stations at index 2 the
        // index stays 2, so the last station restarts.
        if (getCurrentType() == 11) {
            ArrayList<BroadcastRadioSimpleData> list = getBroadcastList();
            if (CollectionUtils.isEmpty(list)) {
                return;
            }
            // The index is stored before the lookup. It stops at the last item, so from the last
            // index the same broadcast is started again.
            int newIndex = getBroadcastIndex();
            if (newIndex < list.size() - 1) {
                newIndex += 1;
            }
            setBroadcastIndex(newIndex);
            BroadcastRadioSimpleData item = getBroadcast(newIndex);
            if (item == null) {
                return;
            }

            PlayerLogUtil.log(getClass().getSimpleName(), "playNextInner", "broadcast: id= " + item.getBroadcastId());
            // Goes through the public startPlay, so the call and async guards run again,
            // manualPlayRequested is set and the cache selects this station by id.
            startPlay(String.valueOf(item.getBroadcastId()), 11);
        } else {
            //其他类型的播放内容
            PlayerManager.getInstance().playNext();
        }
    }

    /**
     * 播放上一个的内部逻辑
     */
    private void playPreInner() {
        // Mirrors playNextInner: the index stops at 0, so going back from the first station
        // restarts it.
        if (getCurrentType() == 11) {
            ArrayList<BroadcastRadioSimpleData> list = getBroadcastList();
            if (CollectionUtils.isEmpty(list)) {
                return;
            }
            int newIndex = getBroadcastIndex();
            if (newIndex > 0) {
                newIndex -= 1;
            }
            setBroadcastIndex(newIndex);
            BroadcastRadioSimpleData item = getBroadcast(newIndex);
            if (item == null) {
                return;
            }

            PlayerLogUtil.log(getClass().getSimpleName(), "playPreInner", "broadcast: id= " + item.getBroadcastId());
            startPlay(String.valueOf(item.getBroadcastId()), 11);
        } else {
            PlayerManager.getInstance().playPre();
        }
    }

    /**
     * 是否存在下一个（非广播时包括下一页）
     *
     * @return 是否存在下一个判断标识
     */
    public boolean hasNextItem() {
        // Broadcasts look only at the station list; other types also count a further page.
        if (getCurrentType() == 11) {
            return hasNextInner();
        }
        return hasNextInner() || hasNextPage();
    }


    /**
     * 是否存在上一个（非广播时包括上一页）
     *
     * @return 是否存在上一个判断标识
     */
    public boolean hasPreItem() {
        if (getCurrentType() == 11) {
            return hasPreInner();
        }

        return hasPreInner() || hasPrePage();
    }

    /**
     * 是否存在下一个（仅针对当前页）
     *
     * @return 是否存在下一个判断标识
     */
    private boolean hasNextInner() {
        // Example: with 3 stations, index 1 gives 2 < 3, so true; index 2 gives false. A list of 0
        // or 1 station always gives false.
        if (getCurrentType() == 11) {
            PlayerManagerHelper helper = PlayerManagerHelper.getInstance();
            int newIndex = helper.getBroadcastIndex();
            int size = helper.getBroadcastList().size();
            if (size <= 1) {
                return false;
            }
            return (newIndex + 1) < size;
        } else {
            //其他类型的播放内容
            return PlayerManager.getInstance().hasNext();
        }
    }

    /**
     * 是否存在上一个（仅针对当前页）
     *
     * @return 是否存在上一个判断标识
     */
    private boolean hasPreInner() {
        if (getCurrentType() == 11) {
            PlayerManagerHelper helper = PlayerManagerHelper.getInstance();
            int newIndex = helper.getBroadcastIndex();
            // Index 0 or below gives false regardless of the list size.
            return newIndex > 0;
        } else {
            return PlayerManager.getInstance().hasPre();
        }
    }

    /**
     * 是否有下一页
     *
     * @return 是否存在下一页判断标志
     */
    private boolean hasNextPage() {
        // Uses the raw item type, so an item of type 11 never reports a next page; a null item
        // defers to the player.
        PlayItem curPlayItem = PlayerManager.getInstance().getCurPlayItem();
        if (curPlayItem != null && curPlayItem.getType() == 11) {
            return false;
        }
        return PlayerManager.getInstance().hasNextPage();
    }

    /**
     * 是否有上一页
     *
     * @return 是否存在上一页判断标志
     */
    private boolean hasPrePage() {
        PlayItem curPlayItem = PlayerManager.getInstance().getCurPlayItem();
        if (curPlayItem != null && curPlayItem.getType() == 11) {
            return false;
        }
        return PlayerManager.getInstance().hasPrePage();
    }

    /**
     * 当前播放的的内容是否在缓冲
     *
     * @return true : 播放内容在缓冲, false：播放内容未在缓冲
     */
    public boolean isBuffering() {
        return buffering;
    }

    /**
     * 耳机及蓝牙状态广播注册
     */
    private void registerHeadsetReceiver() {
        // The receiver acts only on headset plug and ACL disconnect; the adapter state and ACL
        // connected actions are delivered but only logged.
        IntentFilter intentFilter = new IntentFilter(Intent.ACTION_HEADSET_PLUG);
        intentFilter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        intentFilter.addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED);
        intentFilter.addAction(BluetoothDevice.ACTION_ACL_CONNECTED);
        AppDelegate.getInstance().getApplication().registerReceiver(headsetReceiver, intentFilter);
    }

    /**
     * 开始快退的内部逻辑
     */
    private void seekBackwardInner() {
        // Position and the 30000 step share the player's units. Example: 45000 seeks to 15000;
        // 20000 or exactly 30000 seeks to 0.
        PlayItem curPlayItem = PlayerManager.getInstance().getCurPlayItem();
        if (curPlayItem == null) {
            return;
        }
        int position = curPlayItem.getPosition();
        if (position > 30000) {
            position -= 30000;
            PlayerManager.getInstance().seek(position);
        } else {
            PlayerManager.getInstance().seek(0);
        }
    }

    /**
     * 快速前进的内部逻辑
     */
    private void seekForwardInner() {
        PlayItem curPlayItem = PlayerManager.getInstance().getCurPlayItem();
        if (curPlayItem == null) {
            return;
        }
        // Live items cannot be sought forward.
        if (curPlayItem.isLiving()) {
            return;
        }
        // A position of 0 gives no seek. Example: 10000 with a duration of 25000 becomes 40000,
        // which is clamped to 25000.
        int position = curPlayItem.getPosition();
        if (position > 0) {
            position += 30000;
            int duration = curPlayItem.getDuration();
            position = position > duration ? duration : position;
            PlayerManager.getInstance().seek(position);
        }
    }

    /**
     * 开始播放默认的内容
     */
    private void startDefaultPlay() {
        // Clears the broadcast cache first, then starts id "-1" with type 4 through the guarded
        // startPlay.
        clearBroadcastList();
        startPlay(String.valueOf(-1), 4);
    }

    /**
     * 从历史记录中播放，根据历史记录的类型传入请求
     *
     * @param historyItem 要播放的历史记录
     */
    private void playHistoryInner(HistoryItem2 historyItem) {
        // A null item is ignored. An unparsable audio id becomes 0, and the item is not restarted
        // if that audio is already playing.
        if (historyItem == null) {
            return;
        }
        long audioId = 0;
        try {
            audioId = Long.parseLong(historyItem.getAudioId());
        } catch (Exception ignore) {
        }
        if (isPlayingAudio(audioId)) {
            return;
        }
        // The history type must hold a decimal integer; this parse has no catch.
        int type = Integer.parseInt(historyItem.getType());
        PlayerLogUtil.log(getClass().getSimpleName(), "startHistoryInner",
                "id = " + historyItem.getAudioId() + " time = " + historyItem.getPlayedTime()
                        + " album id= " + historyItem.getRadioId() + " type = " + historyItem.getType());
        // Type 11 keeps the station list, so next and previous still walk it after a broadcast
        // resumes from history.
        if (type != 11) {
            clearBroadcastList();
        }
        // Type 0 resumes the recorded audio inside its album at the played time; other types start
        // by radio id alone.
        if (type == 0) {
            PlayerManager.getInstance().start(new CustomPlayerBuilder().
                    setChildId(historyItem.getAudioId()).
                    setSeekPosition(historyItem.getPlayedTime()).
                    setId(historyItem.getRadioId()).
                    setType(type));
        } else {
            PlayerManager.getInstance().start(new PlayerBuilder().setId(historyItem.getRadioId()).
                    setType(type));
        }
    }

    /**
     * 播放不同类型的节目内容
     *
     * @param id   节目/专辑/电台ID
     * @param type 播放类型，0时先从历史记录中查询专辑播放进度
     */
    private void startPlayInner(String id, int type) {
        PlayerLogUtil.log(getClass().getSimpleName(), "startInner", "id = " + id + " type= " + type);
        // An empty id is logged and then ignored.
        if (StringUtils.isEmpty(id)) {
            return;
        }

        // Type 0 goes through the asynchronous history lookup, so it returns before playback
        // starts.
        if (type == 0) {
            clearBroadcastList();
            playAlbumFromHistory(id);
        } else {
            if (type == 11) {
                // A non-numeric broadcast id skips the cache selection, but the player is still
                // started with it.
                try {
                    long broadcastId = Long.parseLong(id);
                    broadcastList.selectByBroadcastId(broadcastId);
                } catch (Exception ignore) {

                }
            } else {
                clearBroadcastList();
            }
            PlayerManager.getInstance().start(new PlayerBuilder().
                    setId(id).
                    setType(type));
        }
    }

    /**
     * 播放单曲的业务逻辑
     *
     * @param playItem 待播放的Play item
     */
    private void playSongInner(PlayItem playItem) {
        // The broadcast list is cleared even when the play list control is not a
        // RadioPlayListControl, in which case nothing is played.
        clearBroadcastList();
        IPlayListControl playListControl = PlayerManager.getInstance().getPlayListControl();
        if (playListControl instanceof RadioPlayListControl) {
            RadioPlayListControl control = (RadioPlayListControl) playListControl;
            control.addSongPlayItem(playItem);
            // The song is added to the radio play list first, then started with type 3 through the
            // guarded startPlay.
            startPlay(String.valueOf(playItem.getAudioId()), 3);
        }
    }

    /**
     * 获取当前播放内容类型
     *
     * @return 当前播放内容类型
     */
    public int getCurrentType() {
        // Expects a current item; a type of -1 is replaced by the player's custom type.
        PlayerManager playerManager = PlayerManager.getInstance();
        PlayItem playItem = playerManager.getCurPlayItem();

        int type = playItem.getType();
        if (type == -1) {
            type = playerManager.getCustomType();
        }

        return type;
    }

    /**
     * 是否有可播放的内容
     *
     * @return 是否有可播放的内容标志
     */
    public boolean hasPlayableItem() {
        PlayItem curPlayItem = PlayerManager.getInstance().getCurPlayItem();
        // Unlike isNoPlayItem, this assumes a current item exists.
        return curPlayItem.getType() != PlayerConstants.RESOURCES_TYPE_INVALID;
    }

    /**
     * 上一次播放是否为手动播放
     *
     * @return 是否为手动播放标识
     */
    public boolean isManualPlayRequested() {
        return manualPlayRequested;
    }

    /**
     * 当前是否正在播放非广告内容
     *
     * @return true：非广告内容正在播放
     */
    public boolean isPlayingNonAd() {
        if (isAdPlaying()) {
            return false;
        }
        return PlayerManager.getInstance().isPlaying();
    }

    /**
     * 广告是否正在播放
     *
     * @return true：广告临时任务正在播放
     */
    public boolean isAdPlaying() {
        // All three must hold: a temporary task exists, its type is the temp-task type, and it is
        // an AdPlayItem.
        PlayItem playItem = PlayerManager.getInstance().getCurrentTempTaskPlayItem();
        if (playItem == null) {
            return false;
        }
        if (playItem.getType() != PlayerConstants.RESOURCES_TYPE_TEMP_TASK) {
            return false;
        }
        return (playItem instanceof AdPlayItem);
    }

    /**
     * 当前临时任务是否为任务类型1
     *
     * @return true：临时任务类型为1
     */
    public boolean isSpecialTempTask() {
        PlayItem playItem = PlayerManager.getInstance().getCurrentTempTaskPlayItem();
        if (playItem != null && playItem.getType() == PlayerConstants.RESOURCES_TYPE_TEMP_TASK) {

            // Any item of the temp-task type is cast to TempTaskPlayItem; the task type 1 is
            // compared as it stands.
            TempTaskPlayItem temTask = (TempTaskPlayItem) playItem;
            return temTask.getTempTaskType() == 1;

        }
        return false;
    }

    /**
     * 停止正在播放的广告
     */
    public void stopAdIfPlaying() {
        if (isAdPlaying()) {
            PlayerManager.getInstance().stopTempTask();
        }
    }

    /**
     * 初始化音频焦点监听器，失去焦点时关闭正在播放的广告
     */
    private void initAudioFocusListener() {
        PlayerLogUtil.log(getClass().getSimpleName(), "initAudioFocusListener");
        // Registered once from the constructor and kept for the life of the instance.
        audioFocusListener = new OnAudioFocusChangeInter() {
            @Override
            public void onAudioFocusChange(int focusChange) {
                PlayerLogUtil.log(PlayerManagerHelper.this.getClass().getSimpleName(),
                        "audio focus change :" + focusChange);
                // Only the values -1 and -2 act, and only while an ad plays; the ad is closed so
                // content does not resume by itself.
                if (focusChange == -1 || focusChange == -2) {
                    if (isAdPlaying()) {
                        PlayItem playItem = PlayerManager.getInstance().getCurrentTempTaskPlayItem();
                        if (playItem instanceof AdPlayItem) {
                            AdPlayItem adPlayItem = (AdPlayItem) playItem;
                            //设置恢复状态
                            adPlayItem.setNeedNextInnerAction(true);
                            //标记播放器为非播放状态
                            adPlayItem.setPlayerIsPlaying(false);
                        }
                        PlayerLogUtil.log(PlayerManagerHelper.this.getClass().getSimpleName(),
                                "audio focus change, close ad");
                        // Besides closing the ad, this reports the skip once and releases the ad
                        // lock.
                        finishAudioAd();
                    }
                }
            }
        };
        PlayerManager.getInstance().addAudioFocusListener(audioFocusListener);
    }

    /**
     * 判断某个电台是否在正常播放
     *
     * @param radioId 电台ID
     * @return true：当前正在播放传入的radio id对应电台，false：当前播放电台与传入的radio id不一致
     */
    public boolean isCurrentRadio(String radioId) {
        // An empty argument, a missing item, a one-key item or an item without a radio id all give
        // false; otherwise the ids must be equal as strings.
        if (StringUtils.isEmpty(radioId)) {
            return false;
        }
        PlayItem curPlayItem = PlayerManager.getInstance().getCurPlayItem();
        if (curPlayItem == null) {
            return false;
        }
        if (curPlayItem.getType() == PlayerConstants.RESOURCES_TYPE_ONE_KEY_LISTENER_TYPE) {
            return false;
        }
        String curRadioId = curPlayItem.getRadioId();
        if (StringUtils.isEmpty(curRadioId)) {
            return false;
        }
        return curRadioId.equals(radioId);
    }

    /**
     * 播放内容是否为非广告类临时task
     *
     * @return 播放内容是否为非广告类临时task标志
     */
    public boolean isTempTaskPlaying() {
        // Ad items are excluded first, since the ad check comes before the TempTaskPlayItem check;
        // a null item gives false.
        PlayItem playItem = PlayerManager.getInstance().getCurrentTempTaskPlayItem();
        if (playItem instanceof AdPlayItem) {
            return false;
        }
        return playItem instanceof TempTaskPlayItem;
    }

    /**
     * 判断当前是否打电话
     *
     * @return true: 正在使用电话功能
     */
    public boolean isCallActive() {
        // Called at the start of most commands, and a true result drops the command. The flavor
        // checker wins when present; otherwise off-hook or ringing counts as a call.
        boolean calling;
        if (phoneStateChecker == null) {
            TelephonyManager tm = (TelephonyManager) AppDelegate.getInstance().getApplication()
                    .getSystemService(Context.TELEPHONY_SERVICE);
            PlayerLogUtil.log(getClass().getSimpleName(), "invalidPlayAction", "state =" + tm.getCallState());
            calling = (TelephonyManager.CALL_STATE_OFFHOOK == tm.getCallState()) ||
                    (TelephonyManager.CALL_STATE_RINGING == tm.getCallState());
            PlayerLogUtil.log(getClass().getSimpleName(),
                    "invalidPlayAction", "is calling : " + calling);

        } else {
            calling = phoneStateChecker.isEnabled();
            PlayerLogUtil.log(getClass().getSimpleName(), "invalidPlayAction", "calling =" + calling);
        }
        return calling;
    }

    /**
     * 播放器是否处于准备或缓冲中（且未播放广告）
     *
     * @return true：准备或缓冲中
     */
    public boolean isPlaybackActive() {
        // Ad playback is excluded even when the state listener reported preparing or buffering.
        return playActive && !isAdPlaying();
    }

    /**
     * 获取播放列表
     *
     * @param isQueryBroadCast true时返回广播列表转换后的播放列表
     * @return 播放列表
     */
    public List<PlayItem> getPlayList(boolean isQueryBroadCast) {
        // Broadcast mode builds a new list, converting each cached station; a null cache list
        // gives null.
        if (isQueryBroadCast) {
            ArrayList<PlayItem> playItemList = new ArrayList<>();
            ArrayList<BroadcastRadioSimpleData> simpleData = getBroadcastList();
            if (simpleData == null) {
                return null;
            }
            int limit = simpleData.size();
            for (int i = 0; i < limit; i++) {
                playItemList.add(simpleData.get(i).transToPlayItem());
            }
            return playItemList;
        }
        return PlayerManager.getInstance().getPlayList();
    }

    /**
     * 音频焦点丢失时重新申请
     */
    public void requestAudioFocusIfLost() {
        int currentAudioFocusStatus = PlayerManager.getInstance().getCurrentAudioFocusStatus();
        // Only negative focus states trigger a new request; zero or positive values leave focus
        // alone.
        if (currentAudioFocusStatus < 0) {
            PlayerManager.getInstance().requestAudioFocus();
        }
    }

    /**
     * 节目是否不可播放：没有节目，或者广播节目既不在直播也不能回听
     */
    public boolean isItemDone(PlayItem playItem) {
        // Example: type 11 with status 3 is done; type 11 with status 1 or 2 is not; any other
        // type is done only when null.
        return playItem == null || (playItem.getType() == 11 && playItem.getStatus() != 1 && playItem.getStatus() != 2);
    }

    /**
     * 播放列表中当前节目的下一个节目，没有时返回null
     */
    public PlayItem getNextPlayItem() {
        return getNeighborPlayItem(1);
    }

    /**
     * 播放列表中当前节目的上一个节目，没有时返回null
     */
    public PlayItem getPrePlayItem() {
        return getNeighborPlayItem(-1);
    }

    /**
     * Offsets the player's current position and checks the bounds: position 4 in a list of 5 with
     * offset +1 gives 5, which is out of range, so null.
     */
    private PlayItem getNeighborPlayItem(int offset) {
        List<PlayItem> playList = PlayerManager.getInstance().getPlayList();
        int position = PlayerManager.getInstance().getPlayListCurrentPosition() + offset;
        if (playList == null || position < 0 || position >= playList.size()) {
            return null;
        }
        return playList.get(position);
    }

    /**
     * 历史记录是否已开始播放
     */
    public boolean isHistoryStarted() {
        return historyStarted;
    }

    /**
     * Clears the flag set by startPlayHistory; nothing else here clears it.
     */
    public void resetHistoryFlag() {
        historyStarted = false;
    }

    public void startPlayHistory(HistoryItem2 historyItem) {
        // The flag is set even when playHistory then returns early because an asynchronous start
        // is running.
        historyStarted = true;
        playHistory(historyItem);
    }

    /**
     * 重新播放当前节目（如付费成功后）
     */
    public void replayCurrentAlbum() {
        // Goes through the call and ad guards and restarts the current item from the play list.
        playItemInList(PlayerManager.getInstance().getCurPlayItem());
    }

    /**
     * 在广播列表中选中指定电台
     */
    public void setBroadcastAudioId(long broadcastId) {
        broadcastList.selectByBroadcastId(broadcastId);
    }

    /**
     * Passes the completion as the ad component callback.
     */
    public void reportAdSwitchProgress(PlayItem audioItem, AdInterceptor.Done done) {
        exposeAdSwitchProgress(audioItem, done);
    }

    public boolean isMusicCategory(PlayItem playItem) {
        return isCategoryRadio(playItem);
    }

    public boolean isPodcastItem() {
        return isPlayingType61();
    }

    /**
     * Plays only when the play list control is a RadioPlayListControl.
     */
    public void startPlayItem(PlayItem playItem) {
        playSong(playItem);
    }

    public boolean isAdTempTask() {
        return isAdPlaying();
    }

    public boolean isTempTaskRunning() {
        return isTempTaskPlaying();
    }

    /**
     * 播放远程客户端队列中的节目（非手动播放）
     */
    public void playById(String id, int type) {
        // Unlike startPlay, this does not check for a call and does not set manualPlayRequested.
        if (PlayerManager.getInstance().isAsyncStartExecuting()) {
            return;
        }
        finishAudioAd();
        startPlayInner(id, type);
    }

    /**
     * 播放列表中的指定节目
     *
     * @param manual 是否是手动播放
     */
    public void playItem(PlayItem playItem, boolean manual) {
        // Audio focus is requested only for manual starts, before the call and ad guards run.
        if (manual) {
            requestAudioFocusIfLost();
        }
        playItemInList(playItem);
    }

    /**
     * 解析以逗号分隔的id列表，无法解析的id被跳过
     */
    public List<Long> parseIdList(String ids) {
        // Example: " 12, x,7" gives [12, 7]; in "1,,2" the empty part fails to parse and is
        // skipped, giving [1, 2].
        List<Long> idList = new ArrayList<>();
        if (StringUtils.isEmpty(ids)) {
            return idList;
        }
        for (String id : ids.split(",")) {
            try {
                idList.add(Long.parseLong(id.trim()));
            } catch (NumberFormatException ignore) {
            }
        }
        return idList;
    }

    /**
     * 广播电台列表的回调，默认不处理
     */
    public interface PlayerCallback extends BroadcastRadioCallback {
        /**
         * Both callbacks default to doing nothing, so implementers override only what they need.
         */
        @Override
        default void onStatusChanged(int status) {
        }

        @Override
        default void onRadiosLoaded(ArrayList<BroadcastRadioSimpleData> broadcastRadioData) {
        }
    }

    private static class SingletonHolder {
        private static PlayerManagerHelper instance = new PlayerManagerHelper();
    }

    /**
     * Each callback calls super first and then updates the flags. playActive is true only after
     * preparing, idle or buffering start, and buffering is true only after buffering start.
     */
    private class PlayStateListener extends BasePlayStateListener {
        @Override
        public void onPlayerPreparing(PlayItem playItem) {
            super.onPlayerPreparing(playItem);
            playActive = true;
        }

        @Override
        public void onIdle(PlayItem playItem) {
            super.onIdle(playItem);
            // Idle counts as active, like preparing.
            playActive = true;
        }

        @Override
        public void onPlayerPaused(PlayItem playItem) {
            super.onPlayerPaused(playItem);
            playActive = false;
        }

        @Override
        public void onSeekStart(PlayItem playItem) {
            super.onSeekStart(playItem);
            // Seeking clears playActive even though playback may continue afterwards.
            playActive = false;
        }

        @Override
        public void onSeekComplete(PlayItem playItem) {
            super.onSeekComplete(playItem);
            playActive = false;
        }

        @Override
        public void onBufferingEnd(PlayItem playItem) {
            super.onBufferingEnd(playItem);
            buffering = false;
            playActive = false;
        }

        @Override
        public void onBufferingStart(PlayItem playItem) {
            super.onBufferingStart(playItem);
            buffering = true;
            playActive = true;
        }

        @Override
        public void onPlayerEnd(PlayItem playItem) {
            super.onPlayerEnd(playItem);
            buffering = false;
            playActive = false;
        }

        @Override
        public void onPlayerFailed(PlayItem playItem, int what, int extra) {
            super.onPlayerFailed(playItem, what, extra);
            buffering = false;
            playActive = false;
        }

        @Override
        public void onPlayerPlaying(PlayItem playItem) {
            super.onPlayerPlaying(playItem);
            buffering = false;
            playActive = false;
        }

        @Override
        public void onProgress(PlayItem playItem, long progress, long total) {
            super.onProgress(playItem, progress, total);
            buffering = false;
            // Every progress tick clears both flags, so a buffering state lasts only until the
            // next progress event.
            playActive = false;
        }
    }
}
