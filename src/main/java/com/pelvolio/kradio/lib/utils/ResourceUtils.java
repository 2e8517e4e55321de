/*
 * Renames three ResUtil lookups, the dimension as a float, the dimension in pixels and the screen
 * orientation, each forwarding to the inherited method.
 */
package com.pelvolio.kradio.lib.utils;

/**
 * 资源（{@link ResUtil}）
 */
public class ResourceUtils extends ResUtil {

    public static float getDimension(int id) {
        return getDimension2(id);
    }

    public static int getDimensionPixelSize(int id) {
        return getDimenPixelSize(id);
    }

    public static int getScreenOrientation() {
        return getOrientation();
    }
}
