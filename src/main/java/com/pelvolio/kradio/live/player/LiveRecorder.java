/*
 * Tracks the recording and preview of a voice clip in one lazily created instance, with the same
 * start, stop, listen and cancel flow as LiveManager but no polling of the live show. Each state
 * change goes through an Observable that notifies every registered observer. The end of a preview
 * only sets LISTENED. Callers can resume other playback with playCurrentItem, which plays the
 * current play list item again.
 */
package com.pelvolio.kradio.live.player;

import android.media.MediaPlayer;
import android.os.Environment;
import android.os.SystemClock;
import android.util.Log;

import com.pelvolio.kradio.lib.base.AppDelegate;
import com.pelvolio.kradio.lib.base.callback.ChainHandler;
import com.pelvolio.kradio.lib.base.callback.recorder.AudioRecorderInterface;
import com.pelvolio.kradio.lib.utils.FlavorImplLoader;
import com.pelvolio.kradio.live.FallbackAudioRecorder;
import com.pelvolio.kradio.live.LiveStreamController;
import com.pelvolio.kradio.player.playback.PlayerManagerHelper;
import com.pelvolio.opensdk.player.logic.PlayerManager;
import com.pelvolio.opensdk.player.logic.listener.IPlayListControl;
import com.pelvolio.opensdk.player.logic.model.item.model.PlayItem;

import java.io.File;
import java.io.IOException;
import java.util.Observable;
import java.util.Observer;

/**
 * 录音录制状态管理器
 */
public class LiveRecorder {

    /**
     * App-specific external Music folder. It is evaluated when the class loads, so AppDelegate's
     * application must already exist by then.
     */
    public static final File recordDirectory = new File(
        AppDelegate.getInstance().getApplication().getExternalFilesDir(Environment.DIRECTORY_MUSIC),
        "K-Radio-Record");

    private LiveRecorderStatusObservable statusHolder =
        new LiveRecorderStatusObservable(RecorderStatus.IDLE);

    private long recordStartTime;
    private int recordDuration;
    private String recordPath;

    private MediaPlayer player;

    private AudioRecorderInterface recorderInterface;
    private ChainHandler audioRecorder;
    private LiveStreamController liveController;

    /**
     * Uses the flavor recorder chain when it exists and gives a config, and the fallback recorder
     * otherwise, so recorderInterface is always set. liveController exists only with the chain.
     */
    private LiveRecorder() {
        audioRecorder = (ChainHandler) FlavorImplLoader.newImpl("KRadioAudioRecorderImpl");
        if (audioRecorder != null) {
            liveController = new LiveStreamController();
            audioRecorder.handleChain(AppDelegate.getInstance().getApplication());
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

    private static final class LiveRecorderHolder {
        /**
         * Class initialization builds the instance once, on the first getInstance call.
         */
        private static final LiveRecorder instance = new LiveRecorder();
    }

    public static LiveRecorder getInstance() {
        return LiveRecorder.LiveRecorderHolder.instance;
    }

    public void startRecordWhenReady() {
        //录音应该启动成功后在开始录制。
        //为了兼容最新的和老的录音库，此处判断录音库是否在使用最新的
        //ChainHandler（连接录音库）
        //如果存在录音库，则判断录音库是否启动完成
        //如果不存在录音库，则直接使用fallback的录音库开始录制
        if (audioRecorder != null) {
            // If the chain is not ready, nothing starts and the status is unchanged.
            if (audioRecorder.continueChain()) {
                startRecord();
            }
        } else {
            startRecord();
        }
    }

    /**
     * Stores the start time and path for stopRecord and always returns null.
     */
    public String startRecord() {
        Log.i("LiveManager", "startRecord");
        if (recorderInterface != null) {
            recorderInterface.start();
            recordStartTime = SystemClock.elapsedRealtime();
            recordPath = recorderInterface.getFilePath();
            statusHolder.setStatus(RecorderStatus.RECORDING);

            Log.i("LiveManager", "mKradioRecorderInterface startRecord");
        } else {
            statusHolder.setStatus(RecorderStatus.IDLE);
        }
        return null;
    }

    public String stopRecordKeepFile() {
        return stopRecord(false);
    }

    /**
     * Returns null on recorder failure or on cancel. Returns too_short, and deletes the file, for
     * 1000 ms or less. Otherwise returns the path with status FINISHED. Example: 1200 ms returns
     * the path, 1000 ms gives too_short.
     */
    public String stopRecord(boolean isCancel) {
        Log.i("LiveManager", "stopRecord");
        if (audioRecorder != null) {
            audioRecorder.cancelChain();
        }
        boolean status = false;
        if (recorderInterface != null) {
            status = recorderInterface.stop();
            recordDuration = (int) (SystemClock.elapsedRealtime() - recordStartTime);

            Log.i("LiveManager", "mKradioRecorderInterface stopRecord");
        }

        Log.i("LiveManager", "mKradioRecorderInterface stopRecord status:" + status);

        if (!status) {
            statusHolder.setStatus(RecorderStatus.IDLE);
            return null;
        }

        if (isCancel) {
            cancelRecord();
            return null;
        }
        if (recordDuration <= 1000) {
            // Observers see CANCEL and then IDLE when cancelRecord runs.
            statusHolder.setStatus(RecorderStatus.CANCEL);
            cancelRecord();
            return "too_short";
        } else {
            statusHolder.setStatus(RecorderStatus.FINISHED);
            return recordPath;
        }
    }

    public int getRecordDuration() {
        return recordDuration;
    }

    /**
     * Each predicate checks for one status value; none checks for CANCEL.
     */
    public boolean isRecording() {
        return statusHolder.getStatus() == RecorderStatus.RECORDING;
    }

    public boolean isListening() {
        return statusHolder.getStatus() == RecorderStatus.LISTENING;
    }

    public boolean isFinished() {
        return statusHolder.getStatus() == RecorderStatus.FINISHED;
    }

    public boolean isListened() {
        return statusHolder.getStatus() == RecorderStatus.LISTENED;
    }

    public boolean isIdle() {
        return statusHolder.getStatus() == RecorderStatus.IDLE;
    }

    public boolean isUploading() {
        return statusHolder.getStatus() == RecorderStatus.UPLOADING;
    }

    public boolean isUploaded() {
        return statusHolder.getStatus() == RecorderStatus.UPLOADED;
    }

    /**
     * Any earlier preview player is released first. LISTENING is set only once preparation
     * finishes, and a failed setDataSource or prepare drops the player with no status change.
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
                statusHolder.setStatus(RecorderStatus.LISTENED);
            }
        });
        player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                statusHolder.setStatus(RecorderStatus.LISTENING);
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
        // Only a playing player is stopped. While it is still preparing, it is released and the
        // status does not change.
        if (player != null) {
            // isPlaying must be read before release, because a released player cannot be queried.
            boolean wasPlaying = player.isPlaying();
            if (wasPlaying) {
                player.stop();
            }
            player.release();
            player = null;
            if (wasPlaying) {
                statusHolder.setStatus(RecorderStatus.LISTENED);
            }
        }
    }

    /**
     * The player is released before the file it reads is deleted. recordPath is kept after
     * deletion.
     */
    public void cancelRecord() {
        stopListen();
        statusHolder.setStatus(RecorderStatus.IDLE);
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
        statusHolder.setStatus(status);
    }

    public void addRecorderObserver(Observer observer) {
        statusHolder.addObserver(observer);
    }

    public void removeRecorderObserver(Observer observer) {
        statusHolder.deleteObserver(observer);
    }

    /**
     * Plays again the item at the play list's current position. A negative position, or one past
     * the end, does nothing. Example: position 2 in a two-item list is skipped.
     */
    public void playCurrentItem() {
        IPlayListControl playListControl = PlayerManager.getInstance().getPlayListControl();
        int curPosition = playListControl.getCurPosition();
        if (curPosition >= 0 && playListControl.getPlayList().size() > curPosition) {
            PlayItem data = playListControl.getPlayList().get(curPosition);
            PlayerManagerHelper.getInstance().playItemInList(data);
        }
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
     * setChanged comes before notifyObservers because java.util.Observable notifies only when
     * marked changed. Observers receive the new RecorderStatus as the argument.
     */
    public class LiveRecorderStatusObservable extends Observable {

        private RecorderStatus status;

        LiveRecorderStatusObservable(RecorderStatus status) {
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
}
