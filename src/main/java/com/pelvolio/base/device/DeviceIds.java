/*
 * Resolves and caches one device identifier in a static field. getDeviceId rebuilds the provider
 * chain only while the cached value is invalid, placing the file-backed provider at index 0 and
 * the preferences-backed one at index 1. It then lets an optional flavor handler see the context
 * before storing whatever the chain returns. setDeviceId overwrites the cache and persists the
 * value through the file provider.
 */
package com.pelvolio.base.device;

import android.content.Context;
import android.text.TextUtils;

import com.pelvolio.base.udid.FileUdidProvider;
import com.pelvolio.base.udid.PrefsUdidProvider;
import com.pelvolio.base.udid.UdidProvider;
import com.pelvolio.base.udid.UdidProviderChain;
import com.pelvolio.kradio.lib.base.callback.ContextHandler;
import com.pelvolio.kradio.lib.utils.FlavorImplLoader;
import com.pelvolio.opensdk.log.Logging;

/**
 * Provides the device ID, resolved from the registered sources while no valid one is cached.
 */
public class DeviceIds {

    /**
     * Process-wide cache shared by both methods; it is not guarded, so concurrent first calls may
     * each run the resolution.
     */
    private static String deviceId;

    public static String getDeviceId(Context context) {
        if (isInvalidDeviceId(deviceId)) {
            UdidProviderChain resolver = UdidProviderChain.getInstance();

            UdidProvider source = FileUdidProvider.getInstance();
            resolver.setProvider(0, source);

            source = new PrefsUdidProvider();
            resolver.setProvider(1, source);

            // The handler is loaded by name and may be null; when present it runs before getUdid
            // is called.
            ContextHandler handler = (ContextHandler) FlavorImplLoader.newImpl("KRadioDeviceIdImpl");
            if (handler != null) {
                handler.handleContext(context);
            }

            deviceId = resolver.getUdid(context);
        }
        Logging.d("DeviceId", "getDeviceId mDeviceId = " + deviceId);
        return deviceId;
    }

    /**
     * Example: null, "", "0", "NULL" and "null" are all invalid; any other string, such as "00",
     * is kept.
     */
    private static boolean isInvalidDeviceId(String deviceId) {
        return TextUtils.isEmpty(deviceId) || "0".equals(deviceId) || "null".equalsIgnoreCase(deviceId);
    }

    public static void setDeviceId(String id) {
        Logging.d("DeviceId", "setDeviceId deviceId = " + id + " , mDeviceId = " + deviceId);
        deviceId = id;
        // The file provider saving it is the one getDeviceId puts at index 0 of the chain.
        FileUdidProvider.getInstance().saveUdid(id);
    }
}
