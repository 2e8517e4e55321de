/*
 * Derives an int code from varargs and shows messages or toasts for a Context with a code or
 * duration.
 */
package com.pelvolio.kradio.lib.base.callback;

import android.content.Context;

public interface MessageNotifier {

    int getCode(Object... args);
    void showMessage(int code, Context context, String msg);
    void showToast(Context context, String msg, int duration);

}
