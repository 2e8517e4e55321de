/*
 * Picks the subscription data source for a radio type: type 2 gets
 * QqSubscriptionRepository.getInstance, and any other value gets SubscribeRepository.getInstance.
 */
package com.pelvolio.kradio.subscribe;

import android.content.Context;

public abstract class SubscriptionRepository implements SubscriptionDataSource {

    public static SubscriptionRepository create(Context context, int radioType) {
        switch (radioType) {
            case 2:
                return QqSubscriptionRepository.getInstance(context);

            default:
                return SubscribeRepository.getInstance(context);
        }
    }

}
