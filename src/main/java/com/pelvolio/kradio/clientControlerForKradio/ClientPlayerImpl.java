/*
 * Drives playback for outside clients on top of PlayerManager and PlayerManagerHelper.
 * Construction makes sure the player is initialised, registering playStateListener at once or when
 * initCompleteListener fires, and loads optional flavour implementations for the resume check and
 * for Music transformation. Control methods send tracking reports and forward to the helper.
 * playStateListener turns each prepared PlayItem into currentMusic, passes it through dataChange,
 * and fans state, progress, completion and error events out to remote PlayListeners, which are
 * deduplicated by binder. focusPending links resume to init completion, so an audio-focus request
 * made before the player is ready is issued once it is ready.
 */
package com.pelvolio.kradio.clientControlerForKradio;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.pelvolio.base.utils.CollectionUtils;
import com.pelvolio.kradio.common.tracking.TrackingFacade;
import com.pelvolio.kradio.pelvolio.R;
import com.pelvolio.kradio.k_pelvolio.home.HomeDataManager;
import com.pelvolio.kradio.k_pelvolio.home.player.PlayerHelper;
import com.pelvolio.kradio.lib.base.AppDelegate;
import com.pelvolio.kradio.lib.base.interfaces.RuleFilter;
import com.pelvolio.kradio.lib.base.interfaces.TypeFilter;
import com.pelvolio.kradio.lib.base.interfaces.Transformer;
import com.pelvolio.kradio.lib.toast.ToastUtils;
import com.pelvolio.kradio.lib.utils.FlavorImplLoader;
import com.pelvolio.kradio.lib.utils.ImageUrls;
import com.pelvolio.kradio.lib.utils.NetworkUtils;
import com.pelvolio.kradio.player.playback.PlayerManagerHelper;
import com.pelvolio.kradio.player.bean.BroadcastRadioSimpleData;
import com.pelvolio.opensdk.player.core.listener.IPlayerInitCompleteListener;
import com.pelvolio.opensdk.player.logic.PlayerManager;
import com.pelvolio.opensdk.player.logic.listener.BasePlayStateListener;
import com.pelvolio.opensdk.player.logic.model.item.model.PlayItem;
import com.pelvolio.opensdk.player.logic.util.PlayerConstants;
import com.pelvolio.opensdk.player.logic.util.UIThreadUtil;
import com.pelvolio.sdk.client.ErrorInfo;
import com.pelvolio.sdk.client.Music;
import com.pelvolio.sdk.client.PlayListener;

import java.util.ArrayList;
import java.util.List;

public class ClientPlayerImpl implements ClientPlayer {
    private Context context;
    /**
     * May be null; resume checks it, and when present and its test passes, history is not loaded.
     */
    private TypeFilter clientPlayer;
    /**
     * Last position from onProgress, used by getCurrentProgress and by freshly built Music in
     * getCurrentMusic.
     */
    private long currentProgress;
    private RuleFilter audioLogic;
    /**
     * Bound to the main looper; skipPrevious posts its work here.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());
    private List<PlayListener> playListeners;
    /**
     * Music for the item last prepared, already passed through dataChange; updated in place by
     * onProgress.
     */
    private Music currentMusic;
    /**
     * Optional transformer; adjustMusic passes Music through unchanged when it is null.
     */
    private Transformer dataChange;
    /**
     * Set when focus is asked for before init finishes; initCompleteListener clears it and makes
     * the request.
     */
    private boolean focusPending;

    public ClientPlayerImpl(Context context) {
        this.context = context;
        playListeners = new ArrayList<>();
        // Runs before the flavour implementations are loaded, so the player is initialised or
        // waiting on init by the time they exist.
        initPlayer();
        this.clientPlayer = (TypeFilter) FlavorImplLoader.newImpl("KRadioClientPlayerImpl");
        this.audioLogic = (RuleFilter) FlavorImplLoader.newImpl("KRadioAudioPlayLogicImpl");
    }

    private void initPlayer() {
        // If init already succeeded, no completion event will come, so the state listener must be
        // registered here.
        if (PlayerManager.getInstance().isPlayerInitSuccess()) {
            PlayerManager.getInstance().addPlayControlStateCallback(playStateListener);
        } else {
            //播放器未初始化时先初始化，完成后再注册播放状态监听
            PlayerManager.getInstance().init(context);
            PlayerManager.getInstance().addPlayerInitComplete(initCompleteListener);
        }

        //加载音乐数据变换的实现
        dataChange = (Transformer) FlavorImplLoader.newImpl("IKLDataChangeImpl");
    }

    /**
     * Asks for audio focus now or defers it, then resumes playback if there is a playable item.
     * Only when there is no playable item, and the flavour check is absent or fails, does it load
     * history, and then only with a network connection.
     */
    public void resume() {
        //判断播放器是否初始化完成
        boolean isInitSuccess = PlayerManager.getInstance().isPlayerInitSuccess();
        Log.i("client.impl.p", "resume isInitSuccess = " + isInitSuccess);
        if (isInitSuccess) {//播放器已经初始化完成,可以开始请求获取音频焦点
            PlayerManager.getInstance().requestAudioFocus();
        } else {//还没有初始化完成,等初始化结束后再请求焦点
            focusPending = true;
        }
        //发送埋点数据
        TrackingFacade.reportTriple("2", "2", null);
        //判断播放器的item是否可用
        if (PlayerManagerHelper.getInstance().hasPlayableItem()) {
            //判断播放器是否是播放状态
            boolean isPlaying = PlayerManager.getInstance().isPlaying();
            Log.i("client.impl.p", "resume isPlaying = " + isPlaying);
            //如果不再play状态
            if (!isPlaying) {
                // Toggling is guarded by isPlaying so a stream that is already playing is not
                // paused by the toggle.
                PlayerManagerHelper.getInstance().togglePlayPause(true);
            }
        } else if (clientPlayer == null || !clientPlayer.test(context)) {
            //获取网络连接状态
            boolean netWorkAvailable = NetworkUtils.isNetworkAvailable(AppDelegate.getInstance().getApplication());
            if (netWorkAvailable) {
                //加载历史记录
                HomeDataManager.getInstance().loadHistory();
            }
        }
    }

    /**
     * Broadcasts (resType 11) first hand their metadata to the helper, then every type is started
     * by its id as a string. For example, title "News" with fmName "FM1" gives the name "News
     * FM1"; with an empty fmName it gives "News" followed by three spaces.
     */
    public void play(PlayParam playParam) {
        Log.i("client.impl.p", "play: playParam=" + playParam);
        //如果资源类型是11(广播)
        if (11 == playParam.resType) {
            //创建BroadcastRadioSimpleData
            BroadcastRadioSimpleData data = new BroadcastRadioSimpleData();
            data.setBroadcastId(playParam.id);
            //获取img
            data.setImg(playParam.imageUrl);
            //如果fmname不为空,name为title+fmName
            if (!TextUtils.isEmpty(playParam.fmName)) {
                data.setName(playParam.title + "  " + playParam.fmName);
            } else {//名称为title
                data.setName(playParam.title + "   ");
            }
            //保存广播数据
            PlayerManagerHelper.getInstance().addBroadcast(data);
        }
        //发送埋点数据
        TrackingFacade.reportTriple("2", "2", null);
        //开始播放
        PlayerManagerHelper.getInstance()
                .startPlay(String.valueOf(playParam.id), playParam.resType);
    }

    /**
     * Returns without playing on a null or empty list, or when index is past the end: with 3
     * params, index 3 gives 2 < 3 and returns.
     */
    public void playFromList(List<PlayParam> playParams, int index) {
        //播放params为空或者index超出列表范围
        if (CollectionUtils.isEmpty(playParams) || playParams.size() - 1 < index) {
            return;
        }
        //播放
        play(playParams.get(index));
    }

    public void pause() {
        //发送播放统计,id为1,区间为2
        TrackingFacade.reportTriple("1", "2", null);
        PlayerManagerHelper.getInstance().pause(true);
    }

    /**
     * Reports and moves to the next item on the calling thread; with no next item it shows a toast
     * on the UI thread instead.
     */
    public void skipNext() {
        //判断是否有下一首
        if (PlayerManagerHelper.getInstance().hasNextItem()) {
            // 播放统计
            TrackingFacade.reportTriple("4", "2", null);
            TrackingFacade.reportFlag("2", true);
            //播放下一条
            PlayerManagerHelper.getInstance().playNext(true);
        } else {
            UIThreadUtil.runUIThread(() -> {
                ToastUtils.show(context, R.string.is_last_one_warning_str);
            });
        }
    }

    /**
     * Unlike skipNext, the move to the previous item is posted to the main looper, so it runs
     * after this method returns.
     */
    public void skipPrevious() {
        //判断是否有上一条
        if (PlayerManagerHelper.getInstance().hasPreItem()) {
            //发送播放统计,id为3,区间为2
            TrackingFacade.reportTriple("3", "2", null);
            TrackingFacade.reportFlag("2", true);
            //在主线程中播放上一条
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    PlayerManagerHelper.getInstance().playPrevious(true);
                }
            });
        } else {
            UIThreadUtil.runUIThread(() -> {
                ToastUtils.show(context, R.string.is_first_one_warning_str);
            });
        }
    }

    public void stop() {
        PlayerManager.getInstance().stop();
    }

    public void fastForward(int skipTime) {
        PlayerManagerHelper.getInstance().seekForward();
    }

    public void rewind(int skipTime) {
        PlayerManagerHelper.getInstance().seekBackward();
    }

    @Override
    public void setFocusPending(boolean focusPending) {
        this.focusPending = focusPending;
    }

    public boolean hasPrevious() {
        return PlayerManagerHelper.getInstance().hasPreItem();
    }

    public boolean hasNext() {
        return PlayerManagerHelper.getInstance().hasNextItem();
    }

    /**
     * Returns 1 while non-ad content is playing and 0 otherwise, including while an ad plays.
     */
    public int getLoopMode() {
        //判断是否在播放非广告内容
        boolean isPlayingNonAd = PlayerManagerHelper.getInstance().isPlayingNonAd();
        return isPlayingNonAd ? 1 : 0;
    }

    public long getCurrentProgress() {
        return currentProgress;
    }

    /**
     * Only id and resType are filled; title, imageUrl and fmName stay null.
     */
    @Override
    public PlayParam getPlayParam() {
        PlayParam playParam = new PlayParam();
        //id为当前专辑的id
        playParam.id = PlayerHelper.getCurrentAlbumId();
        playParam.resType = PlayerManager.getInstance().getCurPlayItem().getType();
        return playParam;
    }

    /**
     * Listeners are matched by binder identity, so the same remote callback arriving through a new
     * proxy is not added twice. A new listener that joins during playback gets the current music
     * at once. A failure in that callback is printed and does not undo the registration.
     */
    public void registerPlayListener(PlayListener listener) {
        Log.i("client.impl.p", "registerPlayListener------>" + listener);
        if (listener == null) {
            return;
        }
        //上一个播放监听
        PlayListener playListener;
        for (int i = playListeners.size() - 1; i >= 0; i--) {
            playListener = playListeners.get(i);
            //如果添加的监听和当前的监听相同,那么返回
            if (listener.asBinder() == playListener.asBinder()) {
                Log.i("client.impl.p", "registerPlayListener------>return");
                return;
            }
        }
        playListeners.add(listener);
        PlayerManager.getInstance().addPlayControlStateCallback(playStateListener);
        //正在播放时立即回调当前音乐
        if (PlayerManager.getInstance().isPlaying()) {
            Music music = getCurrentMusic();
            try {
                listener.onPlayMusic(music);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Walks backwards so remove(i) does not skip the element that shifts into slot i; a null
     * listener removes nothing.
     */
    public void unregisterPlayListener(PlayListener listener) {
        Log.i("client.impl.p", "unregisterPlayListener------>" + listener);
        for (int i = playListeners.size() - 1; i >= 0; i--) {
            //按binder匹配移除监听
            if (listener != null && listener.asBinder() == playListeners.get(i).asBinder()) {
                playListeners.remove(i);
            }
        }
    }

    /**
     * Player callbacks are forwarded to every remote listener. Each call is wrapped in try/catch,
     * so one failing client does not stop the others from being called.
     */
    private final BasePlayStateListener playStateListener = new BasePlayStateListener() {
        @Override
        public void onPlayerPreparing(PlayItem playItem) {
            Log.i("client.impl.p", "onPlayerPreparing: ");
            //获取当前播放列表的type
            String type = String.valueOf(PlayerManager.getInstance().getCurPlayItem().getType());
            //根据type将item转换为music
            currentMusic = MusicConverter.playItemToMusic(type, playItem);
            //处理音乐的变换逻辑
            currentMusic = adjustMusic(currentMusic);
            //为空或者listeners为0(没有播放回调)
            if (playListeners == null || playListeners.isEmpty()) {
                return;
            }
            //逐一通知监听器
            for (int i = 0; i < playListeners.size(); i++) {
                try {
                    PlayListener playListener = playListeners.get(i);
                    if (playListener != null) {
                        playListener.onStartPrepare(currentMusic);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void onPlayerPlaying(PlayItem playItem) {
            Log.i("client.impl.p", "onPlayerPlaying: ");
            if (playListeners == null || playListeners.isEmpty()) {
                return;
            }

            Log.i("client.impl.p", "onPlayerPlaying: mPlayListeners.size() = " + playListeners.size());
            for (int i = 0; i < playListeners.size(); i++) {
                try {
                    PlayListener playListener = playListeners.get(i);
                    if (playListener != null) {
                        // Both callbacks get the same Music object, so a listener may see the item
                        // twice per playing event.
                        playListener.onPlaying(currentMusic);
                        playListener.onPlayMusic(currentMusic);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void onPlayerPaused(PlayItem playItem) {
            Log.i("client.impl.p", "onPlayerPaused: ");
            if (playListeners == null || playListeners.isEmpty()) {
                return;
            }
            Log.i("client.impl.p", "onPlayerPaused: mPlayListeners.size() = " + playListeners.size());

            for (int i = 0; i < playListeners.size(); i++) {
                try {
                    PlayListener playListener = playListeners.get(i);
                    if (playListener != null) {
                        playListener.onPause(currentMusic);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void onPlayerEnd(PlayItem playItem) {
            Log.i("client.impl.p", "onPlayerEnd: ");
            if (playListeners == null || playListeners.isEmpty()) {
                return;
            }

            for (int i = 0; i < playListeners.size(); i++) {
                try {
                    PlayListener playListener = playListeners.get(i);
                    if (playListener != null) {
                        playListener.onCompleted();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void onPlayerFailed(PlayItem playItem, int lastPosition, int what) {
            Log.i("client.impl.p", "onPlayerFailed: ");
            if (playListeners == null || playListeners.isEmpty()) {
                return;
            }

            for (int i = 0; i < playListeners.size(); i++) {
                try {
                    // Every listener gets error code -1; lastPosition and what are not passed on.
                    playListeners.get(i).onError(new ErrorInfo(-1));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void onProgress(PlayItem playItem, long progress, long totalProgress) {
            // Progress is stored before the listener check and also written into the cached Music,
            // so later snapshots carry it with no listeners registered.
            currentProgress = progress;
            if (currentMusic != null) {
                currentMusic.progress = progress;
                currentMusic.duration = totalProgress;
            }
            if (playListeners == null || playListeners.isEmpty()) {
                return;
            }

            for (int i = 0; i < playListeners.size(); i++) {
                try {
                    PlayListener playListener = playListeners.get(i);
                    if (playListener != null) {
                        playListener.onProgress(currentMusic, progress);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void onIdle(PlayItem playItem) {

        }
    };

    //播放器初始化完成的监听
    private IPlayerInitCompleteListener initCompleteListener = new IPlayerInitCompleteListener() {
        // Removes itself so it runs once; a failed removal is printed and registration still goes
        // ahead.
        @Override
        public void onPlayerInitComplete(boolean isAudioManagerCreateSuccess) {
            try {
                //移除监听
                PlayerManager.getInstance().removePlayerInitComplete(this);
            } catch (Exception e) {
                e.printStackTrace();
            }
            PlayerManager.getInstance().addPlayControlStateCallback(playStateListener);
            // The flag is cleared before the request, so one deferred resume gives one focus
            // request.
            if (focusPending) {
                focusPending = false;
                //请求音频焦点
                PlayerManager.getInstance().requestAudioFocus();
            }
        }

    };


    /**
     * Returns the cached Music if there is one. Otherwise it builds a snapshot from the player's
     * current item, or returns null when that item is missing or of the invalid type. A built
     * snapshot is neither cached nor passed through dataChange.
     */
    public Music getCurrentMusic() {
        //私有变量有值
        if (currentMusic != null) {
            return currentMusic;
        }

        PlayItem curPlayItem = PlayerManager.getInstance().getCurPlayItem();
        //判断item合法
        if (curPlayItem == null || curPlayItem.getType() == PlayerConstants.RESOURCES_TYPE_INVALID) {
            return null;
        }
        Music music = new Music();
        music.audioId = curPlayItem.getAudioId();
        music.audioName = curPlayItem.getTitle();
        music.albumId = PlayerHelper.getCurrentAlbumId();
        music.albumName = curPlayItem.getAlbumTitle();
        music.type = curPlayItem.getType();
        music.progress = currentProgress;
        music.duration = curPlayItem.getDuration();
        music.picUrl = PlayerManagerHelper.getInstance().getCoverUrl(curPlayItem);

        music.localPicUri = ImageUrls.getLocalPicPath(music.picUrl);
        return music;
    }

    private Music adjustMusic(Music music) {
        //如果可以音乐数据变换
        return (dataChange != null) ? dataChange.transform(music) : music;
    }

}
