/*
 * Wraps the AudioService calls for callback users. Each method builds the Single for one endpoint
 * and hands it to doHttpDeal with BaseResult::getResult, so the callback receives the unwrapped
 * payload instead of the BaseResult envelope.
 */
package com.pelvolio.opensdk.api.media;

import com.pelvolio.base.utils.StringUtils;
import com.pelvolio.opensdk.api.BaseRequest;
import com.pelvolio.opensdk.api.BaseResult;
import com.pelvolio.opensdk.api.media.model.AudioDetails;
import com.pelvolio.opensdk.api.media.model.AudioPlayInfo;
import com.pelvolio.opensdk.http.core.HttpCallback;

import java.util.List;

public class AudioRequest extends BaseRequest {

    /**
     * Built once per AudioRequest, when the instance is created, by the Retrofit service factory
     * in BaseRequest.
     */
    private AudioService mService = obtainRetrofitService(AudioService.class);

    public void getAudioDetails(long audioId,
            HttpCallback<AudioDetails> callback) {
        doHttpDeal(mService.getAudioDetails(audioId), BaseResult::getResult, callback);
    }

    public void getAudioPlayInfo(String playUrlID, HttpCallback<AudioPlayInfo> callback) {
        doHttpDeal(mService.getAudioPlayInfo(playUrlID), BaseResult::getResult, callback);
    }

    /**
     * The id array is joined into one string and sent as the ids query of the batch endpoint,
     * which answers with a single list.
     */
    public void getAudioDetails(Long[] audioIds, HttpCallback<List<AudioDetails>> callback) {
        doHttpDeal(mService.getAudioDetails(StringUtils.join(audioIds)), BaseResult::getResult, callback);
    }

    public void getCurrentClockAudio(HttpCallback<AudioDetails> callback) {
        doHttpDeal(mService.getCurrentClockAudio(), BaseResult::getResult, callback);
    }
}
