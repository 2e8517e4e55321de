package com.pelvolio.sdk.core.statistics;

import com.a.a.a_2;
import com.a.a.d_2;
import com.a.a.e_2;

/**
 * 回收事件
 */
public class RecycleEvent extends EventBase {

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
    public e_2 toJson() throws d_2 {
        // Starts from a new object instead of super.toJson(), so none of the EventBase keys are
        // written. Note the key is "audioId", which differs from CommonEvent's "audioid".
        e_2 jsonObject = new e_2();
        jsonObject.a(KEY_AUDIO_ID, mAudioId == null ? "" : mAudioId);
        return jsonObject;
    }

    @Override
    public void parse(String json) {
        // super.parse is not called, so the base fields keep the values set by the constructor.
        try {
            e_2 jsonObject = a_2.b(json);
            mAudioId = jsonObject.c(KEY_AUDIO_ID);
        } catch (d_2 e) {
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
