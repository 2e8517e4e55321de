package com.pelvolio.kradio.lib.base.callback;

import android.app.Activity;

/**
 * Handles the back key in place of the default behaviour.
 */
public interface BackKeyHandler {

    void handle(Activity activity);

    void onBackPressed(Activity activity);
}
