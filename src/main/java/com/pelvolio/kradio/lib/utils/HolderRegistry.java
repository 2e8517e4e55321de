/*
 * Looks up a HandlerHolder by widget id in a static SparseArray. It returns null for unknown ids.
 */
package com.pelvolio.kradio.lib.utils;

import android.util.SparseArray;

public class HolderRegistry {

    private static SparseArray<HandlerHolder> holders = new SparseArray<>();

    public static HandlerHolder getHolder(int widgetId){
        return holders.get(widgetId);
    }
}
