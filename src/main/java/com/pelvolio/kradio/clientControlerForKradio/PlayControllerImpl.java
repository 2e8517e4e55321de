/*
 * Bridges a client-facing play-control API to the app's player: play, pause, skip and resume
 * commands go to PlayerManager and PlayerManagerHelper, and player callbacks are relayed to
 * registered PlayListener objects. The inner playStateListener turns each item that starts playing
 * into a Music object kept in currentMusic, and keeps the corrected position in lastProgress;
 * later notifications and getters reuse both. If the player is not initialised yet, resume only
 * records a pending "play" and a focus request, and playerInitListener carries them out once init
 * completes by calling resume again. Optional behaviours (business-specific start, progress
 * correction, offline retry, music transform) come from FlavorImplLoader and are skipped when it
 * yields null. Each listener call has its own try/catch, so one failing listener does not stop the
 * rest of the loop.
 */
package com.pelvolio.kradio.clientControlerForKradio;

import android.content.Context;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.pelvolio.base.utils.CollectionUtils;
import com.pelvolio.kradio.common.events.ReportManager;
import com.pelvolio.kradio.k_pelvolio.R;
import com.pelvolio.kradio.k_pelvolio.home.HomeDataManager;
import com.pelvolio.kradio.k_pelvolio.home.player.PlayerHelper;
import com.pelvolio.kradio.lib.base.AppDelegate;
import com.pelvolio.kradio.lib.base.callback.ActionHandler;
import com.pelvolio.kradio.lib.base.callback.Filter;
import com.pelvolio.kradio.lib.base.callback.LongMapper;
import com.pelvolio.kradio.lib.base.callback.Task;
import com.pelvolio.kradio.lib.base.callback.Transformer;
import com.pelvolio.kradio.lib.toast.ToastUtil;
import com.pelvolio.kradio.lib.utils.FlavorImplLoader;
import com.pelvolio.kradio.lib.utils.ImageUrlUtils;
import com.pelvolio.kradio.lib.utils.NetworkUtil;
import com.pelvolio.kradio.player.bean.BroadcastRadioSimpleData;
import com.pelvolio.kradio.player.playback.PlayerManagerHelper;
import com.pelvolio.opensdk.player.core.listener.IPlayerInitCompleteListener;
import com.pelvolio.opensdk.player.core.listener.KLAudioStateChangedByAudioFocusListener;
import com.pelvolio.opensdk.player.core.utils.PlayerCustomizeManager;
import com.pelvolio.opensdk.player.logic.PlayerManager;
import com.pelvolio.opensdk.player.logic.listener.BasePlayStateListener;
import com.pelvolio.opensdk.player.logic.model.item.model.PlayItem;
import com.pelvolio.opensdk.player.logic.util.PlayerConstants;
import com.pelvolio.opensdk.player.logic.util.UIThreadUtil;
import com.pelvolio.sdk.client.ErrorInfo;
import com.pelvolio.sdk.client.Music;
import com.pelvolio.sdk.client.PlayListener;
import com.pelvolio.sdk.client.PlayState;

import java.util.ArrayList;
import java.util.List;

/**
 * 客户端播放控制器业务
 */
public class PlayControllerImpl implements PlayController {

    /**
     * Registered client callbacks, deduplicated by binder identity in registerPlayListener;
     * iterated by index on every player event.
     */
    private List<PlayListener> playListeners;
    /**
     * Last item reported by onPlayerPlaying after conversion and transform; stays null until the
     * first playing callback, and onProgress updates its progress and duration in place.
     */
    private Music currentMusic;
    /**
     * Position after progressCorrector mapping, not the raw player value; getProgress and the
     * fallback in getCurrentMusic read it.
     */
    private long lastProgress;
    /**
     * Set by resume when the player is not initialised, or from outside via setFocusPending;
     * playerInitListener clears it and requests audio focus once.
     */
    private boolean focusPending;
    private Context context;
    private Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Holds a deferred command until player init completes; only the value "play" is acted on.
     */
    private PendingAction pendingAction = new PendingAction();

    private KLAudioStateChangedByAudioFocusListener audioFocusListener;
    /**
     * Each of these four flavor hooks is looked up by name and may be null, so every use below
     * checks for null first.
     */
    private Filter playerService;
    private ActionHandler audioPlayLogic;
    private LongMapper progressCorrector;
    private Task playRetry; // 客户端播放重试
    private Transformer transformer;

    /**
     * Field initializers, including playStateListener and playerInitListener declared further
     * down, run before this body, so initPlayer already sees both listeners as non-null.
     */
    public PlayControllerImpl(Context context) {
        this.context = context;
        playListeners = new ArrayList<>();
        // Runs before the flavor hooks below are loaded, so a resume triggered during init would
        // still find playerService and playRetry null.
        initPlayer();
        playerService = FlavorImplLoader.newImpl("KRadioClientPlayerImpl");
        audioPlayLogic = FlavorImplLoader.newImpl("KRadioAudioPlayLogicImpl");
        progressCorrector = FlavorImplLoader.newImpl("KRadioClientProgressCorrectImpl");
        playRetry = FlavorImplLoader.newImpl("KRadioClientPlayRetryImpl");
    }

    // 播放状态监听
    private final BasePlayStateListener playStateListener = new BasePlayStateListener() {
        @Override
        public void onPlayerPreparing(PlayItem playItem) {
            Log.i("client.impl.p", "onPlayerPreparing: ");
            if (playListeners == null || playListeners.isEmpty()) {
                return;
            }
            for (int i = 0; i < playListeners.size(); i++) {
                try {
                    PlayListener listener = playListeners.get(i);
                    if (listener != null) {
                        listener.onStartPrepare(currentMusic);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void onPlayerPlaying(PlayItem playItem) {
            Log.i("client.impl.p", "onPlayerPlaying: ");
            // The type comes from the player's current item rather than from the callback
            // argument.
            String infoType = String.valueOf(PlayerManager.getInstance().getCurPlayItem().getType());
            // Replaces currentMusic on every playing callback; the transform hook is applied
            // afterwards, and its result is what listeners and getCurrentMusic see.
            currentMusic = ClientMusicConverter.playItemToMusic(infoType, playItem);
            currentMusic = convertMusic(currentMusic);
            Log.i("client.impl.p", "music pic url = " + currentMusic.localPicUri + ", name = " + currentMusic.audioName);
            if (playListeners == null || playListeners.isEmpty()) {
                return;
            }
            Log.i("client.impl.p", "onPlayerPlaying: mPlayListeners.size() = " + playListeners.size());
            for (int i = 0; i < playListeners.size(); i++) {
                try {
                    PlayListener listener = playListeners.get(i);
                    if (listener != null) {
                        // Each listener gets two calls for the same Music, onPlaying first and
                        // then onPlayMusic.
                        listener.onPlaying(currentMusic);
                        listener.onPlayMusic(currentMusic);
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
                    PlayListener listener = playListeners.get(i);
                    if (listener != null) {
                        listener.onPause(currentMusic);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void onIdle(PlayItem playItem) {

        }

        @Override
        public void onProgress(PlayItem playItem, long current, long duration) {
            Log.i("client.impl.p", "onProgress: " + current);
            long progress = current;
            if (progressCorrector != null) {
                // The correction hook maps the raw position; only the corrected value is stored
                // and sent to listeners, while duration is passed through unchanged.
                progress = progressCorrector.mapLong(progress);
                Log.i("client.impl.p", "onProgress correct: " + progress);
            }
            lastProgress = progress;
            if (currentMusic != null) {
                currentMusic.progress = progress;
                currentMusic.duration = duration;
            }
            if (playListeners == null || playListeners.isEmpty()) {
                return;
            }
            for (int i = 0; i < playListeners.size(); i++) {
                try {
                    PlayListener listener = playListeners.get(i);
                    if (listener != null) {
                        listener.onProgress(currentMusic, progress);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void onPlayerFailed(PlayItem playItem, int extra, int extra2) {
            Log.i("client.impl.p", "onPlayerFailed: ");
            if (playListeners == null || playListeners.isEmpty()) {
                return;
            }
            for (int i = 0; i < playListeners.size(); i++) {
                try {
                    // Failures are reported with the fixed code -1; the player's extra values are
                    // not forwarded.
                    playListeners.get(i).onError(new ErrorInfo(-1));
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
                    PlayListener listener = playListeners.get(i);
                    if (listener != null) {
                        listener.onCompleted();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    };

    /**
     * Focus gain reports PLAYING or PAUSED depending on whether the player is actually playing;
     * any other focus value always reports PAUSED and passes that focus value through. For
     * example, audioFocus = AUDIOFOCUS_LOSS_TRANSIENT gives PAUSED with that same value.
     */
    protected void notifyPlayState(int audioFocus) {
        Log.i("client.impl.p", "onPlayStateChange: listener size：" + playListeners.size());
        for (int i = 0; i < playListeners.size(); i++) {
            try {
                PlayListener listener = playListeners.get(i);
                if (listener != null) {
                    if (audioFocus == AudioManager.AUDIOFOCUS_GAIN) {
                        if (PlayerManager.getInstance().isPlaying()) {
                            Log.i("client.impl.p", "onPlayStateChange: PLAYING, focus gain");
                            listener.onPlayStateChange(PlayState.PLAYING, AudioManager.AUDIOFOCUS_GAIN, currentMusic);
                        } else {
                            Log.i("client.impl.p", "onPlayStateChange: PAUSED, focus gain");
                            listener.onPlayStateChange(PlayState.PAUSED, AudioManager.AUDIOFOCUS_GAIN, currentMusic);
                        }
                    } else {
                        Log.i("client.impl.p", "onPlayStateChange: PAUSED, focus loss");
                        listener.onPlayStateChange(PlayState.PAUSED, audioFocus, currentMusic);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Registers the state callback at once if the player is ready; otherwise it waits for init
     * through playerInitListener and starts init with the stored context.
     */
    private void initPlayer() {
        boolean isInitSuccess = PlayerManager.getInstance().isPlayerInitSuccess();
        Log.i("client.impl.p", "initPlayer isInitSuccess = " + isInitSuccess);
        if (isInitSuccess) {
            PlayerManager.getInstance().addPlayControlStateCallback(playStateListener);
        } else {
            PlayerManager.getInstance().addPlayerInitComplete(playerInitListener);
            PlayerManager.getInstance().init(context);
        }
        transformer = FlavorImplLoader.newImpl("IKLDataChangeImpl");
    }

    /**
     * Decision order when initialised: request focus and report, then unpause an existing playable
     * item, else let the business hook start playback, else load history when online, else run the
     * offline retry hook.
     */
    public void resume() {
        boolean isInitSuccess = PlayerManager.getInstance().isPlayerInitSuccess();
        Log.i("client.impl.p", "resume isInitSuccess = " + isInitSuccess);
        if (isInitSuccess) {
            PlayerManager.getInstance().requestAudioFocus();
            ReportManager.reportTriple("2", "2", null);
            if (PlayerManagerHelper.getInstance().hasPlayableItem()) {
                boolean isPlaying = PlayerManager.getInstance().isPlaying();
                Log.i("client.impl.p", "resume isPlaying = " + isPlaying);
                if (!isPlaying) {
                    // Only called when not already playing, so resume does not toggle a playing
                    // item into pause.
                    PlayerManagerHelper.getInstance().togglePlayPause(true);
                }
            } else {
                // play per biz logic
                if (playerService != null
                        && playerService.accept(context)) {
                    return;
                }
                // play history default
                if (NetworkUtil.isNetworkAvailable(AppDelegate.getInstance().getApplication())) {
                    HomeDataManager.getInstance().loadHistory();
                } else {
                    Log.i("client.impl.p", "resume no network!");
                    if (playRetry != null) {
                        playRetry.run();
                    }
                }
            }
        } else {
            // Deferred: playerInitListener calls resume again after init, when this branch no
            // longer applies.
            pendingAction.action = "play";
            focusPending = true;
        }
    }

    private IPlayerInitCompleteListener playerInitListener = new IPlayerInitCompleteListener() {
        @Override
        public void onPlayerInitComplete(boolean isCreator) {
            try {
                // Removes itself first so later init notifications do not register the state
                // callback again or replay the pending action.
                PlayerManager.getInstance().removePlayerInitComplete(this);
            } catch (Exception e) {
                e.printStackTrace();
            }
            PlayerManager.getInstance().addPlayControlStateCallback(playStateListener);

            if (focusPending) {
                focusPending = false;
                PlayerManager.getInstance().requestAudioFocus();
            }
            Log.i("client.impl.p", "onPlayerInitComplete doAction = " + pendingAction.action);
            if ("play".equals(pendingAction.action)) {
                // The re-entrant resume now sees the player initialised; the action is cleared
                // afterwards in both cases so it runs at most once.
                resume();
            }
            pendingAction.action = null;
        }
    };

    /**
     * play starts through startPlay and playQueued through playById; both share the same broadcast
     * and notification handling.
     */
    public void play(PlayParam playParam) {
        playInternal(playParam, false);
    }

    public void playQueued(PlayParam playParam) {
        playInternal(playParam, true);
    }

    private void playInternal(PlayParam playParam, boolean fromQueue) {
        Log.i("client.impl.p", "play: playParam=" + playParam);
        // For type 11 the broadcast is registered with the helper before playback so it has an id,
        // image and name. The name is name plus two spaces plus subName, or name plus three spaces
        // when subName is empty.
        if (11 == playParam.type) {
            BroadcastRadioSimpleData broadcastRadioSimpleData = new BroadcastRadioSimpleData();
            broadcastRadioSimpleData.setBroadcastId(Long.valueOf(playParam.id));
            broadcastRadioSimpleData.setImg(playParam.img);
            if (!TextUtils.isEmpty(playParam.subName)) {
                broadcastRadioSimpleData.setName(playParam.name + "  " + playParam.subName);
            } else {
                broadcastRadioSimpleData.setName(playParam.name + "   ");
            }
            PlayerManagerHelper.getInstance().addBroadcast(broadcastRadioSimpleData);
        }
        ReportManager.reportTriple("2", "2", null);
        if (fromQueue) {
            PlayerManagerHelper.getInstance().playById(String.valueOf(playParam.id), playParam.type);
        } else {
            PlayerManagerHelper.getInstance().startPlay(String.valueOf(playParam.id), playParam.type);
        }
        // Listeners are told PLAYING with focus value 2 immediately, before any playing callback,
        // so currentMusic here is still the previously reported item or null.
        for (int i = 0; i < playListeners.size(); i++) {
            try {
                PlayListener listener = playListeners.get(i);
                if (null != listener) {
                    Log.i("client.impl.p", "onPlayStateChange: PLAYING, clientsdk operation");
                    listener.onPlayStateChange(PlayState.PLAYING, 2, currentMusic);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void playAt(List<PlayParam> playParams, int position) {
        // Returns when the list is empty or position is past the end. Example: size 3 gives last
        // index 2, so position 3 returns and position 2 plays the third entry.
        if (CollectionUtils.isEmpty(playParams) || (playParams.size() - 1) < position) {
            return;
        }
        play(playParams.get(position));
    }

    public void pause() {
        ReportManager.reportTriple("1", "2", null);
        PlayerManagerHelper.getInstance().pause(true);
        for (int i = 0; i < playListeners.size(); i++) {
            try {
                PlayListener listener = playListeners.get(i);
                if (null != listener) {
                    Log.i("client.impl.p", "onPlayStateChange: PAUSED, clientsdk operation");
                    // Same immediate notice as playInternal, with PAUSED and focus value 2 and the
                    // last known currentMusic.
                    listener.onPlayStateChange(PlayState.PAUSED, 2, currentMusic);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void stop() {
        // Unregisters the audio-focus listener field before stopping the player.
        PlayerCustomizeManager.getInstance().unregisterAudioStateChangedByAudioFocusListener(audioFocusListener);
        PlayerManager.getInstance().stop();
    }

    @Override
    public void setFocusPending(boolean pending) {
        focusPending = pending;
    }

    public void skipNext() {
        if (PlayerManagerHelper.getInstance().hasNextItem()) {
            ReportManager.reportTriple("4", "2", null);
            ReportManager.reportFlag("2", true);
            PlayerManagerHelper.getInstance().playNext(true);
        } else {
            // At the end of the list only a toast is shown, posted to the UI thread; no report is
            // sent.
            UIThreadUtil.runUIThread(()-> ToastUtil.showTextRes(context, R.string.is_last_one_warning_str));
        }
    }

    public void skipPrevious() {
        if (PlayerManagerHelper.getInstance().hasPreItem()) {
            ReportManager.reportTriple("3", "2", null);
            ReportManager.reportFlag("2", true);
            // Unlike skipNext, the previous-item request is posted to the main-looper handler
            // rather than run on the calling thread.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    PlayerManagerHelper.getInstance().playPrevious(true);
                }
            });
        } else {
            UIThreadUtil.runUIThread(()-> ToastUtil.showTextRes(context, R.string.is_first_one_warning_str));
        }
    }

    public int getPlayMode() {
        // 1 when the helper reports a non-ad item playing, otherwise 0.
        return PlayerManagerHelper.getInstance().isPlayingNonAd() ? 1 : 0;
    }

    public long getProgress() {
        return lastProgress;
    }

    public void moveToPrevious(int distance) {
        PlayerManagerHelper.getInstance().seekForward();
    }

    public void moveToNext(int distance) {
        PlayerManagerHelper.getInstance().seekBackward();
    }

    public boolean hasPrevious() {
        return PlayerManagerHelper.getInstance().hasPreItem();
    }

    public boolean hasNext() {
        return PlayerManagerHelper.getInstance().hasNextItem();
    }

    @Override
    public PlayParam getPlayParam() {
        PlayParam playParam = new PlayParam();
        // Only id and type are filled; the id comes from the current album and the type from the
        // player's current item.
        playParam.id = PlayerHelper.getCurrentAlbumId();
        playParam.type = PlayerManager.getInstance().getCurPlayItem().getType();
        return playParam;
    }

    public void registerPlayListener(PlayListener listener) {
        Log.i("client.impl.p", "registerPlayListener------>" + listener);
        if (listener == null) {
            return;
        }

        // 防止同一个listener重复注册
        for (int i = playListeners.size() - 1; i >= 0; i--) {
            PlayListener playListener = playListeners.get(i);
            if (listener.asBinder() == playListener.asBinder()) {
                Log.i("client.impl.p", "registerPlayListener------>return");
                return;
            }
        }
        playListeners.add(listener);
        // Adds the player state callback again on each new registration.
        PlayerManager.getInstance().addPlayControlStateCallback(playStateListener);

        // 注册listener时，如果正在播放，则马上通知注册者播放的信息
        if (PlayerManager.getInstance().isPlaying()) {
            Music curMusic = getCurrentMusic();
            try {
                listener.onPlayMusic(curMusic);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void unregisterPlayListener(PlayListener listener) {
        Log.i("client.impl.p", "unregisterPlayListener------>" + listener);
        // Removal matches by binder, like registration.
        for (int i = playListeners.size() - 1; i >= 0; i--) {
            if (listener != null && listener.asBinder() == playListeners.get(i).asBinder()) {
                playListeners.remove(i);
            }
        }
    }

    public Music getCurrentMusic() {
        Music music;
        if (currentMusic != null) {
            // Returns the stored object itself, so later onProgress updates also show up in the
            // Music the caller holds.
            music = currentMusic;
        } else {
            PlayItem playItem = PlayerManager.getInstance().getCurPlayItem();
            // Before any playing callback the Music is built from the player's current item; no
            // item, or an item of the invalid type, gives null.
            if (playItem == null || playItem.getType() == PlayerConstants.RESOURCES_TYPE_INVALID) {
                return null;
            }
            music = new Music();
            music.audioId = playItem.getAudioId();
            music.audioName = playItem.getTitle();
            music.albumId = PlayerHelper.getCurrentAlbumId();
            music.albumName = playItem.getAlbumTitle();
            music.type = playItem.getType();
            // Uses the last corrected position, since the play item here supplies no progress
            // value.
            music.progress = lastProgress;
            music.duration = playItem.getDuration();
            music.picUrl = PlayerManagerHelper.getInstance().getCoverUrl(playItem);
            music.localPicUri = ImageUrlUtils.getLocalPicPath(music.picUrl);
        }
        return music;
    }

    private Music convertMusic(Music music) {
        // Without the transform hook the Music is returned unchanged.
        if (transformer != null) {
            return transformer.transform(music);
        }
        return music;
    }

    static class PendingAction {
        String action;
    }
}
