/*
 * Takes a parent Context plus options of a nested type that has no members.
 */
package com.pelvolio.kradio.lib.base.interfaces;

import android.content.Context;

public interface DialogBinder {
    void bindDialog(Context parent, DialogBindOptions options);

    interface DialogBindOptions {

    }
}
