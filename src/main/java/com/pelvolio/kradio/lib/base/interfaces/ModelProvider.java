/*
 * Returns a LocationProvider through a no-argument getter.
 */
package com.pelvolio.kradio.lib.base.interfaces;

import com.pelvolio.kradio.lib.location.provider.LocationProvider;

public interface ModelProvider {

    LocationProvider getModel();
}
