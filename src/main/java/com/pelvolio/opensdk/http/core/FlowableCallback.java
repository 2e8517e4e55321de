package com.pelvolio.opensdk.http.core;

import java.io.File;

/**
 * The callback interface which extends {@link HttpCallback} and provides a download progress
 * method.
 *
 */
public interface FlowableCallback<RESULT> extends HttpCallback<File> {

    /**
     * Called once the subscriber is subscribed, before any progress data is received.
     * This is typically used to prepare the download progress status and UI.
     */
    void onStart();

    /**
     * Called once the download progress upstream {@link io.reactivex.Flowable} signals a value
     * via onNext method.
     *
     * @param data The progress value.
     */
    void onProgress(RESULT data);
}
