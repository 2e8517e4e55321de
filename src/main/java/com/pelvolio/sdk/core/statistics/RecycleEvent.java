/*
 * Tracks an event of type TYPE_RECYCLE that carries only an audio id. toJson starts from a new
 * object rather than the base's, and parse skips the base, so only "audioId" goes out and comes
 * back. The device and session context captured at construction is never included in this event's
 * JSON.
 */
package com.pelvolio.sdk.core.statistics;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;

/**
 * 回收事件
 */
public class RecycleEvent extends EventBase {

    /**
     * Uses camelCase "audioId", unlike CommonEvent's "audioid".
     */
    private static final String KEY_AUDIO_ID = "audioId";

    private String mAudioId = "";

    public RecycleEvent() {
        super();
    }

    @Override
    public int getType() {
        return TYPE_RECYCLE;
    }

    @Override
    public JSONObject toJson() throws JSONException {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put(KEY_AUDIO_ID, mAudioId == null ? "" : mAudioId);
        return jsonObject;
    }

    @Override
    public void parse(String json) {
        try {
            JSONObject jsonObject = JSON.parseObject(json);
            mAudioId = jsonObject.getString(KEY_AUDIO_ID);
        } catch (JSONException e) {
            // A parse failure is only printed and the previous audio id is kept.
            e.printStackTrace();
        }
    }

    public String getAudioId() {
        return mAudioId;
    }

    public void setAudioId(String mAudioId) {
        this.mAudioId = mAudioId;
    }
}
