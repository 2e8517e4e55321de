package com.pelvolio.ads.image;

public class ActivityClassHolder {
    /**
     * Target for zero-duration splash adverts; null until set.
     */
    static Class<?> activityClass;

    public static void setActivityClass(Class<?> clazz) {
        activityClass = clazz;
    }

    public static Class<?> getActivityClass() {
        return activityClass;
    }
}
