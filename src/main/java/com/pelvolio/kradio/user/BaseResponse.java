/*
 * Holds the server's message text, which Gson reads from the JSON key "msg".
 */
package com.pelvolio.kradio.user;

import com.google.gson.annotations.SerializedName;

/**
 * 基础响应消息
 */

public class BaseResponse {

    @SerializedName("msg")
    public String message;

}
