package com.pelvolio.opensdk.http.core;

import com.google.gson.annotations.SerializedName;

/**
 * Envelope of every answer: the code (0 or 10000 = success; "ret" in the QQ music answers) and the
 * message.
 */
public class Response {

    @SerializedName(value = "code", alternate = {"ret"})
    private int code;

    @SerializedName(value = "message", alternate = {"msg"})
    private String message;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public boolean isSuccess() {
        return code == 0 || code == 10000;
    }

    @Override
    public String toString() {
        return "Response{code=" + code + ", message='" + message + "'}";
    }
}
