/*
 * Listener for advert lifecycle events, which AdvertisingManager sends to every registered
 * callback.
 */
package com.pelvolio.ad.expose;

import com.pelvolio.ad.api.model.Advert;

public interface AdvertisingLifecycleCallback {

    void onCreate(String adZoneId, int adType);

    void onStart(Advert advert);

    void onClose(Advert advert);

    void onError(String adZoneId, int adType, Exception e);
}
