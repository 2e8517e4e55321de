/*
 * Two callbacks, one given the current Configuration and one given the old one.
 */
package com.pelvolio.kradio.lib.base.interfaces;

import android.content.res.Configuration;

public interface ConfigListener {

    void onConfigChanged(Configuration config);

    void onConfigApplied(Configuration oldConfig);
}
