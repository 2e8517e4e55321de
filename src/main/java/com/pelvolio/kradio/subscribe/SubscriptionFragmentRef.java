/*
 * Adapts a SubscriptionFragment into an ObserverRegistry listener that holds a reference to it
 * fixed at construction.
 */
package com.pelvolio.kradio.subscribe;

import com.pelvolio.kradio.common.ObserverRegistry;

final class SubscriptionFragmentRef implements ObserverRegistry.Listener {
    private final SubscriptionFragment fragment;

    SubscriptionFragmentRef(SubscriptionFragment fragment) {
        this.fragment = fragment;
    }
}
