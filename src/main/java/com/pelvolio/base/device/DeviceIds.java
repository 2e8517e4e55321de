package com.pelvolio.base.device;

import android.content.Context;
import android.text.TextUtils;

import com.pelvolio.kradio.lib.base.callback.ContextHandler;
import com.pelvolio.kradio.lib.utils.FlavorImplLoader;
import com.pelvolio.opensdk.log.Logging;

/**
 * Provides the device ID, resolved from the registered sources while no valid one is cached.
 */
public class DeviceIds {

    private static String deviceId;

    public static String getDeviceId(Context context) {
        // Resolves again while the cached ID is empty, "0" or "null" in any case; a valid ID is
        // reused.
        if (isInvalidDeviceId(deviceId)) {
            DeviceIdResolver resolver = DeviceIdResolver.getInstance();

            Resolver source = DeviceIdSource.getInstance();
            // Both sources are re-added at index 0 and 1 on every resolve attempt.
            resolver.addSource(0, source);

            source = new FallbackDeviceId();
            resolver.addSource(1, source);

            // The flavour handler, when present, receives the context before resolving.
            ContextHandler handler = (ContextHandler) FlavorImplLoader.newImpl("KRadioDeviceIdImpl");
            if (handler != null) {
                handler.handleContext(context);
            }

            deviceId = resolver.resolve(context);
        }
        Logging.d("DeviceId", "getDeviceId mDeviceId = " + deviceId);
        return deviceId;
    }

    private static boolean isInvalidDeviceId(String deviceId) {
        return TextUtils.isEmpty(deviceId) || "0".equals(deviceId) || "null".equalsIgnoreCase(deviceId);
    }

    /**
     * Overwrites the cache and DeviceIdSource; an invalid ID makes the next getDeviceId resolve
     * again.
     */
    public static void setDeviceId(String id) {
        Logging.d("DeviceId", "setDeviceId deviceId = " + id + " , mDeviceId = " + deviceId);
        deviceId = id;
        DeviceIdSource.getInstance().setDeviceId(id);
    }
}
