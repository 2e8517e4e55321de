/*
 * Callback delivering a typed result with its ad request, an error code, or a throwable.
 */
package com.pelvolio.ad.sdk.core.listener;

import com.pelvolio.ad.engine.api.entity.AdRequest;

public interface AdCallback<T>{

    void onResult(T result, AdRequest request);

    void onError(int errorCode);

    void onException(Throwable t);
}
