/*
 * Implements the dialog-binding options interface for one HubActivity, fixed at construction and
 * kept in a final field.
 */
package com.pelvolio.auto.home;

import com.pelvolio.kradio.lib.base.interfaces.DialogBinder;

final class DeviceInfoCallback implements DialogBinder.DialogBindOptions {
    private final HubActivity activity;

    DeviceInfoCallback(final HubActivity activity) {
        this.activity = activity;
    }
}
