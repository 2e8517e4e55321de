/*
 * Keeps one activity class in a static field; getActivityClass returns null before anything is
 * stored.
 */
package com.pelvolio.ads.image;

public class AdActivityHelper {
    static Class<?> activityClass;

    public static void setTargetActivity(Class<?> clazz) {
        activityClass = clazz;
    }

    public static Class<?> getActivityClass() {
        return activityClass;
    }
}
