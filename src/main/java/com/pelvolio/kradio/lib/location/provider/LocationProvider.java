package com.pelvolio.kradio.lib.location.provider;

/**
 * Source of a current position that can also push each update to registered callbacks.
 */
public interface LocationProvider {

    LocationData getLocation();

    void addListener(LocationCallback callback);

    interface LocationCallback {
        void onLocationChanged(LocationData locationData);
    }
}
