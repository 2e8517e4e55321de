/*
 * Location source built on the Android LocationManager: constructing it immediately starts
 * locating with the application context. startLocating subscribes to GPS and network updates when
 * fine location permission is granted and seeds the position from the most accurate last known fix
 * across all providers. Every non-null fix, whether seeded, from an update or from a provider
 * being enabled, is copied into one shared LocationData and pushed to registered callbacks through
 * the LocationNotifier.
 */
package com.pelvolio.kradio.lib.data;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.util.Log;

import com.pelvolio.kradio.lib.base.AppDelegate;
import com.pelvolio.kradio.lib.location.provider.LocationData;
import com.pelvolio.kradio.lib.location.provider.LocationNotifier;
import com.pelvolio.opensdk.log.Logging;

import java.util.List;

public class GoogleLocationProvider implements DataConfig {

    private LocationNotifier locationHolder;
    private LocationManager locationManager;
    /**
     * One instance is reused for every fix, so getLocationData returns the same object that later
     * fixes overwrite.
     */
    private LocationData locationData = new LocationData();

    public GoogleLocationProvider() {
        initialize();
    }

    private void initialize() {
        // The notifier must exist before startLocating, since the seed fix may be pushed through
        // it during construction.
        this.locationHolder = new LocationNotifier();
        startLocating(AppDelegate.getInstance().getApplication());
    }

    @Override
    public LocationData getLocationData() {
        return locationData;
    }

    @Override
    public void registerCallback(Callback callback) {
        locationHolder.addListener(callback);
    }

    private void pushLocationData() {
        this.locationHolder.notifyListeners(locationData);
    }

    @SuppressLint("MissingPermission")
    public void startLocating(Context context) {
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        List<String> providerlist = locationManager.getAllProviders();
        Location loc, tmpLoc = null;
        for (String provider : providerlist) {
            if (provider.equals(LocationManager.GPS_PROVIDER) ||
                    provider.equals(LocationManager.NETWORK_PROVIDER)) {
                if (hasPermission(Manifest.permission.ACCESS_FINE_LOCATION, context)) {
                    Log.i("GoogleLocation", "添加google location listener!");
                    // Updates arrive at most every 300000 ms, five minutes, and only after moving
                    // 1000 metres.
                    locationManager.requestLocationUpdates(provider, 300000, 1000, locationListener);
                }
            }
            // The last known fix is checked for every provider, not just GPS and network; without
            // permission it is treated as absent.
            if (hasPermission(Manifest.permission.ACCESS_FINE_LOCATION, context)) {
                loc = locationManager.getLastKnownLocation(provider);
            } else {
                loc = null;
            }
            if (loc == null) {
                continue;
            }
            if (tmpLoc == null) {
                tmpLoc = loc;
                continue;
            }

            // A smaller accuracy value means a tighter radius, so it wins; e.g. a network fix of
            // 30 m replaces a GPS fix of 50 m.
            if (loc.getAccuracy() < tmpLoc.getAccuracy()) {
                tmpLoc = loc;
            }
        }

        // A null result, when no provider has a fix or permission is missing, is dropped by
        // handleLocation.
        handleLocation(tmpLoc);
    }

    public boolean hasPermission(String permission, Context context) {
        int status = ContextCompat.checkSelfPermission(context, permission);
        return status == PackageManager.PERMISSION_GRANTED;
    }

    private void handleLocation(Location loc) {
        Logging.i("GoogleLocation", "location=" + loc);
        if (loc == null) {
            return;
        }
        locationData.setLongitude(loc.getLongitude());
        locationData.setLatitude(loc.getLatitude());
        pushLocationData();
    }


    android.location.LocationListener locationListener = new android.location.LocationListener() {
        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        @SuppressLint("MissingPermission")
        public void onProviderEnabled(String provider) {
            Location loc = locationManager.getLastKnownLocation(provider);
            handleLocation(loc);
        }

        @Override
        public void onProviderDisabled(String provider) {
            Log.e("GoogleLocation", "onProviderDisabled: "+ provider);
        }

        @Override
        public void onLocationChanged(Location location) {
            Log.i("GoogleLocation","google location change!");
            handleLocation(location);
        }
    };
}
