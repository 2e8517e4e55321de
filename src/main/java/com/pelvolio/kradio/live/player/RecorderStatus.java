/*
 * Plain enum with no fields or methods, listing the voice recording, listening and upload stages.
 */
package com.pelvolio.kradio.live.player;

/**
 * 录音状态：空闲、录音中、录完、取消、试听中、试听完、上传中、已上传、失败
 */
public enum RecorderStatus {
    IDLE,
    RECORDING,
    FINISHED,
    CANCEL,
    LISTENING,
    LISTENED,
    UPLOADING,
    UPLOADED,
    FAILURE
}
