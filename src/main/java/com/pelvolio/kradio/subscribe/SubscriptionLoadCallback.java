/*
 * Result callback for loading the whole subscription list: onLoaded receives the items and onError
 * receives a SubscribeError.
 */
package com.pelvolio.kradio.subscribe;

import com.pelvolio.kradio.common.ContentInfo;
import com.pelvolio.kradio.common.SubscribeError;

import java.util.List;

public interface SubscriptionLoadCallback {
    void onLoaded(List<ContentInfo> items);
    void onError(SubscribeError e);
}
