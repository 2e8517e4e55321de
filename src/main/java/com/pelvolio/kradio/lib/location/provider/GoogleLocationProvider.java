/*
 * Gets positions from the platform LocationManager. On construction it subscribes to GPS and
 * network updates and seeds the position with the most accurate last known fix from every
 * provider. Afterwards it writes each new fix into one shared LocationData before notifying
 * callbacks. When a provider becomes enabled, that provider's last known fix is read again.
 */
package com.pelvolio.kradio.lib.location.provider;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.util.Log;

import com.pelvolio.kradio.lib.base.AppDelegate;
import com.pelvolio.opensdk.log.Logging;

import java.util.List;

public class GoogleLocationProvider implements LocationProvider {
    private LocationData locationData = new LocationData();
    private LocationNotifier notifier;
    private LocationManager locationManager;

    public GoogleLocationProvider() {
        init();
    }

    private void init() {
        notifier = new LocationNotifier();
        start(AppDelegate.getInstance().getApplication());
    }

    @Override
    public LocationData getLocation() {
        return locationData;
    }

    @Override
    public void addListener(LocationCallback callback) {
        notifier.addListener(callback);
    }

    private void notifyLocation() {
        notifier.notifyListeners(locationData);
    }

    /**
     * Field initializers run before the constructor body, so this listener is already set when
     * start registers it.
     */
    LocationListener locationListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            Log.i("GoogleLocation", "google location change!");
            handleLocation(location);
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @SuppressLint("MissingPermission")
        @Override
        public void onProviderEnabled(String provider) {
            Location location = locationManager.getLastKnownLocation(provider);
            handleLocation(location);
        }

        @Override
        public void onProviderDisabled(String provider) {
            Log.e("GoogleLocation", "onProviderDisabled: " + provider);
        }
    };


    @SuppressLint("MissingPermission")
    public void start(Context context) {
        //获取地理位置管理器
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        //获取所有位置提供器
        List<String> providers = locationManager.getAllProviders();
        //获取Location
        Location curLocation = null;
        for (String provider : providers) {
            if (provider.equals(LocationManager.GPS_PROVIDER) || provider.equals(LocationManager.NETWORK_PROVIDER)) {
                Log.i("GoogleLocation", "添加google location listener!");
                // Updates are requested at most every 30 * 10000 = 300000 ms (five minutes) and
                // after at least 1000 metres of movement. Only GPS and network get updates,
                // although every provider's last known fix is read below.
                locationManager.requestLocationUpdates(provider, 30 * 10000, 1000, locationListener);
            }
            Location location = locationManager.getLastKnownLocation(provider);
            if (location == null) {
                continue;
            }
            if (curLocation == null) {
                curLocation = location;
                continue;
            }
            //获取较好的位置信息
            if (location.getAccuracy() < curLocation.getAccuracy()) {
                curLocation = location;
                continue;
            }
        }
        // With no last known fix from any provider, curLocation stays null and handleLocation
        // returns without touching the data or notifying.
        handleLocation(curLocation);
    }

    private void handleLocation(Location location) {
        Logging.i("GoogleLocation", "location=" + location);
        if (location == null) {
            return;
        }
        //更新坐标
        locationData.setLongitude(location.getLongitude());
        locationData.setLatitude(location.getLatitude());
        //通知监听
        notifyLocation();
    }
}
