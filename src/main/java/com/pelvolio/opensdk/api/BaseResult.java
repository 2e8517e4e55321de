/*
 * Adds a generic payload that Gson reads from the "result" key. toString prints the payload first
 * and then appends the text of the inherited Response.
 */
package com.pelvolio.opensdk.api;

import com.google.gson.annotations.SerializedName;
import com.pelvolio.opensdk.http.core.Response;

/**
 * Envelope with its payload under "result".
 */
public class BaseResult<T> extends Response {

    @SerializedName("result")
    private T result;

    public T getResult() {
        return result;
    }

    public void setResult(T result) {
        this.result = result;
    }

    @Override
    public String toString() {
        return "BaseResult{result=" + result + "}" + super.toString();
    }
}
