/*
 * Exposes the parent's volume-balance switch load under a loudness-normalization name; the Boolean
 * arrives only through the callback.
 */
package com.pelvolio.kradio.common.http.api.audio;

import com.pelvolio.kradio.common.http.api.config.SwitchRequest;
import com.pelvolio.opensdk.http.core.HttpCallback;

/**
 * 音量均衡（响度归一化）开关（{@link SwitchRequest}）
 */
public class LoudnessRequest extends SwitchRequest {

    public void getLoudnessNormalization(HttpCallback<Boolean> callback) {
        loadVolumeBalanceSwitch(callback);
    }
}
