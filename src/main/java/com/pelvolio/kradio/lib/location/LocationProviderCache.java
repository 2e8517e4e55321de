/*
 * Hands out one location provider per flavor key, reusing a cached one only while its data holds a
 * nonzero longitude and latitude; otherwise a new provider for that flavor replaces the cache
 * entry.
 */
package com.pelvolio.kradio.lib.location;

import com.pelvolio.kradio.lib.base.callback.ConfigProvider;
import com.pelvolio.kradio.lib.data.DataConfig;
import com.pelvolio.kradio.lib.data.GoogleLocationProvider;
import com.pelvolio.kradio.lib.location.provider.AmapLocationProvider;
import com.pelvolio.kradio.lib.location.provider.LocationData;
import com.pelvolio.kradio.lib.utils.FlavorImplLoader;

import java.util.concurrent.ConcurrentHashMap;

public class LocationProviderCache {

    private static ConcurrentHashMap providerCache = new ConcurrentHashMap();

    public static DataConfig getProvider(String flavor) {
        DataConfig dataConfig = (DataConfig) providerCache.get(flavor);
        if (dataConfig != null) {
            LocationData locationData = dataConfig.getLocationData();
            if (locationData != null) {
                double longitude = locationData.getLongitude();
                double latitude = locationData.getLatitude();
                // A coordinate of exactly 0 counts as no fix, so a cached provider without a
                // position yet is rebuilt on every call.
                if (longitude != 0 && latitude != 0) {
                    return dataConfig;
                }
            }
        }

        // Flavor "1" gives the Google provider, "3" a config from the flavor-loaded
        // implementation, and any other key the Amap provider.
        if ("1".equals(flavor)) {
            dataConfig = new GoogleLocationProvider();
        } else if ("3".equals(flavor)) {
            ConfigProvider configProvider = (ConfigProvider) FlavorImplLoader.newImpl("CustomizeLocationInterImpl");
            dataConfig = configProvider.getConfig();
        } else {
            dataConfig = new AmapLocationProvider();
        }
        providerCache.put(flavor, dataConfig);
        return dataConfig;
    }
}
