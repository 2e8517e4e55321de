/*
 * Replaces the current activity with the splash ad screen or the AdActivityHelper activity,
 * passing the advert as an extra. It can also broadcast a close signal to in-process receivers.
 */
package com.pelvolio.ads.image;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.pelvolio.ad.Advertisement;
import com.pelvolio.ad.api.model.ImageAdvert;

import java.lang.ref.WeakReference;

public class SplashAdLauncher {

    /**
     * Held weakly so the launcher does not keep the activity alive. Once it has been collected,
     * startAdActivity does nothing.
     */
    private WeakReference<Context> contextRef;

    public SplashAdLauncher(Context context) {
        contextRef = new WeakReference<>(context);
    }

    public void showAdvert(ImageAdvert advert) {
        // A zero or negative duration skips SplashAdActivity, so AdActivityHelper must be set
        // before this runs.
        if (advert.getExposeDuration() <= 0) {
            startAdActivity(AdActivityHelper.getActivityClass(), advert, true);
        } else {
            startAdActivity(SplashAdActivity.class, advert, false);
        }
    }

    /**
     * The context must be an Activity, because it is cast to change the transition and is finished
     * after the next screen starts. The transition is suppressed only for SplashAdActivity.
     */
    private void startAdActivity(Class<?> activityClass, ImageAdvert advert, boolean isMainActivity) {
        Context context = contextRef.get();
        if (context != null) {
            Intent intent = new Intent(context, activityClass);
            intent.putExtra("advert", advert);
            context.startActivity(intent);
            if (!isMainActivity) {
                ((Activity) context).overridePendingTransition(0, 0);
            }
            ((Activity) context).finish();
        }
    }

    public void sendCloseBroadcast() {
        // Only receivers registered for this action with the application's LocalBroadcastManager
        // get it.
        LocalBroadcastManager mLocalBroadcastManager = LocalBroadcastManager.getInstance(Advertisement.getApplication());
        Intent intent = new Intent("com.edog.car.close.spash");
        mLocalBroadcastManager.sendBroadcast(intent);
    }
}
