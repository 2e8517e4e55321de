/*
 * Serves as the process-wide entry point of the player logic layer. A lazily created singleton
 * pairs one PlayControl, which handles playback, with one IPlayListControl, which holds list
 * contents and position, and routes every listener registration to a PlayerListenerHelper. init
 * should run first: it stores the context, loads tone settings and initializes PlayControl, while
 * the playback field itself is filled lazily. start(PlayerBuilder) first asks the current list
 * control for a matching item, and otherwise startNewBuilder loads a list asynchronously and
 * installs it and the builder only when the load returns items. Many commands and queries quietly
 * do nothing or return a default while the control they need is still null.
 */
package com.pelvolio.opensdk.player.logic;

import android.content.Context;

import com.pelvolio.base.utils.CollectionUtils;
import com.pelvolio.opensdk.api.media.AudioRequest;
import com.pelvolio.opensdk.api.media.model.AudioDetails;
import com.pelvolio.opensdk.http.core.HttpCallback;
import com.pelvolio.opensdk.http.error.ApiException;
import com.pelvolio.opensdk.player.core.listener.IPlayerInitCompleteListener;
import com.pelvolio.opensdk.player.core.listener.OnAudioFocusChangeInter;
import com.pelvolio.opensdk.player.core.model.AudioFadeConfig;
import com.pelvolio.opensdk.player.core.utils.PlayerCustomizeManager;
import com.pelvolio.opensdk.player.logic.factory.PlayListControlFactory;
import com.pelvolio.opensdk.player.logic.listener.IGeneralListener;
import com.pelvolio.opensdk.player.logic.listener.IGetPlayItemListener;
import com.pelvolio.opensdk.player.logic.listener.ILoadPlayItemListener;
import com.pelvolio.opensdk.player.logic.listener.IPlayListControl;
import com.pelvolio.opensdk.player.logic.listener.IPlayListGetListener;
import com.pelvolio.opensdk.player.logic.listener.IPlayListStateListener;
import com.pelvolio.opensdk.player.logic.listener.IPlayerInteractionFiredListener;
import com.pelvolio.opensdk.player.logic.listener.IPlayerStateListener;
import com.pelvolio.opensdk.player.logic.model.CustomPlayerBuilder;
import com.pelvolio.opensdk.player.logic.model.PlayerBuilder;
import com.pelvolio.opensdk.player.logic.model.PlaylistInfo;
import com.pelvolio.opensdk.player.logic.model.item.AlbumPlayItem;
import com.pelvolio.opensdk.player.logic.model.item.InvalidPlayItem;
import com.pelvolio.opensdk.player.logic.model.item.TempTaskPlayItem;
import com.pelvolio.opensdk.player.logic.model.item.model.PlayItem;
import com.pelvolio.opensdk.player.logic.playcontrol.PlayControl;
import com.pelvolio.opensdk.player.logic.playlist.util.PlayListUtils;
import com.pelvolio.opensdk.player.logic.util.PlayerListenerHelper;
import com.pelvolio.opensdk.player.logic.util.PlayerLogUtil;
import com.pelvolio.opensdk.player.logic.util.PlayerPreconditions;
import com.pelvolio.opensdk.player.logic.util.ToneQualityHelper;

import java.util.HashMap;
import java.util.List;

public class PlayerManager {

    private final static String TAG = "PlayerManager";
    /**
     * Null until checkPlayControl, the audio-focus methods or the init-complete callback assign
     * the PlayControl singleton.
     */
    PlayControl mIPlayControl;
    /**
     * List control for the current playback type. It is created on demand by checkPlayListControl,
     * replaced only after a startNewBuilder load succeeds, and set back to null by
     * resetPlayListControl.
     */
    IPlayListControl mIPlayListControl;
    /**
     * Static and assigned in init, so it holds whatever context init last received.
     */
    public static Context mContext;
    /**
     * Shared dispatcher for every listener registered through this class, and holder of the
     * user-pause flag.
     */
    PlayerListenerHelper mPlayerListenerHelper = new PlayerListenerHelper();
    /** 自定义播放对象 */
    PlayerBuilder mBuilder = new PlayerBuilder();
    /**
     * Type of the builder last accepted by initBuilder. It starts at -1, which startNewBuilder
     * rejects, so the first list load always takes the different-type branch.
     */
    private int mCustomType = -1;

    /** 自定义播放列表控制类，按播放类型注册 */
    private HashMap<Integer, Class<? extends IPlayListControl>> mCustomIPlayListControlHashMap;

    private PlayerManager() {
        mCustomIPlayListControlHashMap = new HashMap<>();
    }

    /**
     * Backed by the nested holder class, so the instance is created on the first call and JVM
     * class initialization makes that creation happen once.
     */
    public static PlayerManager getInstance() {
        return PlayManagerInstance.PLAYERMANAGER;
    }

    /**
     * 初始化，用于初始化播放器服务
     *
     * @param context application的Context
     */
    public void init(Context context) {
        PlayerLogUtil.log(getClass().getSimpleName(), "init", "");

        mContext = context;
        ToneQualityHelper.getInstance().initToneSetValue(mContext);
        // Added to the helper before PlayControl.init is called, so it is present before
        // initialization can report back through the helper's listener passed below.
        initPlayInitComplete();
        PlayControl.getInstance().init(context, mPlayerListenerHelper.getBasePlayStateListener(),
            mPlayerListenerHelper.getPlayerInitCompleteListener());
    }

    public void registerCustomPlayList(int type, Class<? extends IPlayListControl> iPlayListControl) {
        // resetPlayListControl sets the map to null, so it is recreated here on the next
        // registration.
        if (PlayerPreconditions.checkNull(mCustomIPlayListControlHashMap)) {
            mCustomIPlayListControlHashMap = new HashMap<>();
        }

        // Types below 1000 reach PlayerPreconditions.checkArgument as a failed check; the put
        // below runs for them only if that call returns.
        if (type < 1000) {
            PlayerPreconditions.checkArgument(false, "定义的播放类型必须大于1000");
        }
        // A later registration for the same type replaces the earlier class. The class is
        // instantiated only when checkPlayListControl finds no list control.
        mCustomIPlayListControlHashMap.put(type, iPlayListControl);
    }

    /**
     * 播放或开始
     */
    public void play() {
        play(false);
    }

    /**
     * 播放或开始
     *
     * @param fromUser 是否来自用户操作
     */
    public void play(boolean fromUser) {
        PlayerLogUtil.log(getClass().getSimpleName(), "play", "fromUser = " + fromUser);

        if (PlayerPreconditions.checkNull(mIPlayControl)) {
            return;
        }
        mIPlayControl.play();
    }

    /**
     * 暂停
     */
    public void pause() {
        pause(false);
    }

    /**
     * 暂停
     *
     * @param fromUser 是否来自用户操作
     */
    public void pause(Boolean fromUser) {
        PlayerLogUtil.log(getClass().getSimpleName(), "pause", "fromUser = " + fromUser);

        // The flag is recorded before the null check, so it changes even when no playback control
        // exists yet.
        mPlayerListenerHelper.setPauseFromUser(fromUser);

        if (PlayerPreconditions.checkNull(mIPlayControl)) {
            return;
        }
        mIPlayControl.pause();
        // Listeners are notified with control code 6 and the item getCurPlayItem reports after the
        // pause.
        mPlayerListenerHelper.notifyPlayControl(6, getCurPlayItem());
    }

    /**
     * 停止
     */
    public void stop() {
        stop(false);
    }

    /**
     * 停止
     *
     * @param fromUser 是否来自用户操作
     */
    public void stop(boolean fromUser) {
        PlayerLogUtil.log(getClass().getSimpleName(), "stop: ", "fromUser = " + fromUser);
        mPlayerListenerHelper.setPauseFromUser(fromUser);

        if (PlayerPreconditions.checkNull(mIPlayControl)) {
            return;
        }
        mIPlayControl.stop();
    }

    public void reset() {
        reset(false);
    }

    public void reset(boolean fromUser) {
        PlayerLogUtil.log(getClass().getSimpleName(), "reset", "fromUser = " + fromUser);
        mPlayerListenerHelper.setPauseFromUser(fromUser);

        if (PlayerPreconditions.checkNull(mIPlayControl)) {
            return;
        }
        mIPlayControl.reset();
    }

    /**
     * 切换播放器状态，如果是非播放状态则入播放状态，以及播放状态则入非播放状态。
     */
    public void switchPlayerStatus() {
        switchPlayerStatus(false);
    }

    /**
     * 切换播放器状态，如果是非播放状态则入播放状态，以及播放状态则入非播放状态。
     *
     * @param fromUser 是否来自用户操作
     */
    public void switchPlayerStatus(boolean fromUser) {

        PlayerLogUtil.log(getClass().getSimpleName(), "switchPlayerStatus", "fromUser = " + fromUser);

        // The user flag is recorded only when the toggle is about to pause. With no playback
        // control isPlaying is false, so nothing is recorded.
        if (isPlaying()) {
            mPlayerListenerHelper.setPauseFromUser(fromUser);
        }

        if (PlayerPreconditions.checkNull(mIPlayControl)) {
            return;
        }
        mIPlayControl.switchPlayerStatus();
    }

    /**
     * seek播放进度
     *
     * @param position seek至指定位置
     */
    public void seek(int position) {
        PlayerLogUtil.log(getClass().getSimpleName(), "seek", "position = " + position);

        if (PlayerPreconditions.checkNull(mIPlayControl)) {
            return;
        }
        mIPlayControl.seek(position);
    }

    /**
     * 上一首或回到上一个节目。
     * <p>
     * 此处理播放的Item是通过IPlayListControl.getPrePlayItem方法获得
     */
    public void playPre() {
        PlayerLogUtil.log(getClass().getSimpleName(), "playPre");
        if (PlayerPreconditions.checkNull(mIPlayControl) || PlayerPreconditions.checkNull(mIPlayListControl)) {
            return;
        }

        // The list control supplies the item through a callback. startPlayItem then moves the list
        // position to it and starts it under the type of the last accepted builder.
        mIPlayListControl.getPrePlayItem(new IGetPlayItemListener() {
            @Override
            public void getPlayItem(PlayItem playItem) {
                startPlayItem(playItem);
            }
        });
    }

    /**
     * 下一首或者回到下一个节目
     * <p>
     * 此处理播放的Item是通过IPlayListControl.getNextPlayItem方法获得
     */
    public void playNext() {
        PlayerLogUtil.log(getClass().getSimpleName(), "playNext");
        if (PlayerPreconditions.checkNull(mIPlayControl) || PlayerPreconditions.checkNull(mIPlayListControl)) {
            return;
        }

        mIPlayListControl.getNextPlayItem(new IGetPlayItemListener() {
            @Override
            public void getPlayItem(PlayItem playItem) {
                startPlayItem(playItem);
            }
        });
    }

    /**
     * 开始播放临时节目
     */
    public void startTempTask(TempTaskPlayItem playItem) {
        if (PlayerPreconditions.checkNull(playItem)) {
            return;
        }

        PlayerLogUtil.log(getClass().getSimpleName(), "startTempTask", "playurl = " + playItem.getPlayUrl());

        // Unlike play, a temporary task creates the playback control on demand instead of
        // returning early.
        checkPlayControl();
        mIPlayControl.startTempTask(playItem);
    }

    /**
     * 临时节目播放停止
     */
    public void stopTempTask() {
        checkPlayControl();
        mIPlayControl.stopTempTask();
    }

    /**
     * 开始播放某个节目。
     * <p>
     * 播放此节目是在当前的播放列表中找到并播放
     *
     * @param playItem 其getAudioId()须存在于当前播放列表中
     */
    public void startPlayItemInList(PlayItem playItem) {
        if (playItem == null) {
            return;
        }

        if (PlayerPreconditions.checkNull(mIPlayListControl)) {
            return;
        }

        // Items whose audio id the current list does not report are ignored, so this method never
        // switches lists.
        if (!mIPlayListControl.isExistPlayItem(playItem.getAudioId())) {
            return;
        }

        startPlayItem(playItem);
    }

    /**
     * 开始播放某个播放列表。
     * <p>
     * 此处理会先通过IPlayListControl.getPlayItem(PlayerBuilder)查找节目，找不到时按Builder获取新的播放列表播放
     *
     * @param builder 播放参数
     */
    public void start(PlayerBuilder builder) {
        if (PlayerPreconditions.checkNull(builder)) {
            return;
        }

        // Creates a list control only if none exists; an existing control of another type is kept
        // and queried as it is.
        checkPlayListControl(builder.getType());
        checkPlayControl();

        // A non-null item means the current list already holds what the builder asks for, so it
        // starts without loading. mBuilder is not replaced on this path.
        PlayItem playItem = mIPlayListControl.getPlayItem(builder);
        if (playItem != null) {
            startPlayItem(builder, playItem);
        } else {
            startNewBuilder(builder);
        }

    }

    public void disableAudioFade() {
        mIPlayControl.disableAudioFade();
    }

    /**
     * 设置Http代理。
     *
     * @param proxy 代理地址
     */
    public void setHttpProxy(String proxy) {
        mIPlayControl.setHttpProxy(proxy);
    }

    /**
     * 清理Proxy地址
     */
    public void clearHttpProxy() {
        mIPlayControl.clearHttpProxy();

    }

    /**
     * 清理dns的缓存
     */
    public void clearDnsCache(boolean clearHttpProxy) {
        mIPlayControl.clearDnsCache(clearHttpProxy);
    }

    /**
     * 设置音频淡入淡出配置
     * @param audioFadeConfig 音频淡入淡出配置
     */
    public void setAudioFadeConfig(AudioFadeConfig audioFadeConfig) {
        mIPlayControl.setAudioFadeConfig(audioFadeConfig);
    }

    /**
     * Tries a class registered for the type first and falls back to PlayListControlFactory. Both
     * steps run only when no list control exists.
     */
    private void checkPlayListControl(int type) {
        if (PlayerPreconditions.checkNull(mIPlayListControl)) {
            initCustomPlayListControl(type);

            if (PlayerPreconditions.checkNull(mIPlayListControl)) {
                mIPlayListControl = PlayListControlFactory.getPlayListControl(type);
                // Each newly created list control reports list state through the helper's shared
                // listener.
                mIPlayListControl.setCallback(mPlayerListenerHelper.getPlayListStateListener());
            }
        }
    }

    private void checkPlayControl() {
        if (PlayerPreconditions.checkNull(mIPlayControl)) {
            mIPlayControl = PlayControl.getInstance();
        }
    }

    /**
     * Uses mBuilder's type, so the item plays under the type recorded by the last initBuilder
     * rather than one of its own.
     */
    private void startPlayItem(PlayItem playItem) {
        mIPlayListControl.setCurPosition(playItem);
        mIPlayControl.start(mBuilder.getType(), playItem);
    }

    private void startPlayItem(PlayerBuilder builder, PlayItem playItem) {
        mIPlayListControl.setCurPosition(playItem);
        // Only a CustomPlayerBuilder carries a seek position. For example, a seek of 90000 narrows
        // to int and becomes the item's position before start, while 0 or a negative value leaves
        // the item's own position untouched.
        long seekPosition = getSeekPosition(builder);
        if (seekPosition > 0) {
            playItem.setPosition((int) seekPosition);
        }
        mIPlayControl.start(mBuilder.getType(), playItem);
    }

    /**
     * 按Builder初始化播放列表并播放。
     * <p>
     * 与上次类型相同时复用当前播放列表，否则新建播放列表
     */
    private void startNewBuilder(PlayerBuilder builder) {
        // A builder of type -1 is ignored here, just as initBuilder never records -1.
        if (builder.getType() == -1) {
            return;
        }

        IPlayListControl playListControl;
        // 同类型，同一个播放列表
        if (builder.getType() == mCustomType) {
            PlayerLogUtil.log(getClass().getSimpleName(), "startNewBuilder", "the same type");
            //同类型播放列表不重新创建，只记录相关信息
            PlaylistInfo info = mIPlayListControl.getPlayListInfo();

            info.setTempId(builder.getId());

            if (builder instanceof CustomPlayerBuilder) {
                info.setTempChildId(((CustomPlayerBuilder) builder).getChildId());
            }
            playListControl = mIPlayListControl;
        } else {
            PlayerLogUtil.log(getClass().getSimpleName(), "startNewBuilder", "different type");
            // 不同类型播放列表
            playListControl = (PlayListControlFactory.getPlayListControl(builder.getType()));
            playListControl.setCallback(mPlayerListenerHelper.getPlayListStateListener());
        }

        // Loading is asynchronous, and the outcome arrives through the listener below.
        playListControl.initPlayList(builder, new ILoadPlayItemListener() {
            @Override
            public void error(ApiException ex) {
                // For type 11 the player is paused, its timer stopped and an invalid item set. The
                // error is then forwarded through the playback control and its timer is stopped
                // for every type.
                initErrorBroadcastBuilder(builder);
                mIPlayControl.notifyError(ex);

                mIPlayControl.stopBroadcastTimer();
            }

            @Override
            public void PlayItemList(List<PlayItem> playItemList) {
                // Only type 11 with a null or empty result takes the else branch. Otherwise the
                // first item of the result is started.
                if (builder.getType() != 11 || (playItemList != null && !playItemList.isEmpty())) {
                    // Runs before startPlayItem, so mBuilder and mCustomType already hold this
                    // builder's type when startPlayItem reads them.
                    initBuilder(builder);
                    mIPlayListControl = playListControl;
                    startPlayItem(builder, playItemList.get(0));
                } else {
                    // Goes through pause(), which also marks the pause as not from the user and
                    // sends control code 6.
                    PlayerManager.getInstance().pause();
                    mPlayerListenerHelper.getPlayListStateListener().onPlayListChangeError(-1);
                    mIPlayControl.notifyEmptyPlayList();

                    mIPlayControl.stopBroadcastTimer();
                }
            }
        });
    }


    /**
     * Acts only for type 11. The pause() call here also records the pause as not from the user.
     */
    final void initErrorBroadcastBuilder(PlayerBuilder builder) {
        if (builder.getType() != 11) {
            return;
        }

        pause();
        mIPlayControl.stopBroadcastTimer();
        mIPlayControl.setInvalidPlayItem();
    }

    /**
     * 是否还有下一页数据可以加载。
     *
     * @return 返回 true 表示可以载加下一页数据
     */
    public boolean hasNextPage() {

        if (PlayerPreconditions.checkNull(mIPlayListControl)) {
            return false;
        } else {
            return mIPlayListControl.hasNextPage();
        }
    }

    /**
     * 返回是否有前一页数据可以加载
     *
     * @return 返回 true 表示可以载加前一页数据
     */
    public boolean hasPrePage() {
        if (PlayerPreconditions.checkNull(mIPlayListControl)) {
            return false;
        } else {
            return mIPlayListControl.hasPrePage();
        }
    }

    /**
     * 获取当前正在播放的节目
     *
     * @return 当前PlayItem
     */
    public PlayItem getCurPlayItem() {
        PlayItem playItem;
        // Returns an InvalidPlayItem placeholder rather than null when no playback control exists.
        if (PlayerPreconditions.checkNull(mIPlayControl)) {
            playItem = new InvalidPlayItem();
        } else {
            playItem = mIPlayControl.getCurrentPlayItem();
        }

        return playItem;
    }

    /**
     * 获取当前播放列表的播放索引
     *
     * @return 返回当前播放列表的播放索引
     */
    public int getPlayListCurrentPosition() {
        // -1 signals that no list control exists.
        if (PlayerPreconditions.checkNull(mIPlayListControl)) {
            return -1;
        } else {
            return mIPlayListControl.getCurPosition();
        }
    }

    /**
     * 判断播放列表是否有上一条数据可供播放。
     *
     * @return bool
     */
    public boolean hasPre() {
        if (PlayerPreconditions.checkNull(mIPlayListControl)) {
            return false;
        } else {
            return mIPlayListControl.hasPre();
        }
    }

    /**
     * 判断播放列表是否有下一条数据可以进行播放。
     *
     * @return bool
     */
    public boolean hasNext() {
        if (PlayerPreconditions.checkNull(mIPlayListControl)) {
            return false;
        } else {
            return mIPlayListControl.hasNext();
        }
    }

    /**
     * 请求音频焦点
     *
     * @return 是否允许
     */
    public boolean requestAudioFocus() {
        // The audio-focus methods create the playback control on demand, so they work before any
        // playback has started.
        if (PlayerPreconditions.checkNull(mIPlayControl)) {
            mIPlayControl = PlayControl.getInstance();
        }

        return mIPlayControl.requestAudioFocus();
    }

    /**
     * 释放音频焦点
     *
     * @return 是否释放成功
     */
    public boolean abandonAudioFocus() {
        if (PlayerPreconditions.checkNull(mIPlayControl)) {
            mIPlayControl = PlayControl.getInstance();
        }

        return mIPlayControl.abandonAudioFocus();
    }

    /**
     * 获取完整的待播放的音频列表。
     *
     * @return PlayItem集合
     */
    public List<PlayItem> getPlayList() {
        // Returns null, not an empty list, when no list control exists.
        if (PlayerPreconditions.checkNull(mIPlayListControl)) {
            return null;
        }

        return mIPlayListControl.getPlayList();
    }

    /**
     * load下一页数据。
     *
     * @param listener 监听播放列表加载
     */
    public void loadNextPage(IPlayListGetListener listener) {
        if (PlayerPreconditions.checkNull(mIPlayListControl)) {
            return;
        }

        mIPlayListControl.loadNextPage(listener);
    }

    /**
     * load上一页数据。
     *
     * @param listener 监听播放列表加载
     */
    public void loadPrePage(IPlayListGetListener listener) {
        if (PlayerPreconditions.checkNull(mIPlayListControl)) {
            return;
        }

        mIPlayListControl.loadPrePage(listener);
    }
    public void loadPageData(long albumId, int page, IPlayListGetListener iPlayListGetListener) {
        if (PlayerPreconditions.checkNull(mIPlayListControl)) {
            return;
        }
        // The list control always receives the fixed first argument 3 along with the given album
        // id and page.
        mIPlayListControl.loadPageData(3, albumId, page, iPlayListGetListener);
    }
    /**
     * 获取播放列表信息
     *
     * @return 播放列表信息，没有播放列表时返回null
     */
    public PlaylistInfo getPlayListInfo() {
        if (PlayerPreconditions.checkNull(mIPlayListControl)) {
            return null;
        }

        return mIPlayListControl.getPlayListInfo();
    }

    /**
     * 获取IPlayListControl对象
     *
     * @return IPlayListControl对象
     */
    public IPlayListControl getPlayListControl() {
        // May be null before the first start or after resetPlayListControl.
        return mIPlayListControl;
    }

    /**
     * 设置loudnessnormalization
     *
     * @param enable 1：打开 0：关闭
     */
    public void setLoudnessNormalization(int enable) {
        if (PlayerPreconditions.checkNull(mIPlayControl)) {
            return;
        }

        mIPlayControl.setLoudnessNormalization(enable);
    }

    /**
     * 是否是从用户操作的暂停
     *
     * @return 是否是从用户操作的暂停
     */
    public boolean isPauseFromUser() {
        return mPlayerListenerHelper.isPauseFromUser();
    }

    final void initBuilder(PlayerBuilder builder) {
        if (PlayerPreconditions.checkNull(builder)) {
            return;
        }

        PlayerLogUtil.log(getClass().getSimpleName(), "initBuilder: ");
        // A builder of type -1 leaves both mBuilder and mCustomType unchanged.
        if (builder.getType() != -1) {
            mBuilder = builder;
            mCustomType = mBuilder.getType();

            PlayerLogUtil.log(getClass().getSimpleName(), "initBuilder", "type = " + mCustomType + " id = " + mBuilder.getId());
        }
    }

    private void initCustomPlayListControl(int type) {
        // Instantiates the class by reflection, which needs an accessible no-argument constructor.
        // Any exception is swallowed, leaving mIPlayListControl null so checkPlayListControl falls
        // back to the factory.
        if (!CollectionUtils.isEmpty(mCustomIPlayListControlHashMap)) {
            Class<? extends IPlayListControl> clazz = mCustomIPlayListControlHashMap.get(type);
            if (!PlayerPreconditions.checkNull(clazz)) {
                try {
                    // 定义的播放模型大于1000
                    mIPlayListControl = clazz.newInstance();
                    mIPlayListControl.setCallback(mPlayerListenerHelper.getPlayListStateListener());
                } catch (Exception e) {
                }
            }
        }
    }

    /**
     * Builders other than CustomPlayerBuilder yield 0, which startPlayItem treats as keeping the
     * item's own position.
     */
    final long getSeekPosition(PlayerBuilder builder) {
        long seekPosition = 0;
        if (builder instanceof CustomPlayerBuilder) {
            seekPosition = ((CustomPlayerBuilder) builder).getSeekPosition();
        }

        return seekPosition;
    }

    /**
     * 判断播放器是否初始化成功
     *
     * @return bool
     */
    public boolean isPlayerInitSuccess() {
        return mPlayerListenerHelper.isPlayerInitSuccess();
    }

    /**
     * 是否在播放中
     *
     * @return 播放状态为true；否则返回false
     */
    public boolean isPlaying() {
        if (PlayerPreconditions.checkNull(mIPlayControl)) {
            return false;
        }
        return mIPlayControl.isPlaying();
    }

    public int getPlayStatus() {
        if (PlayerPreconditions.checkNull(mIPlayControl)) {
            // Status 1 is reported when no playback control exists.
            return 1;
        }
        return mIPlayControl.getPlayStatus();
    }

    public void setLogInValid() {
        if (PlayerPreconditions.checkNull(mIPlayControl)) {
            return;
        }
        mIPlayControl.setLogInValid();
    }

    public long getCurrentPlayPlace() {
        if (PlayerPreconditions.checkNull(mIPlayControl)) {
            // -1 is returned when no playback control exists; otherwise the control's current
            // position is returned.
            return -1;
        }
        return mIPlayControl.getCurrentPosition();
    }

    /**
     * 设置音量
     *
     * @param leftVolume  左声道音量
     * @param rightVolume 右声道音量
     */
    public void setMediaVolume(float leftVolume, float rightVolume) {
        if (PlayerPreconditions.checkNull(mIPlayControl)) {
            return;
        }
        mIPlayControl.setMediaVolume(leftVolume, rightVolume);
    }

    public int getCurrentAudioFocusStatus() {
        return mPlayerListenerHelper.getAudioFocusStatus();
    }

    /**
     * Callback for getPlayItemFromAudioId. success receives the converted AlbumPlayItem, and error
     * receives the request's ApiException.
     */
    public interface GetPlayItemListener {

        void success(PlayItem playItem);

        void error(ApiException apiException);
    }

    /**
     * 添加对播放列表的监听
     */
    public void addPlayListControlStateCallback(IPlayListStateListener listener) {
        mPlayerListenerHelper.addPlayListControlStateCallback(listener);
    }

    /**
     * 移除对播放列表的监听
     */
    public void removePlayListControlStateCallback(IPlayListStateListener listener) {
        mPlayerListenerHelper.removePlayListControlStateCallback(listener);
    }

    /**
     * 注册播放状态变化核心监听
     * @param listener 核心的监听回调处理
     */
    public void addPlayControlStateCallback(IPlayerStateListener listener) {
        mPlayerListenerHelper.addPlayControlStateCallback(listener);
    }

    /**
     * 移除播放状态变化核心监听
     * @param listener 核心的监听回调处理
     */
    public void removePlayControlStateCallback(IPlayerStateListener listener) {
        mPlayerListenerHelper.removePlayControlStateCallback(listener);
    }


    /**
     * 增加音频焦点变化时回调处理
     */
    public void addAudioFocusListener(OnAudioFocusChangeInter listener) {
        mPlayerListenerHelper.addAudioFocusListener(listener);
    }

    /**
     * 移除音频焦点变化时回调处理
     */
    public void removeAudioFocusListener(OnAudioFocusChangeInter listener) {
        mPlayerListenerHelper.removeAudioFocusListener(listener);
    }

    /**
     * 注册初始化完成监听
     *
     * @param listener 监听
     */
    public void addPlayerInitComplete(IPlayerInitCompleteListener listener) {
        mPlayerListenerHelper.addPlayerInitComplete(listener);
    }

    /**
     * 移除初始化完成监听
     *
     * @param listener 监听
     */
    public void removePlayerInitComplete(IPlayerInitCompleteListener listener) {
        mPlayerListenerHelper.removePlayerInitComplete(listener);
    }

    public void addGeneralListener(IGeneralListener listener) {
        mPlayerListenerHelper.addGeneralListener(listener);
    }

    public void removeGeneralListener(IGeneralListener listener) {
        mPlayerListenerHelper.removeGeneralListener(listener);
    }

    public void setPlayerInteractionFiredListener(IPlayerInteractionFiredListener listener) {
        // Creates the playback control on demand so this listener can be set before playback
        // starts.
        checkPlayControl();
        mIPlayControl.setPlayerInteractionFiredListener(listener);
    }

    public int getCustomType() {
        // mBuilder starts as a default PlayerBuilder and is replaced only by a builder whose type
        // is not -1.
        if (mBuilder != null) {
            return mBuilder.getType();
        }
        return -1;
    }

    /**
     * 获取当前临时任务播放Item
     * @return 临时任务播放item
     */
    public PlayItem getCurrentTempTaskPlayItem() {
        if (PlayerPreconditions.checkNull(mIPlayControl)) {
            return null;
        }
        return mIPlayControl.getCurrentTempTaskPlayItem();
    }

    /**
     * 销毁播放器，并释放监听者.
     */
    public void destroy() {
        //销毁服务
        if (!PlayerPreconditions.checkNull(mIPlayControl)) {
            // Only the playback control is destroyed here; both control fields keep their
            // references.
            mIPlayControl.destroy();
        }
        //释放监听者
        mPlayerListenerHelper.release();
    }

    /**
     * 初始化完成后的处理
     */
    private void initPlayInitComplete() {
        mPlayerListenerHelper.addPlayerInitComplete(new IPlayerInitCompleteListener() {
            @Override
            public void onPlayerInitComplete(boolean success) {
                // Runs on every init-complete report, whatever the success flag. It assigns the
                // playback control and connects the helper's audio-focus listeners to PlayControl
                // and PlayerCustomizeManager.
                checkPlayControl();
                PlayControl.getInstance().setAudioFocusListener(mPlayerListenerHelper.getOnAudioFocusChangeInter());
                PlayerCustomizeManager.getInstance().registerAudioStateChangedByAudioFocusListener(mPlayerListenerHelper.getAudioStateChangedByAudioFocusListener());
            }
        });
    }

    public void notifyAudioFocus(int focus) {
        mPlayerListenerHelper.notifyAudioFocus(focus);
    }

    /**
     * PLAYERMANAGER is built when getInstance first touches this holder class.
     */
    private static class PlayManagerInstance {

        private static final PlayerManager PLAYERMANAGER = new PlayerManager();
    }

    /**
     * 标志开始时异步需要一点时间
     * @return 是否正在等待开始播放中
     */
    public boolean isAsyncStartExecuting() {
        if (PlayerPreconditions.checkNull(mIPlayControl)) {
            return false;
        }
        return mIPlayControl.isAsyncStartExecuting();
    }

    public void getPlayItemFromAudioId(long audioId, final GetPlayItemListener listener) {
        // The lookup is asynchronous. The listener must be non-null, since both callbacks call it.
        new AudioRequest().getAudioDetails(audioId, new HttpCallback<AudioDetails>() {
            @Override
            public void onSuccess(AudioDetails audioDetails) {
                // Converts the details into an AlbumPlayItem without touching the current list or
                // playback.
                AlbumPlayItem playItem = PlayListUtils.translateAlbumToPlayItem(audioDetails);
                listener.success(playItem);
            }

            @Override
            public void onError(ApiException apiException) {
                listener.error(apiException);
            }
        });
    }

    /**
     * 重置播放列表
     */
    public void resetPlayListControl() {
        // Clearing and then nulling the control forces the next start to build a new one through
        // checkPlayListControl.
        if(mIPlayListControl != null) {
            mIPlayListControl.clearPlayList();
            mIPlayListControl = null;
        }
        // Custom registrations are dropped too, and registerCustomPlayList recreates the map.
        // mBuilder and mCustomType are kept, so a following start with the same type takes
        // startNewBuilder's same-type branch.
        mCustomIPlayListControlHashMap = null;
        // 重置播放器
        reset(false);
    }
}
