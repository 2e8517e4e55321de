/*
 * Singleton of app-level helpers: it reads the foreground state from AppDelegate, consumes a
 * one-shot auto-play extra from an intent, and starts services so that on Android O and later they
 * run as foreground services under a low-importance notification channel. startServiceCompat and
 * startForegroundCompat form a pair, the first used by the caller and the second by the started
 * service on itself.
 */
package com.pelvolio.kradio.lib.utils;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.pelvolio.kradio.lib.base.AppDelegate;

public class IntentUtils {

    private static final String EXTRA_AUTO_PLAY = "auto_play";
    private static final String CHANNEL_ID = "kradio_service";
    private static final int NOTIFICATION_ID = 1001;

    private static final IntentUtils INSTANCE = new IntentUtils();

    public static IntentUtils getInstance() {
        return INSTANCE;
    }

    public void notifyAppOpen(Application application) {
    }

    public void notifyAppOnResume(Activity activity) {
    }

    public void notifyAppOnPause(Activity activity) {
    }

    /**
     * 应用界面是否在前台
     */
    public boolean isAppVisible() {
        return AppDelegate.getInstance().isAppForeground();
    }

    /**
     * 读取并移除intent中的自动播放标记，同一intent只触发一次
     */
    public boolean consumeAutoPlayFlag(Intent intent) {
        if (intent == null) {
            return false;
        }
        boolean autoPlay = intent.getBooleanExtra(EXTRA_AUTO_PLAY, false);
        // Removing the extra means a second call on the same intent object returns false, so
        // auto-play fires at most once per intent.
        intent.removeExtra(EXTRA_AUTO_PLAY);
        return autoPlay;
    }

    public void startServiceCompat(Context context, Intent intent) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // From O on, starting a service that may run while the app is in the background goes
            // through startForegroundService; older versions have only startService.
            context.startForegroundService(intent);
        } else {
            context.startService(intent);
        }
    }

    /**
     * Android O及以上，以前台服务方式启动的Service需调用startForeground
     */
    public void startForegroundCompat(Service service) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
            if (manager != null) {
                // Creating a channel whose id already exists does not recreate it, so calling this
                // on every start is harmless; the id doubles as the user-visible channel name.
                manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, CHANNEL_ID,
                        NotificationManager.IMPORTANCE_LOW));
            }
            Notification notification = new Notification.Builder(service, CHANNEL_ID).build();
            // Every service started this way uses the same fixed notification id; below O this
            // method does nothing at all.
            service.startForeground(NOTIFICATION_ID, notification);
        }
    }
}
