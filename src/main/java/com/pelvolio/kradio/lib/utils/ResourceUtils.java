package com.pelvolio.kradio.lib.utils;

/**
 * 资源（{@link ResUtil}）
 */
public class ResourceUtils extends ResUtil {

    public static String getString(int id) {
        return getString3(id);
    }

    public static int getDimen(int id) {
        return getDimenPixelSize(id);
    }

    public static float getDimension(int id) {
        return getDimension2(id);
    }

    public static int getDimensionPixelSize(int id) {
        return getDimenPixelSize(id);
    }

    public static boolean getBoolean(int id) {
        return getBoolean3(id);
    }

    public static int getInteger(int id) {
        return getInteger2(id);
    }

    public static int getScreenOrientation() {
        return getOrientation();
    }
}
