/*
 * Implements Initializer.InitListener for a HubActivity, keeping the constructor's activity in a
 * final field.
 */
package com.pelvolio.auto.home;

import com.pelvolio.kradio.lib.base.callback.Initializer;

final class HubInitListener implements Initializer.InitListener {
    private final HubActivity activity;

    HubInitListener(HubActivity activity) {
        this.activity = activity;
    }
}
