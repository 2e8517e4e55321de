/*
 * Caches the identifier in a static field and refills it from the chain while the cache is empty,
 * "0" or "null" in any letter case; setUdid replaces the cache and persists the value through the
 * shared file provider.
 */
package com.pelvolio.base.udid;

import android.content.Context;
import android.text.TextUtils;

public class UdidManager {

    private static String cachedUdid;

    private static boolean isInvalid(String value) {
        return TextUtils.isEmpty(value) || "0".equals(value) || "null".equalsIgnoreCase(value);
    }

    public static String getUdid(Context context) {
        if(isInvalid(cachedUdid)) {
            UdidProviderChain chain = UdidProviderChain.getInstance();
            // These two calls run on every refill and make the chain order file, preferences,
            // time-based, build info.
            chain.setProvider(0, FileUdidProvider.getInstance());
            chain.setProvider(1, new PrefsUdidProvider());
            cachedUdid = chain.getUdid(context);
        }
        return cachedUdid;
    }
    public static void setUdid(String value) {
        cachedUdid = value;
        FileUdidProvider.getInstance().saveUdid(value);
    }
}
