/*
 * Scene with a fixed code and type; its code becomes a key in the events map that SceneParam
 * sends.
 */
package com.pelvolio.opensdk.api.scene;

public final class AccScene extends Scene {
    private static final String CODE = "100001";
    private static final String TYPE = "1";

    @Override
    public String getCode() {
        return CODE;
    }

    @Override
    public String getType() {
        return TYPE;
    }
}
