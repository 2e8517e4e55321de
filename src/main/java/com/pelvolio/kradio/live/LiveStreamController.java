/*
 * Turns the service start and stop calls into the inherited register and unregister of
 * LiveRecordHelper, with no state of its own.
 */
package com.pelvolio.kradio.live;

/**
 * 渠道录音的开始录音响应（{@link LiveRecordHelper}）：启动时监听，停止时取消监听
 */
public class LiveStreamController extends LiveRecordHelper {

    public void startService() {
        register();
    }

    public void stopService() {
        unregister();
    }
}
