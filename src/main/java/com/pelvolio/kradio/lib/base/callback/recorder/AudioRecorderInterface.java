/*
 * A recorder used by calling start and then stop; getFilePath then gives the recorded file.
 */
package com.pelvolio.kradio.lib.base.callback.recorder;

/**
 * 录音器
 */
public interface AudioRecorderInterface {

    void start();

    /**
     * @return 是否成功停止
     */
    boolean stop();

    /**
     * 录音文件路径
     */
    String getFilePath();
}
