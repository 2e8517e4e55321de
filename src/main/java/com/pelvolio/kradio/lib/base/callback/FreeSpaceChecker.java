package com.pelvolio.kradio.lib.base.callback;

import android.content.Context;

/**
 * Tells whether the device has enough free space for the app to start.
 */
public interface FreeSpaceChecker {

    boolean checkFreeSpace(Context context);
}
