/*
 * Implements the lifecycle-listener options interface for one HubActivity, fixed at construction
 * and kept in a final field.
 */
package com.pelvolio.auto.home;

import com.pelvolio.kradio.lib.base.interfaces.LifecycleListener;

final class StartupCallback implements LifecycleListener.LifecycleOptions {
    private final HubActivity activity;

    StartupCallback(final HubActivity activity) {
        this.activity = activity;
    }
}
