/*
 * Records microphone audio to a single AAC file in the shared record directory. reset creates the
 * file and starts a MediaRecorder. isReady stops and releases that recorder and reports whether
 * one was running. getName returns the path of the most recent recording attempt. The recorder and
 * filePath fields link these calls, so reset must run before isReady has anything to stop.
 */
package com.pelvolio.kradio.live;

import android.media.MediaRecorder;
import android.util.Log;

import com.pelvolio.kradio.lib.base.state.StateProvider;
import com.pelvolio.kradio.live.player.LiveRecorder;

import java.io.File;
import java.io.IOException;

public class AudioRecorder implements StateProvider {

    /**
     * 录音器
     */
    private MediaRecorder recorder;
    /**
     * Set before recording starts, so it keeps the path even when starting fails; it stays null
     * until reset first runs.
     */
    private String  filePath;

    @Override
    public void reset() {
        Log.i("KradioRecorder", "startRecord");
        File mAudioFile = createRecordFile();
        if (mAudioFile == null) {
            Log.w("KradioRecorder", "startRecord, create file failed.");
            return;
        }

        // The file name is fixed, so every new recording replaces the previous one.
        if (mAudioFile.exists()) {
            mAudioFile.delete();
        }
        filePath = mAudioFile.getAbsolutePath();

        recorder = new MediaRecorder();
        //步骤一 设置音频录制的声音来源
        recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        //步骤二 设置所录制的声音的输出格式（必须在设置声音编码格式之前设置）
        recorder.setOutputFormat(MediaRecorder.OutputFormat.AAC_ADTS);
        //步骤三 设置声音编码的格式
        recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
        Log.i("KradioRecorder", "startRecord path: " + filePath);
        //步骤四 设置录音保存的文件
        recorder.setOutputFile(filePath);
        // On any failure in prepare or start, the recorder is released and set to null, so a later
        // isReady returns false.
        try {
            recorder.prepare();
            recorder.start();
        } catch (IOException e) {
            Log.i("KradioRecorder", "startRecord start failed: ", e);
            releaseRecorder();
            return;
        } catch (IllegalStateException e) {
            Log.i("KradioRecorder", "startRecord start failed: ", e);
            releaseRecorder();
            return;
        }catch (RuntimeException e) {
            Log.i("KradioRecorder", "startRecord start failed: ", e);
            releaseRecorder();
            return;
        }catch (Exception e) {
            Log.i("KradioRecorder", "startRecord start failed: ", e);
            releaseRecorder();
            return;
        }
    }

    @Override
    public boolean isReady() {
        // Setting recorder to null after release means a second call returns false, not a second
        // stop.
        if (recorder != null) {
            try {
                recorder.stop();
                recorder.release();
                recorder = null;
            } catch (RuntimeException e) {
                releaseRecorder();
                return true;
            }catch (Exception e) {
                Log.i("KradioRecorder", "stopRecord error: ", e);
                return false;
            }
            return true;
        } else {
            return false;
        }
    }

    @Override
    public String getName() {
        return filePath;
    }

    /**
     * Creates the directory if it is missing and always gives back the same file in it.
     */
    private File createRecordFile() {
        if (!LiveRecorder.recordDirectory.exists()) {
            LiveRecorder.recordDirectory.mkdirs();
        }
        return new File(LiveRecorder.recordDirectory, "Live-Leave-message.aac");
    }

    /**
     * The null check makes repeated release calls harmless.
     */
    private void releaseRecorder() {
        if (recorder != null) {
            recorder.release();
            recorder = null;
        }
    }

}
