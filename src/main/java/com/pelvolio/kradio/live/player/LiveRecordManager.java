/*
 * Coordinates a live show's status polling and the listener's voice recording through one shared
 * instance. Polling asks the presenter for show info and the listener count, then schedules a
 * handler message 30 seconds later that repeats while a presenter and current live info are set.
 * Recording uses a recorder chosen at construction: the loaded store holder's store, or otherwise
 * an AudioRecorder. Start, stop, listen and discard move a RecorderStatus through an observable
 * that notifies observers on every change, while the file path and duration are kept for playback.
 * Stopping polling with sync replays the latest history item.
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
import com.pelvolio.kradio.lib.base.interfaces.StoreHolder;
import com.pelvolio.kradio.lib.base.state.StateProvider;
import com.pelvolio.kradio.lib.utils.FlavorImplLoader;
import com.pelvolio.kradio.lib.utils.StringUtils;
import com.pelvolio.kradio.live.AudioRecorder;
import com.pelvolio.kradio.live.LiveRecordHelper;
import com.pelvolio.kradio.live.mvp.HomeLivePresenter;
import com.pelvolio.kradio.player.bean.BroadcastRadioSimpleData;
import com.pelvolio.kradio.player.playback.PlayerManagerHelper;
import com.pelvolio.opensdk.api.live.model.LiveInfoDetail;
import com.pelvolio.opensdk.api.music.qq.model.Song;
import com.pelvolio.opensdk.player.logic.model.item.model.PlayItem;
import com.pelvolio.opensdk.player.logic.playlist.util.PlayListUtils;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.io.File;
import java.io.IOException;
import java.util.Observable;
import java.util.Observer;

public class LiveRecordManager {
    public static final File RECORD_DIR = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC), "K-Radio-Record");
    private LiveInfoDetail currentLiveInfo;
    /**
     * Milliseconds from startRecord to the last stopRecord, taken from elapsedRealtime so wall
     * clock changes do not affect it.
     */
    private int durationMs;
    private MediaPlayer mediaPlayer;
    private LiveInfoDetail pendingLiveInfo;
    private HomeLivePresenter presenter;
    private String recordPath;
    private long startTime;
    private LiveStatus liveStatus = LiveStatus.UNKNOWN;
    private ErrorStatus errorStatus = ErrorStatus.NO_ERROR;
    /**
     * A Handler built with no looper argument binds to the looper of the thread that creates this
     * instance, so getInstance must first run on a thread that has one.
     */
    private PollHandler pollHandler = new PollHandler();
    /**
     * Starts at IDLE; every status change goes through this observable so that observers see it.
     */
    private RecorderStatusObservable statusObservable = new RecorderStatusObservable(RecorderStatus.IDLE);
    private StateProvider recorderInterface = null;
    /**
     * Can be null, and the constructor and recording methods branch on that.
     */
    private StoreHolder audioRecorder = (StoreHolder) FlavorImplLoader.newImpl("KRadioAudioRecorderImpl");
    private LiveRecordHelper controlListener = null;

    private static final class LiveRecordManagerHolder {
        private static final LiveRecordManager INSTANCE = new LiveRecordManager();

        private LiveRecordManagerHolder() {
        }
    }

    public static LiveRecordManager getInstance() {
        return LiveRecordManagerHolder.INSTANCE;
    }

    /**
     * When a store holder exists, it gets the application and empty options, and its store becomes
     * the recorder. If that store is null, or there is no holder, an AudioRecorder is used, so
     * recorderInterface is set on every path. controlListener is only created when a holder
     * exists.
     */
    private LiveRecordManager() {
        if (this.audioRecorder != null) {
            this.controlListener = new LiveRecordHelper();
            this.audioRecorder.test(AppDelegate.getInstance().getApplication());
            this.audioRecorder.setStore(new StoreHolder.StoreOptions() {
            });
            StateProvider stateProvider = this.audioRecorder.getStore();
            if (stateProvider != null) {
                this.recorderInterface = stateProvider;
                return;
            } else {
                this.recorderInterface = new AudioRecorder();
                return;
            }
        }
        this.recorderInterface = new AudioRecorder();
    }

    public void setPresenter(HomeLivePresenter homeLivePresenter) {
        this.presenter = homeLivePresenter;
    }

    public LiveStatus getLiveStatus() {
        return this.liveStatus;
    }

    public void setLiveStatus(LiveStatus liveStatus) {
        this.liveStatus = liveStatus;
    }

    public LiveInfoDetail getCurrentLiveInfo() {
        return this.currentLiveInfo;
    }

    public void setCurrentLiveInfo(LiveInfoDetail liveInfoDetail) {
        this.currentLiveInfo = liveInfoDetail;
    }

    public LiveInfoDetail getPendingLiveInfo() {
        return this.pendingLiveInfo;
    }

    public void setPendingLiveInfo(LiveInfoDetail liveInfoDetail) {
        this.pendingLiveInfo = liveInfoDetail;
    }

    public void setErrorStatus(ErrorStatus errorStatus) {
        this.errorStatus = errorStatus;
    }

    public void startPolling() {
        pollLiveStatus(0L);
    }

    /**
     * A non-zero programId takes precedence over the current live info's program id; with neither,
     * only a log line is written. The listener count is fetched only when current live info
     * exists. The presenter must be set before this is called, since it is used without a null
     * check.
     */
    public void pollLiveStatus(long programId) {
        if (programId != 0) {
            this.presenter.loadShowingInfo(programId);
        } else if (this.currentLiveInfo != null) {
            this.presenter.loadShowingInfo(this.currentLiveInfo.getProgramId());
        } else {
            Log.i("LiveManager", "loopLiveStatus: ERROR PROGRAM ID");
        }
        if (this.currentLiveInfo != null) {
            this.presenter.fetchListenerNumber();
        }
        // Dropping a pending poll first leaves only one scheduled. For example, two calls 10 s
        // apart leave a single poll due 30 s after the second.
        if (this.pollHandler.hasMessages(1)) {
            this.pollHandler.removeMessages(1);
        }
        this.pollHandler.sendEmptyMessageDelayed(1, 30000L);
    }

    public void stopPolling() {
        this.pollHandler.removeMessages(1);
    }

    /**
     * With a store holder, recording starts only if its check passes; without one, it starts at
     * once.
     */
    public void startRecordWhenReady() {
        if (this.audioRecorder != null) {
            if (this.audioRecorder.check()) {
                startRecord();
                return;
            }
            return;
        }
        startRecord();
    }

    /**
     * Resets the recorder, stamps the start time and takes the file path from the recorder's name.
     * It returns null on both branches. The IDLE branch runs only if recorderInterface is null.
     */
    public String startRecord() {
        Log.i("LiveManager", "startRecord");
        if (this.recorderInterface != null) {
            this.recorderInterface.reset();
            this.startTime = SystemClock.elapsedRealtime();
            this.recordPath = this.recorderInterface.getName();
            this.statusObservable.setStatus(RecorderStatus.RECORDING);
            Log.i("LiveManager", "mKradioRecorderInterface startRecord");
            return null;
        }
        this.statusObservable.setStatus(RecorderStatus.IDLE);
        return null;
    }

    public String finishRecord() {
        return stopRecord(false);
    }

    /**
     * The recorder's readiness picks the outcome. Not ready gives IDLE and null. Discard deletes
     * the file, sets IDLE and returns null. A duration of 1000 ms or less gives CANCEL, then
     * discardRecord sets IDLE, and the call returns "too_short". Anything longer gives FINISHED
     * and the record path. For example, 800 ms returns "too_short", while 1500 ms returns the
     * path.
     */
    public String stopRecord(boolean discard) {
        Log.i("LiveManager", "stopRecord");
        boolean isReady = false;
        if (this.audioRecorder != null) {
            this.audioRecorder.verify();
        }
        if (this.recorderInterface != null) {
            isReady = this.recorderInterface.isReady();
            // The duration is only updated when a recorder exists, and this happens before
            // readiness is checked.
            this.durationMs = (int) (SystemClock.elapsedRealtime() - this.startTime);
            Log.i("LiveManager", "mKradioRecorderInterface stopRecord");
        }
        Log.i("LiveManager", "mKradioRecorderInterface stopRecord status:" + isReady);
        if (!isReady) {
            this.statusObservable.setStatus(RecorderStatus.IDLE);
            return null;
        } else if (discard) {
            discardRecord();
            return null;
        } else if (this.durationMs <= 1000) {
            this.statusObservable.setStatus(RecorderStatus.CANCEL);
            discardRecord();
            return "too_short";
        } else {
            this.statusObservable.setStatus(RecorderStatus.FINISHED);
            return this.recordPath;
        }
    }

    public int getRecordDuration() {
        return this.durationMs;
    }

    public boolean isRecording() {
        return this.statusObservable.getStatus() == RecorderStatus.RECORDING;
    }

    public boolean isListening() {
        return this.statusObservable.getStatus() == RecorderStatus.LISTENING;
    }

    public boolean isFinished() {
        return this.statusObservable.getStatus() == RecorderStatus.FINISHED;
    }

    public boolean isListened() {
        return this.statusObservable.getStatus() == RecorderStatus.LISTENED;
    }

    public boolean isIdle() {
        return this.statusObservable.getStatus() == RecorderStatus.IDLE;
    }

    public boolean isUploading() {
        return this.statusObservable.getStatus() == RecorderStatus.UPLOADING;
    }

    public boolean isUploaded() {
        return this.statusObservable.getStatus() == RecorderStatus.UPLOADED;
    }

    /**
     * Plays the recorded file. The status becomes LISTENING once preparation finishes. On
     * completion the player is released, the status becomes LISTENED and the main player resumes.
     * If setDataSource or prepareAsync throws, the error is only logged and the status stays as it
     * was.
     */
    public void listen() {
        Log.w("LiveManager", "listen");
        this.mediaPlayer = new MediaPlayer();
        this.mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                mediaPlayer.release();
                // Clearing the field keeps stopListen from touching a player that has already been
                // released.
                LiveRecordManager.this.mediaPlayer = null;
                LiveRecordManager.this.statusObservable.setStatus(RecorderStatus.LISTENED);
                PlayerManagerHelper.getInstance().play(true);
            }
        });
        this.mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {
                LiveRecordManager.this.statusObservable.setStatus(RecorderStatus.LISTENING);
                mediaPlayer.start();
            }
        });
        try {
            this.mediaPlayer.setDataSource(this.recordPath);
            this.mediaPlayer.prepareAsync();
        } catch (IOException e) {
            Log.w("LiveManager", "listen", e);
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    public String getRecordPath() {
        return this.recordPath;
    }

    /**
     * Acts only while the player is playing; a player that is paused or still preparing is left
     * untouched.
     */
    public void stopListen() {
        Log.w("LiveManager", "stopListen");
        if (this.mediaPlayer != null && this.mediaPlayer.isPlaying()) {
            this.mediaPlayer.stop();
            this.mediaPlayer.release();
            this.mediaPlayer = null;
            this.statusObservable.setStatus(RecorderStatus.LISTENED);
        }
    }

    /**
     * Stops any playback, sets IDLE and deletes the file at recordPath; recordPath itself keeps
     * its value.
     */
    public void discardRecord() {
        stopListen();
        this.statusObservable.setStatus(RecorderStatus.IDLE);
        deleteRecordFile();
    }

    public void deleteRecordFile() {
        if (this.recordPath == null) {
            return;
        }
        File file = new File(this.recordPath);
        if (file.exists()) {
            file.delete();
        }
    }

    /**
     * Lets callers set states such as UPLOADING or UPLOADED, which no other method here sets.
     */
    public void setRecorderStatus(RecorderStatus recorderStatus) {
        this.statusObservable.setStatus(recorderStatus);
    }

    public void addStatusObserver(Observer observer) {
        this.statusObservable.addObserver(observer);
    }

    /**
     * Resets the live and error state and returns the recorder to IDLE; polling, live info and
     * recordPath are left as they are.
     */
    public void reset() {
        setLiveStatus(LiveStatus.UNKNOWN);
        setErrorStatus(ErrorStatus.NO_ERROR);
        this.statusObservable.setStatus(RecorderStatus.IDLE);
    }

    public void removeStatusObserver(Observer observer) {
        this.statusObservable.deleteObserver(observer);
    }

    public void stopPollingWithoutSync() {
        stopPollingAndSync(false);
    }

    public void stopPollingAndSync(boolean sync) {
        stopPolling();
        if (sync) {
            saveRecordToHistory();
        }
    }

    /**
     * Reads the latest history item and last song on the io scheduler. If the song is newer than
     * the item, or there is a song but no item, the stream completes with nothing to play. If
     * neither exists it errors, and otherwise the item is played on the main thread. The error and
     * completion handlers both do nothing.
     */
    private void saveRecordToHistory() {
        io.reactivex.Observable.create(new ObservableOnSubscribe<HistoryItem2>() {
            @Override
            public void subscribe(ObservableEmitter<HistoryItem2> emitter) throws Exception {
                HistoryItem2 latest = HistoryManager.getInstance().getLatestHistory();
                Song lastSong = SongHistoryManager.getInstance().getLastSong();
                if (latest != null) {
                    if (lastSong != null && lastSong.getTimestamps() > latest.getTimeStamp()) {
                        emitter.onComplete();
                    } else {
                        emitter.onNext(latest);
                    }
                } else if (lastSong != null) {
                    emitter.onComplete();
                } else {
                    emitter.onError(new Exception("HistoryItem is null"));
                }
            }
        }).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new io.reactivex.functions.Consumer<HistoryItem2>() {
            @Override
            public void accept(HistoryItem2 historyItem) throws Exception {
                // Items whose type equals "11" are first added as a broadcast built from their
                // radio id, picture and title, and only then played.
                if (StringUtils.isEqual(String.valueOf(11), historyItem.getType())) {
                    BroadcastRadioSimpleData broadcastRadioSimpleData = new BroadcastRadioSimpleData();
                    broadcastRadioSimpleData.setBroadcastId(Long.valueOf(historyItem.getRadioId()));
                    broadcastRadioSimpleData.setImg(historyItem.getPicUrl());
                    broadcastRadioSimpleData.setName(historyItem.getRadioTitle());
                    PlayerManagerHelper.getInstance().addBroadcast(broadcastRadioSimpleData);
                }
                PlayerHelper.playHistory(historyItem);
            }
        }, new io.reactivex.functions.Consumer<Throwable>() {
            @Override
            public void accept(Throwable th) throws Exception {
            }
        }, new io.reactivex.functions.Action() {
            @Override
            public void run() throws Exception {
            }
        });
    }

    /**
     * Converts the live info to a play item and tags its cache data with "livingLocation" set to
     * "1".
     */
    public PlayItem createPlayItem(LiveInfoDetail liveInfoDetail) {
        PlayItem liveInfoToPlayItem = PlayListUtils.liveInfoToPlayItem(liveInfoDetail);
        liveInfoToPlayItem.addMapCacheData("livingLocation", "1");
        return liveInfoToPlayItem;
    }

    /**
     * Does nothing when no store holder was loaded, since controlListener is only created then.
     */
    public void pausePlaybackForRecord() {
        if (this.controlListener != null) {
            this.controlListener.unregister();
        }
    }

    /**
     * Does nothing when no store holder was loaded, since controlListener is only created in that
     * case.
     */
    public void resumePlaybackAfterRecord() {
        if (this.controlListener != null) {
            this.controlListener.register();
        }
    }

    private class PollHandler extends Handler {
        private PollHandler() {
        }

        /**
         * Repeats only for message 1 while both a presenter and current live info are set;
         * clearing either ends the 30 s cycle after the pending message. startPolling passes 0, so
         * the current live info's program id is used.
         */
        @Override
        public void handleMessage(Message message) {
            if (message.what == 1 && LiveRecordManager.this.presenter != null && LiveRecordManager.this.currentLiveInfo != null) {
                LiveRecordManager.this.startPolling();
            }
        }
    }

    public class RecorderStatusObservable extends Observable {
        private RecorderStatus status;

        RecorderStatusObservable(RecorderStatus recorderStatus) {
            this.status = recorderStatus;
        }

        /**
         * setChanged is required because java.util.Observable skips notifyObservers otherwise.
         * Observers get the new status as the argument even when it equals the old one.
         */
        public void setStatus(RecorderStatus recorderStatus) {
            Log.i("LiveManager", "setRecorderStatus: " + recorderStatus);
            this.status = recorderStatus;
            setChanged();
            notifyObservers(this.status);
        }

        public RecorderStatus getStatus() {
            return this.status;
        }
    }
}
