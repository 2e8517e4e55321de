/*
 * Dismisses the held dialog and then drops the reference, so a second call does nothing.
 */
package com.pelvolio.kradio.lib.dialog;

public abstract class BaseDismissDialog {
    protected BaseDialog dialog;

    public void dismissDialog() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }
}
