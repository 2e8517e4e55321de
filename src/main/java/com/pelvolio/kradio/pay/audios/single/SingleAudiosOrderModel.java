/*
 * Wraps one AudioRequest that fetches an audio's details for the single-track order page;
 * loadAudioDetails hands the result straight to the caller's callback.
 */
package com.pelvolio.kradio.pay.audios.single;

import com.pelvolio.kradio.lib.base.mvp.BaseModel;
import com.pelvolio.opensdk.api.media.AudioRequest;
import com.pelvolio.opensdk.api.media.model.AudioDetails;
import com.pelvolio.opensdk.http.core.HttpCallback;

/**
 * 单曲付费订单页面的数据请求
 */
public class SingleAudiosOrderModel extends BaseModel
{
    public AudioRequest audioRequest;

    public SingleAudiosOrderModel()
    {
        audioRequest = new AudioRequest();
        // Labels the request with this model's toString() value.
        audioRequest.setTag(toString());
    }

    @Override public void release()
    {

    }

    public void loadAudioDetails(long audioId, HttpCallback<AudioDetails> callback)
    {
        audioRequest.getAudioDetails(audioId, callback);
    }
}
