/*
 * Holds a dialog for subclasses and dismisses it on request, first clearing the animating flag
 * when a dialog exists.
 */
package com.pelvolio.kradio.lib.dialog;

public abstract class AnimatedDismissDialog {
    protected BaseDialog dialog;
    private boolean animating;

    public void dismissDialog() {
        if (dialog != null) {
            animating = false;
            dialog.dismiss();
        }
    }
}
