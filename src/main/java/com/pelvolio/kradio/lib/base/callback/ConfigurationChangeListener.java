/*
 * Receives a new Configuration through two callbacks, one for change and one for reload.
 */
package com.pelvolio.kradio.lib.base.callback;

import android.content.res.Configuration;

public interface ConfigurationChangeListener {

    void onConfigChanged(Configuration newConfig);
    void onConfigReloaded(Configuration newConfig);

}
