/*
 * Single-method callback that delivers subscriptions as ContentInfo, with no error path.
 */
package com.pelvolio.kradio.subscribe;

import com.pelvolio.kradio.common.ContentInfo;

import java.util.List;

public interface SubscriptionsCallback {
    void onLoaded(List<ContentInfo> subscriptions);
}
