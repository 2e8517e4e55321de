/*
 * Reports an advert skip: when isPlayer is true the advert goes to the manager's reporter,
 * otherwise the imager's skip gets null and the advert is ignored.
 */
package com.pelvolio.kradio.common.util;

import android.util.Log;

import com.pelvolio.ad.api.model.Advert;
import com.pelvolio.ad.expose.AdvertisingManager;

public class AdUtils {
    public static void reportSkip(boolean isPlayer, Advert advert) {
        Log.i("ADUtils", "reportSkipForAppInternallyConflict ,playing:" + isPlayer);
        if (isPlayer) {
            AdvertisingManager.getInstance().getReporter().skip(advert);
        } else {
            AdvertisingManager.getInstance().getImager().skip(null);
        }
    }
}
