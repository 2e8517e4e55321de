/*
 * Hands out one cached location provider per type string and picks the implementation from the
 * type. A cached provider is reused only once it reports a nonzero position.
 */
package com.pelvolio.kradio.lib.location;

import com.pelvolio.kradio.lib.location.provider.AmapLocationProvider;
import com.pelvolio.kradio.lib.location.provider.GoogleLocationProvider;
import com.pelvolio.kradio.lib.location.provider.LocationProvider;
import com.pelvolio.kradio.lib.location.provider.LocationData;
import com.pelvolio.kradio.lib.base.interfaces.ModelProvider;
import com.pelvolio.kradio.lib.utils.FlavorImplLoader;

import java.util.concurrent.ConcurrentHashMap;

public class LocationProviderFactory {
    private static ConcurrentHashMap providerCache = new ConcurrentHashMap();
    public static LocationProvider getProvider(String type) {
        // ConcurrentHashMap rejects null keys, so type must not be null.
        LocationProvider provider = (LocationProvider) providerCache.get(type);

        /**
         * 缓存的定位对象已有有效坐标时直接复用
         */
        if (provider != null) {
            LocationData locationData = provider.getLocation();
            double longitude = locationData.getLongitude();
            double latitude = locationData.getLatitude();
            // Both coordinates must be nonzero for reuse. For example, a cached provider still at
            // latitude 0 is replaced by a newly built instance, which overwrites the cache entry.
            if (longitude != 0 && latitude != 0) {
                return provider;
            }
        }

        // "1" selects the LocationManager-based provider, "3" a flavor-specific implementation
        // loaded by class name, and any other string the AMap provider.
        if ("1".equals(type)) {
            provider = new GoogleLocationProvider();
        } else if("3".equals(type)) {
            ModelProvider impl = FlavorImplLoader.newImpl("CustomizeLocationInterImpl");
            provider = impl.getModel();
        } else {
            provider = new AmapLocationProvider();
        }

        providerCache.put(type, provider);
        return provider;
    }
}
