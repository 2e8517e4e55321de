/*
 * Adapts the system recorder to the channel recorder interface by mapping start, stop and
 * getFilePath onto the inherited reset, isReady and getName.
 */
package com.pelvolio.kradio.live;

import com.pelvolio.kradio.lib.base.callback.recorder.AudioRecorderInterface;

/**
 * 没有渠道录音实现时使用的系统录音器（{@link AudioRecorder}）
 */
public class FallbackAudioRecorder extends AudioRecorder implements AudioRecorderInterface {

    @Override
    public void start() {
        reset();
    }

    @Override
    public boolean stop() {
        return isReady();
    }

    @Override
    public String getFilePath() {
        return getName();
    }
}
