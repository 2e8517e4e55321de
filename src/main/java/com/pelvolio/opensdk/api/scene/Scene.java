/*
 * Code and type pair that SceneParam adds to its events map.
 */
package com.pelvolio.opensdk.api.scene;

import android.support.annotation.Keep;

@Keep
public abstract class Scene {

    public abstract String getCode();

    public abstract String getType();
}
