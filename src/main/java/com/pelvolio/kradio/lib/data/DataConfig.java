/*
 * Bridges two method names of LocationProvider. Each default forwards to its twin, getLocationData
 * to getLocation and registerCallback to addListener, and back again. An implementer who overrides
 * one method of each pair gets the other for free.
 */
package com.pelvolio.kradio.lib.data;

import com.pelvolio.kradio.lib.location.provider.LocationData;
import com.pelvolio.kradio.lib.location.provider.LocationProvider;

/**
 * 位置信息提供者（{@link LocationProvider}）。实现类覆写getLocationData/registerCallback
 * 或getLocation/addListener其中一组即可。
 */
public interface DataConfig extends LocationProvider {

    default LocationData getLocationData() {
        // An implementer must override this or getLocation; if neither is overridden, the two
        // defaults call each other without end.
        return getLocation();
    }

    default void registerCallback(Callback callback) {
        addListener(callback);
    }

    @Override
    default LocationData getLocation() {
        return getLocationData();
    }

    @Override
    default void addListener(LocationCallback callback) {
        // Adapts the callback to the narrower Callback type through a method reference, because
        // registerCallback accepts only that type.
        registerCallback(callback::onLocationChanged);
    }

    default void addLocationListener(LocationListener listener) {
        registerCallback(listener);
    }

    interface Callback extends LocationCallback {
    }

    interface LocationListener extends Callback {
    }
}
