/*
 * Scene whose code is fixed and whose type is one of three speed levels chosen at construction.
 */
package com.pelvolio.opensdk.api.scene;

import android.support.annotation.StringDef;

public final class SpeedScene extends Scene {

    private static final String CODE = "100002";
    public static final String TYPE_LOW_SPEED = "1"; //低速
    public static final String TYPE_MEDIUM_SPEED = "2"; //中速
    public static final String TYPE_HIGH_SPEED = "3"; //高速

    /**
     * StringDef lets only lint check the constructor argument; at runtime any string is accepted
     * and sent as the type.
     */
    @StringDef({TYPE_LOW_SPEED, TYPE_MEDIUM_SPEED, TYPE_HIGH_SPEED})
    public @interface TYPE {

    }

    private String type = TYPE_LOW_SPEED;

    public SpeedScene(@TYPE String type) {
        this.type = type;
    }

    @Override
    public String getType() {
        return type;
    }

    @Override
    public String getCode() {
        return CODE;
    }
}
