/*
 * Two void methods that take the same context, message and duration in different parameter orders.
 */
package com.pelvolio.kradio.lib.base.interfaces;

import android.content.Context;

public interface ToastNotifier {

    void showMessage(Context context, String message, int duration);

    void showToast(int duration, Context context, String message);
}
