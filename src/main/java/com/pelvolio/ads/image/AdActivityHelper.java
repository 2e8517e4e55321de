package com.pelvolio.ads.image;

public class AdActivityHelper {
    /**
     * Main screen opened after the splash advert (or at once for zero-duration adverts); null until set.
     */
    static Class<?> activityClass;

    public static void setTargetActivity(Class<?> clazz) {
        activityClass = clazz;
    }

    public static Class<?> getActivityClass() {
        return activityClass;
    }
}
