/*
 * Keeps app-wide bookkeeping of activities by reacting to the Android lifecycle callbacks it
 * receives once registered with the Application. On creation, an activity is added to the
 * AppManager list unless its launching intent sets the "is_not_add_activity_list" extra; it is
 * registered with EventBus if it is an ActivityContract that asks for it; and, if it is a
 * FragmentActivity, it gets a shared fragment lifecycle callback. Resume and pause move a counter
 * of resumed activities that isInForeground reads, while resume and stop keep the AppManager
 * current activity up to date. Destroy undoes the EventBus registration and the list entry.
 */
package com.pelvolio.kradio.lib.base.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.Log;

import com.pelvolio.kradio.lib.base.AppManager;
import com.pelvolio.kradio.lib.base.mvp.ActivityContract;

import org.greenrobot.eventbus.EventBus;

/**
 * Activity lifecycle tracker for foreground/background detection.
 * Automatically registers and unregisters activities.
 *
 */
public class ActivityLifecycleTracker implements Application.ActivityLifecycleCallbacks {

    /**
     * Resume adds one and pause subtracts one, so an activity that resumes and then pauses takes
     * the count from 0 to 1 and back to 0.
     */
    private volatile int foregroundCount = 0;
    private final AppManager appConfig;
    /**
     * Created lazily for the first qualifying FragmentActivity, then reused by every later one.
     */
    private EventBusFragmentCallbacks fragmentCallbacks;

    public ActivityLifecycleTracker(Application context) {
        // All activity list and current-activity state lives in the AppManager singleton, not in
        // this tracker.
        appConfig = AppManager.getInstance();
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
        Log.i("ActivityLifecycle", "onActivityCreated---->activity = " + activity);

        boolean isNotToActivityList = false;

        // The intent is checked for null first, because getIntent can return null and calling
        // getBooleanExtra on it would throw.
        if (activity.getIntent() != null) {
            try {
                isNotToActivityList = activity.getIntent().getBooleanExtra("is_not_add_activity_list", false);
            } catch (Exception e) {
                // Any exception while reading the extra falls back to false, so the activity is
                // still added to the list.
                isNotToActivityList = false;
            }
        }

        // Excluded activities are still passed to removeActivity in onActivityDestroyed.
        if (!isNotToActivityList) {
            appConfig.addActivity(activity);
        }

        /* 注册 EventBus */
        if (activity instanceof ActivityContract) {
            // The matching unregister in onActivityDestroyed repeats this check, so
            // isEventBusEnabled must give the same answer at both points for the calls to pair up.
            if (((ActivityContract) activity).isEventBusEnabled()) {
                EventBus.getDefault().register(activity);
            }
        }
        registerFragmentCallbacks(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        Log.i("ActivityLifecycle", "onActivityStarted---->mForegroundActivityCount = " + foregroundCount);

    }

    @Override
    public void onActivityResumed(Activity activity) {
        // The most recently resumed activity becomes current.
        appConfig.setCurrentActivity(activity);
        foregroundCount++;
        Log.i("ActivityLifecycle", "onActivityResumed---->mForegroundActivityCount = " + foregroundCount);

    }

    @Override
    public void onActivityPaused(Activity activity) {

        Log.i("ActivityLifecycle", "onActivityPaused---->mForegroundActivityCount = " + foregroundCount);
        foregroundCount--;
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // This is a reference comparison, so a newer activity that resumed before the old one
        // stopped keeps its current status.
        if (appConfig.getCurrentActivity() == activity) {
            appConfig.setCurrentActivity(null);
        }
        Log.i("ActivityLifecycle", "onActivityStopped---->mForegroundActivityCount = " + foregroundCount);

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        /* 解注册 EventBus */
        if (activity instanceof ActivityContract) {
            if (((ActivityContract) activity).isEventBusEnabled()) {
                EventBus.getDefault().unregister(activity);
            }
        }
        appConfig.removeActivity(activity);
        Log.i("ActivityLifecycle", "onActivityDestroyed---->" + activity);


    }


    /**
     * True while at least one activity is between resume and pause.
     */
    public boolean isInForeground() {
        return foregroundCount > 0;
    }

    private void registerFragmentCallbacks(Activity activity) {
        // Activities that do not implement ActivityContract get fragment callbacks by default.
        boolean isEnabled = true;
        if (activity instanceof ActivityContract) {
            isEnabled = ((ActivityContract) activity).isFragmentCallbacksEnabled();
        }

        // Passing true as the recursive flag also reports lifecycle events from fragments nested
        // in child fragment managers.
        if (activity instanceof FragmentActivity && isEnabled) {
            if (fragmentCallbacks == null) {
                fragmentCallbacks = new EventBusFragmentCallbacks();
            }
            ((FragmentActivity) activity).getSupportFragmentManager().registerFragmentLifecycleCallbacks(fragmentCallbacks, true);
        }
    }
}
