package com.pelvolio.sdk.core.statistics;

import com.a.a.a_2;
import com.a.a.d_2;
import com.a.a.e_2;

/**
 * 异常事件
 */
public class ErrorEvent extends EventBase {

    /**
     * This class never assigns this code itself.
     */
    public static final String DEFAULT_EVENT_CODE = "999999";
    private static final String KEY_MESSAGE = "message";

    private String mMessage = "";

    public ErrorEvent() {
        super();
    }

    /**
     * A null message stays null here and is written as "" by toJson.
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
    public e_2 toJson() throws d_2 {
        e_2 jsonObject = super.toJson();
        jsonObject.a(KEY_MESSAGE, mMessage == null ? "" : mMessage);
        return jsonObject;
    }

    @Override
    public void parse(String json) {
        super.parse(json);
        try {
            e_2 jsonObject = a_2.b(json);
            mMessage = jsonObject.c(KEY_MESSAGE);
        } catch (d_2 e) {
            // On failure the message keeps its previous value. The base fields may already have
            // been overwritten by super.parse.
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
