/*
 * Builds a support-library DialogFragment from a Dialogs.Builder.
 */
package com.pelvolio.kradio.lib.base.interfaces;

import android.support.v4.app.DialogFragment;

import com.pelvolio.kradio.lib.dialog.Dialogs;

public interface DialogFactory {
    DialogFragment create(Dialogs.Builder builder);
}
