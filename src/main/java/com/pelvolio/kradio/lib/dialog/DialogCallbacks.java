/*
 * Groups callback interfaces for confirming, cancelling and dismissing dialogs; dismissal also
 * reports an integer action code.
 */
package com.pelvolio.kradio.lib.dialog;

import android.app.Dialog;

public interface DialogCallbacks {
    interface ConfirmListener<T> {
        void onConfirm(T t);
    }

    interface CancelListener<T> {
        void onCancel(T t);
    }

    interface DismissListener {
        void onDismiss(Dialog dialog, int action);
    }
}
