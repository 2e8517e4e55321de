package com.pelvolio.kradio.history.helper;

import android.app.Application;
import android.content.Context;

import com.pelvolio.kradio.history.sync.HistorySync;

/**
 * Remembers at start whether this install took over the listening history of the older app, so
 * that later requests can report it even after the old data has been cleared.
 */
public final class HistoryPlayerHelper {

    private static Boolean upgrade;

    private HistoryPlayerHelper() {
    }

    public static void init(Application app) {
        upgrade = HistorySync.isEdogCar(app);
    }

    public static boolean isUpgrade(Context context) {
        if (upgrade == null) {
            upgrade = HistorySync.isEdogCar(context);
        }
        return upgrade;
    }
}
