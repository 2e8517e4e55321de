/*
 * Callback receiving a typed result, an error code, or a throwable.
 */
package com.pelvolio.ad.sdk.core.listener;

/**
 * 通用的回调
 */
public interface GeneralCallback<T> {

    void onResult(T result);

    void onError(int errorCode);

    void onException(Throwable t);
}
