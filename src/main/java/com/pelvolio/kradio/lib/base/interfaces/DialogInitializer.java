/*
 * Same shape as DialogBinder: a Context plus a nested options type with no members.
 */
package com.pelvolio.kradio.lib.base.interfaces;

import android.content.Context;

public interface DialogInitializer {
    void initDialog(Context parent, DialogOptions options);

    interface DialogOptions {

    }
}
