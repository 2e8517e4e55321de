package com.pelvolio.opensdk.http.core;

import com.pelvolio.opensdk.http.error.ApiException;

/**
 * The callback interface for user which allows user to provide http request success
 * processing and error processing.
 *
 * @param <RESULT> The type of Http request result.
 */
public interface HttpCallback<RESULT> {
    /**
     * Called once upstream {@link io.reactivex.Single} signals a data or
     * {@link io.reactivex.Observer} receives the data via onNext method.
     *
     * @param data The response data from Http request.
     */
    void onSuccess(RESULT data);

    /**
     * Called once upstream signals an error.
     *
     * @param apiException ApiException instance which include a specific error message.
     */
    void onError(ApiException apiException);

}
