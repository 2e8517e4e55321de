package com.pelvolio.kradio.flavor.impl;

import com.pelvolio.kradio.lib.base.callback.NameProvider;

/**
 * The test device's flavor: locations come from the platform LocationManager (strategy "1"),
 * which Robolectric provides; the AMap client takes GPS fixes but delivers none under the JVM.
 */
public class LocationStrategyImpl implements NameProvider {
    @Override
    public String getName() {
        return "1";
    }
}
