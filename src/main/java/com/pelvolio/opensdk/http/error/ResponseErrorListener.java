package com.pelvolio.opensdk.http.error;

/**
 * Told of every error of a request before the error reaches its callback.
 */
public interface ResponseErrorListener {

    void handleResponseError(Throwable e);
}
