package com.pelvolio.kradio.lib.base.callback;

import android.support.v4.app.DialogFragment;

import com.pelvolio.kradio.lib.dialog.Dialogs;

/**
 * Factory interface for creating dialogs.
 * Used to create dialog fragments from builder configurations.
 */
public interface DialogFactory {

    /**
     * Create a dialog fragment from builder configuration
     * @param builder Dialog builder with configured options
     * @return DialogFragment instance
     */
    DialogFragment create(Dialogs.Builder builder);
}
