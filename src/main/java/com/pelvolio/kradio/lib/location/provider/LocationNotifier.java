/*
 * Keeps an ordered list of location callbacks, rejecting nulls and duplicates, and calls each one
 * with the given data.
 */
package com.pelvolio.kradio.lib.location.provider;

import java.util.ArrayList;
import java.util.List;

public class LocationNotifier {
    private List<LocationProvider.LocationCallback> listeners = new ArrayList<>();

    public void notifyListeners(LocationData locationData) {
        // The size is read on every pass, so a callback added during notification is also called
        // in the same round.
        for (int i = 0; i < listeners.size(); i++) {
            LocationProvider.LocationCallback listener = listeners.get(i);
            if (listener != null) {
                listener.onLocationChanged(locationData);
            }
        }
    }

    public void addListener(LocationProvider.LocationCallback listener) {
        if (listener == null) {
            return;
        }
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }
}
