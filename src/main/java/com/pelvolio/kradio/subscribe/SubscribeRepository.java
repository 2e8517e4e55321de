/*
 * Factory that picks a repository by page type: type 2 gets a separate repository singleton, and
 * every other value gets the SubscribeRepositoryImpl singleton.
 */
package com.pelvolio.kradio.subscribe;

import android.content.Context;

public abstract class SubscribeRepository implements SubscribeDataSource {

    public static SubscribeRepository create(Context context, int pageType) {
        switch (pageType) {
            case 2:
                return QqSubscriptionRepository.getInstance(context);
            default:
                return SubscribeRepositoryImpl.getInstance(context);
        }
    }
}
