/*
 * Holds live-show state in one lazily created instance: the current and selected show, a live
 * status, an error status, and the recording and preview state of a user's voice clip.
 * loopLiveStatus asks the presenter for show info and listener count, then posts itself again
 * through an internal Handler every 30 seconds until stopLoop. A recording moves through
 * startRecordWhenReady or startRecord, then stopRecord, then an optional preview with startListen
 * and stopListen. Each step sets an Observable status that goes to every registered observer.
 * stopTrackingOptionally can also restore the last played radio on a background thread.
 */
package com.pelvolio.kradio.live.player;

import android.media.MediaPlayer;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.util.Log;

import com.pelvolio.kradio.common.history.HistoryItem2;
import com.pelvolio.kradio.history.HistoryManager;
import com.pelvolio.kradio.history.db.manager.SongHistoryManager;
import com.pelvolio.kradio.k_pelvolio.home.player.PlayerHelper;
import com.pelvolio.kradio.lib.base.AppDelegate;
import com.pelvolio.kradio.lib.base.callback.ChainHandler;
import com.pelvolio.kradio.lib.base.callback.recorder.AudioRecorderInterface;
import com.pelvolio.kradio.lib.utils.FlavorImplLoader;
import com.pelvolio.kradio.lib.utils.StringUtils;
import com.pelvolio.kradio.live.FallbackAudioRecorder;
import com.pelvolio.kradio.live.LiveStreamController;
import com.pelvolio.kradio.live.mvp.HomeLivePresenter;
import com.pelvolio.kradio.player.bean.BroadcastRadioSimpleData;
import com.pelvolio.kradio.player.playback.PlayerManagerHelper;
import com.pelvolio.opensdk.api.live.model.LiveInfoDetail;
import com.pelvolio.opensdk.api.music.qq.model.Song;
import com.pelvolio.opensdk.player.logic.model.item.model.PlayItem;
import com.pelvolio.opensdk.player.logic.playlist.util.PlayListUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.util.Observable;
import java.util.Observer;

/**
 * 直播状态管理器
 * 提供当前班次信息、当前播放班次信息、直播状态、录音状态和文件、自定义直播出错等功能
 */
public class LiveManager {

    /**
     * The only message code the polling handler uses. Removing it cancels the pending refresh.
     */
    private static final int MESSAGE_REFRESH_LIVE_STATUS = 0x01;

    /**
     * Public Music folder on shared storage. Nothing in this class writes to it, because
     * recordings go to the path the recorder reports.
     */
    public static final File recordDirectory = new File(
        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC),
        "K-Radio-Record");

    private HomeLivePresenter presenter;
    private LiveInfoDetail currentLiveInfo;

    private LiveStatus liveStatus = LiveStatus.UNKNOWN;
    private ErrorStatus errorStatus = ErrorStatus.NO_ERROR;

    /**
     * The no-argument Handler constructor binds to the looper of the thread that first builds the
     * instance, so that thread must have a looper.
     */
    private LiveStatusHandler handler = new LiveStatusHandler();

    private LiveInfoDetail selectedLiveInfo;
    /**
     * Starts at IDLE and notifies observers every time it is set.
     */
    private LiveManagerStatusObservable recorderStatus = new LiveManagerStatusObservable(RecorderStatus.IDLE);

    /**
     * The start time comes from elapsedRealtime, so the duration in milliseconds does not change
     * when the wall clock is changed.
     */
    private long recordStartTime;
    private int recordDuration;
    private String recordPath;

    private MediaPlayer player;

    private AudioRecorderInterface recorderInterface;
    private ChainHandler audioRecorder;
    private LiveStreamController liveController;

    private LiveManager() {
        // Looks up a flavor-specific recorder chain by class name. When the chain is missing, or
        // gives no config, the fallback recorder is used, so recorderInterface is set on every
        // path. liveController is created only when the chain exists, so start/stopLiveService do
        // nothing otherwise.
        audioRecorder = (ChainHandler) FlavorImplLoader.newImpl("KRadioAudioRecorderImpl");
        if (audioRecorder != null) {
            liveController = new LiveStreamController();
            audioRecorder.handleChain(AppDelegate.getInstance().getApplication());
            // The chain's stop callback is set to a listener that does nothing.
            audioRecorder.setListener(new ChainHandler.ChainListener() {
                @Override
                public void onStop(AudioRecorderInterface recorderInterface) {

                }
            });
            AudioRecorderInterface config = audioRecorder.getConfig();
            if (config != null) {
                recorderInterface = config;
            } else {
                recorderInterface = new FallbackAudioRecorder();
            }
        } else {
            recorderInterface = new FallbackAudioRecorder();
        }
    }

    /**
     * The holder delays construction until the first getInstance call. Class initialization then
     * runs it only once, even across threads.
     */
    private static final class LiveManagerHolder {
        private static final LiveManager instance = new LiveManager();
    }

    public static LiveManager getInstance() {
        return LiveManagerHolder.instance;
    }

    public void setPresenter(HomeLivePresenter presenter) {
        this.presenter = presenter;
    }

    public LiveStatus getLiveStatus() {
        return liveStatus;
    }

    public void setLiveStatus(LiveStatus status) {
        this.liveStatus = status;
    }

    public LiveInfoDetail getCurrentLiveInfo() {
        return currentLiveInfo;
    }

    public void setCurrentLiveInfo(LiveInfoDetail liveInfoDetail) {
        this.currentLiveInfo = liveInfoDetail;
    }

    public LiveInfoDetail getSelectedLiveInfo() {
        return selectedLiveInfo;
    }

    public void setSelectedLiveInfo(LiveInfoDetail liveInfoDetail) {
        this.selectedLiveInfo = liveInfoDetail;
    }

    public void setErrorStatus(ErrorStatus status) {
        this.errorStatus = status;
    }

    public void refreshLiveStatus() {
        loopLiveStatus(0);
    }

    /**
     * A nonzero programId is loaded directly. 0 means reuse the current show's id, and with no
     * current show only a log line is written. presenter must be set before this is called, or it
     * throws.
     */
    public void loopLiveStatus(long programId) {
        if (programId != 0) {
            presenter.loadShowingInfo(programId);
        } else {
            if (currentLiveInfo != null) {
                presenter.loadShowingInfo(currentLiveInfo.getProgramId());
            } else {
                Log.i("LiveManager", "loopLiveStatus: ERROR PROGRAM ID");
            }
        }

        if (currentLiveInfo != null) {
            presenter.fetchListenerNumber();
        }

        // Clearing the queued message before posting keeps at most one refresh pending, so
        // repeated calls restart the 30-second timer rather than adding more polls.
        if (handler.hasMessages(MESSAGE_REFRESH_LIVE_STATUS)) {
            handler.removeMessages(MESSAGE_REFRESH_LIVE_STATUS);
        }

        // 1000 * 30 ms is 30 seconds. The handler then calls refreshLiveStatus, which calls back
        // here with 0 and so forms the loop.
        handler.sendEmptyMessageDelayed(MESSAGE_REFRESH_LIVE_STATUS,
            1000 * 30);
    }

    /**
     * Cancels only the queued refresh; a presenter request already sent is not undone.
     */
    public void stopLoop() {
        handler.removeMessages(MESSAGE_REFRESH_LIVE_STATUS);
    }

    public void startRecordWhenReady() {
        //录音应该启动成功后在开始录制。
        //为了兼容最新的和老的录音库，此处判断录音库是否在使用最新的
        //ChainHandler（连接录音库）
        //如果存在录音库，则判断录音库是否启动完成
        //如果不存在录音库，则直接使用fallback的录音库开始录制
        if (audioRecorder != null) {
            // If continueChain returns false, no recording starts and the status stays as it was.
            if (audioRecorder.continueChain()) {
                startRecord();
            }
        } else {
            startRecord();
        }
    }

    /**
     * The start time and file path are stored right after start so that stopRecord can compute the
     * duration and return the path. The method always returns null. The constructor always sets
     * recorderInterface, so the IDLE branch is not reached.
     */
    public String startRecord() {
        Log.i("LiveManager", "startRecord");
        if (recorderInterface != null) {
            recorderInterface.start();
            recordStartTime = SystemClock.elapsedRealtime();
            recordPath = recorderInterface.getFilePath();
            recorderStatus.setStatus(RecorderStatus.RECORDING);

            Log.i("LiveManager", "mKradioRecorderInterface startRecord");
        } else {
            recorderStatus.setStatus(RecorderStatus.IDLE);
        }
        return null;
    }

    public String stopAndKeepRecord() {
        return stopRecord(false);
    }

    /**
     * Returns null if the recorder reports failure or isCancel is true. Returns the text
     * too_short, and deletes the file, if the clip lasted 1000 ms or less. Otherwise returns the
     * file path and sets FINISHED. Example: start at 5000 and stop at 5800 elapsed ms gives 800,
     * so too_short.
     */
    public String stopRecord(boolean isCancel) {
        Log.i("LiveManager", "stopRecord");
        if (audioRecorder != null) {
            // The chain is cancelled before stopping, whether or not recording had begun.
            audioRecorder.cancelChain();
        }
        boolean status = false;
        if (recorderInterface != null) {
            status = recorderInterface.stop();
            // The duration is measured even when stop reports failure.
            recordDuration = (int) (SystemClock.elapsedRealtime() - recordStartTime);

            Log.i("LiveManager", "mKradioRecorderInterface stopRecord");
        }

        Log.i("LiveManager", "mKradioRecorderInterface stopRecord status:" + status);

        if (!status) {
            recorderStatus.setStatus(RecorderStatus.IDLE);
            return null;
        }

        if (isCancel) {
            // cancelRecord sets IDLE and deletes the file, so observers see no CANCEL on this
            // path.
            cancelRecord();
            return null;
        }
        if (recordDuration <= 1000) {
            // Observers get CANCEL first and then IDLE from cancelRecord.
            recorderStatus.setStatus(RecorderStatus.CANCEL);
            cancelRecord();
            return "too_short";
        } else {
            recorderStatus.setStatus(RecorderStatus.FINISHED);
            return recordPath;
        }
    }

    public int getRecordDuration() {
        return recordDuration;
    }

    /**
     * Each of these predicates compares the current status with one value. CANCEL has no
     * predicate.
     */
    public boolean isRecording() {
        return recorderStatus.getStatus() == RecorderStatus.RECORDING;
    }

    public boolean isListening() {
        return recorderStatus.getStatus() == RecorderStatus.LISTENING;
    }

    public boolean isFinished() {
        return recorderStatus.getStatus() == RecorderStatus.FINISHED;
    }

    public boolean isListened() {
        return recorderStatus.getStatus() == RecorderStatus.LISTENED;
    }

    public boolean isIdle() {
        return recorderStatus.getStatus() == RecorderStatus.IDLE;
    }

    public boolean isUploading() {
        return recorderStatus.getStatus() == RecorderStatus.UPLOADING;
    }

    public boolean isUploaded() {
        return recorderStatus.getStatus() == RecorderStatus.UPLOADED;
    }

    /**
     * Plays the last recording as a preview. Any earlier player is released, and preparation runs
     * asynchronously. The status becomes LISTENING once prepared and LISTENED at the end, where
     * playback through PlayerManagerHelper is started again.
     */
    public void startListen() {
        Log.w("LiveManager", "listen");
        if (player != null) {
            player.release();
        }
        player = new MediaPlayer();
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                mp.release();
                player = null;
                recorderStatus.setStatus(RecorderStatus.LISTENED);

                PlayerManagerHelper.getInstance().play(true);
            }
        });
        player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                recorderStatus.setStatus(RecorderStatus.LISTENING);
                mp.start();
            }
        });
        try {
            player.setDataSource(recordPath);
            player.prepareAsync();
        } catch (IOException e) {
            Log.w("LiveManager", "listen", e);
            player.release();
            player = null;
        } catch (IllegalStateException e) {
            e.printStackTrace();
            player.release();
            player = null;
        }
    }

    public String getRecordPath() {
        return recordPath;
    }

    public void stopListen() {
        Log.w("LiveManager", "stopListen");
        // Only a playing player is stopped. A player still preparing is released and the status
        // does not change.
        if (player != null) {
            // isPlaying is read before release because a released MediaPlayer cannot be queried.
            boolean wasPlaying = player.isPlaying();
            if (wasPlaying) {
                player.stop();
            }
            player.release();
            player = null;
            if (wasPlaying) {
                recorderStatus.setStatus(RecorderStatus.LISTENED);
            }
        }
    }

    /**
     * The preview player is released before its file is deleted. recordPath itself is kept.
     */
    public void cancelRecord() {
        stopListen();
        recorderStatus.setStatus(RecorderStatus.IDLE);
        deleteRecordFile();
    }

    public void deleteRecordFile() {
        // A null path or a missing file is ignored, and the result of delete is not checked.
        if (recordPath == null) {
            return;
        }

        File file = new File(recordPath);
        if (file.exists()) {
            file.delete();
        }
    }

    public void setRecorderStatus(RecorderStatus status) {
        recorderStatus.setStatus(status);
    }

    public void addRecorderObserver(Observer observer) {
        recorderStatus.addObserver(observer);
    }

    /**
     * The current and selected shows, the recording file and the polling timer are left as they
     * are.
     */
    public void reset() {
        setLiveStatus(LiveStatus.UNKNOWN);
        setErrorStatus(ErrorStatus.NO_ERROR);
        recorderStatus.setStatus(RecorderStatus.IDLE);
    }

    public void removeRecorderObserver(Observer observer) {
        recorderStatus.deleteObserver(observer);
    }

    public void stopTracking() {
        stopTrackingOptionally(false);
    }

    /**
     * With isSync true the latest history entry is also replayed; with false only polling stops.
     */
    public void stopTrackingOptionally(boolean isSync) {
        stopLoop();  // 停止直播状态定时查询
        if (isSync) {
            syncPlaybackHistory();  // 恢复最后一次播放记录
        }
    }

    /**
     * Reads history on the IO scheduler and delivers the result on the main thread. A radio entry
     * is emitted unless a song was played after it. A later song, or only a song, completes
     * without playing. No history at all raises an error, which the error consumer ignores.
     * Example: radio at 100 and song at 200 completes; song at 50 emits the radio.
     */
    private void syncPlaybackHistory() {
        // 简单粗暴获取最后一次播放记录
        io.reactivex.Observable
            .create(new ObservableOnSubscribe<HistoryItem2>() {
                @Override
                public void subscribe(ObservableEmitter<HistoryItem2> emitter) throws Exception {
                    HistoryItem2 historyItem2 = HistoryManager.getInstance().getLatestHistory();  // 最后播放电台信息
                    Song lastSong = SongHistoryManager.getInstance().getLastSong();  // 上一次播放的音乐

                    if (historyItem2 != null) {
                        if (lastSong != null && lastSong.getTimestamps() > historyItem2.getTimeStamp()) {
                            emitter.onComplete();
                        } else {
                            emitter.onNext(historyItem2);
                        }
                    } else {
                        if (lastSong != null) {
                            emitter.onComplete();
                        } else {
                            emitter.onError(new Exception("HistoryItem is null"));
                        }
                    }
                }
            })
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Consumer<HistoryItem2>() {
                @Override
                public void accept(HistoryItem2 item) throws Exception {
                    // When the type is the text 11, the entry is also added as a broadcast before
                    // playing. getRadioId must parse as a long, otherwise the exception goes to
                    // the error consumer.
                    if (StringUtils.isEqual(String.valueOf(11), item.getType())) {
                        BroadcastRadioSimpleData broadcastRadioSimpleData = new BroadcastRadioSimpleData();
                        broadcastRadioSimpleData.setBroadcastId(Long.valueOf(item.getRadioId()));
                        broadcastRadioSimpleData.setImg(item.getPicUrl());
                        broadcastRadioSimpleData.setName(item.getRadioTitle());
                        PlayerManagerHelper.getInstance().addBroadcast(broadcastRadioSimpleData);
                    }
                    PlayerHelper.playHistory(item);
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {

                }
            }, new Action() {
                @Override
                public void run() throws Exception {

                }
            });
    }

    /**
     * Converts the show to a play item and sets livingLocation to 1 in the item's cache map.
     */
    public PlayItem createLivePlayItem(LiveInfoDetail liveInfo) {
        PlayItem pi = PlayListUtils.liveInfoToPlayItem(liveInfo);
        pi.addMapCacheData("livingLocation", "1");
        return pi;
    }

    public void stopLiveService() {
        if (liveController != null) {
            liveController.stopService();
        }
    }

    public void startLiveService() {
        if (liveController != null) {
            liveController.startService();
        }
    }

    /**
     * java.util.Observable notifies only after setChanged, so every setStatus reaches observers on
     * the calling thread, even when the value has not changed.
     */
    public class LiveManagerStatusObservable extends Observable {

        private RecorderStatus status;

        LiveManagerStatusObservable(RecorderStatus status) {
            this.status = status;
        }

        public void setStatus(RecorderStatus status) {
            Log.i("LiveManager", "setRecorderStatus: " + status);
            this.status = status;
            setChanged();
            notifyObservers(this.status);
        }

        public RecorderStatus getStatus() {
            return status;
        }
    }

    private class LiveStatusHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            // A refresh runs only while a presenter and a current show exist. Otherwise nothing is
            // posted again and the loop ends.
            if (msg.what == MESSAGE_REFRESH_LIVE_STATUS) {
                if (presenter != null && currentLiveInfo != null) {
                    refreshLiveStatus();
                }
            }
        }
    }
}
