/*
 * Implements CallbackRegistrar.Callback on behalf of a HubActivity, keeping the activity given to
 * its constructor in a final field.
 */
package com.pelvolio.auto.home;

import com.pelvolio.kradio.lib.base.callback.CallbackRegistrar;

final class HubCallbackListener implements CallbackRegistrar.Callback {
    private final HubActivity activity;

    HubCallbackListener(HubActivity activity) {
        this.activity = activity;
    }
}
