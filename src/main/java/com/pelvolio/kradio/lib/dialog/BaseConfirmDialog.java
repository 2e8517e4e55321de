/*
 * Keeps a dialog and a confirm listener for subclasses, and skips dismissal when no dialog has
 * been set.
 */
package com.pelvolio.kradio.lib.dialog;

public abstract class BaseConfirmDialog {
    protected BaseDialog dialog;
    protected DialogCallbacks.ConfirmListener confirmListener;

    public void dismissDialog() {
        if (dialog != null) dialog.dismiss();
    }
}
