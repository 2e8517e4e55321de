/*
 * Reports an error as an event of type TYPE_ERROR: the base device and session fields plus one
 * message, written and read under the key "message".
 */
package com.pelvolio.sdk.core.statistics;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;

/**
 * 异常事件
 */
public class ErrorEvent extends EventBase {

    /**
     * Exposed for callers; neither constructor sets it as the event code, so it must be applied
     * with setEventCode.
     */
    public static final String DEFAULT_EVENT_CODE = "999999";
    private static final String KEY_MESSAGE = "message";

    private String mMessage = "";

    public ErrorEvent() {
        super();
    }

    /**
     * A null message is allowed; toJson writes it as "".
     */
    public ErrorEvent(String message) {
        super();
        mMessage = message;
    }

    @Override
    public int getType() {
        return TYPE_ERROR;
    }

    @Override
    public JSONObject toJson() throws JSONException {
        JSONObject jsonObject = super.toJson();
        jsonObject.put(KEY_MESSAGE, mMessage == null ? "" : mMessage);
        return jsonObject;
    }

    @Override
    public void parse(String json) {
        super.parse(json);
        try {
            JSONObject jsonObject = JSON.parseObject(json);
            mMessage = jsonObject.getString(KEY_MESSAGE);
        } catch (JSONException e) {
            // A parse failure is only printed, leaving the previous message in place.
            e.printStackTrace();
        }
    }

    public String getMessage() {
        return mMessage;
    }

    public void setMessage(String mMessage) {
        this.mMessage = mMessage;
    }
}
