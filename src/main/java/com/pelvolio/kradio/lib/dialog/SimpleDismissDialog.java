/*
 * Dismisses the held dialog if one is set, and keeps the reference afterwards.
 */
package com.pelvolio.kradio.lib.dialog;

public abstract class SimpleDismissDialog {
    protected BaseDialog dialog;

    public void dismissDialog() {
        if (dialog != null) dialog.dismiss();
    }
}
