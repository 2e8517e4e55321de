/*
 * Keeps the shared ActivityManager2 in step with running activities. Each created activity is
 * added to its list unless its intent opts out, the resumed activity becomes current, and
 * destroyed ones are removed. It also counts activities that are resumed but not yet paused to
 * answer isForeground. EventBus is registered for activities at creation and unregistered at
 * destruction. Each FragmentActivity that allows it gets one shared EventBusFragmentCallbacks on
 * its support FragmentManager, so its fragments get the same EventBus handling.
 */
package com.pelvolio.kradio.lib.base.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.util.Log;

import com.pelvolio.kradio.lib.base.ActivityManager2;
import com.pelvolio.kradio.lib.base.mvp.ActivityContract;

import org.greenrobot.eventbus.EventBus;

/**
 * Application-wide callbacks that keep the ActivityManager2 list and current activity in step with
 * each activity, count resumed activities, and register and unregister EventBus for activities and
 * their fragments.
 */
public class ActivityTracker implements Application.ActivityLifecycleCallbacks {

    /**
     * Incremented on resume and decremented on pause. For example, A resumed gives 1, A paused
     * gives 0, and B resumed gives 1, so isForeground is true only while some activity sits
     * between resume and pause.
     */
    private volatile int foregroundCount = 0;
    private final ActivityManager2 lifecycleHelper = ActivityManager2.getInstance();
    private EventBusFragmentCallbacks fragmentTracker;

    public ActivityTracker(Application app) {
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        Log.i("ActivityLifecycle", "onActivityCreated---->activity = " + activity);
        boolean isNotAddInActivityList = false;
        // An intent extra "is_not_add_activity_list" set to true keeps the activity out of the
        // ActivityManager2 list. A missing intent, a missing extra or an exception while reading
        // extras all fall back to false, so the activity is added.
        if (activity.getIntent() != null) {
            try {
                isNotAddInActivityList = activity.getIntent().getBooleanExtra("is_not_add_activity_list", false);
            } catch (Exception e) {
                isNotAddInActivityList = false;
            }
        }
        if (!isNotAddInActivityList) {
            lifecycleHelper.addActivity(activity);
        }
        // isEventBusEnabled must return the same value here and in onActivityDestroyed, so that
        // every register is matched by one unregister.
        if (activity instanceof ActivityContract && ((ActivityContract) activity).isEventBusEnabled()) {
            EventBus.getDefault().register(activity);
        }
        registerFragmentCallbacks(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        Log.i("ActivityLifecycle", "onActivityStarted---->mForegroundActivityCount = " + foregroundCount);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        lifecycleHelper.setCurrentActivity(activity);
        foregroundCount = foregroundCount + 1;
        Log.i("ActivityLifecycle", "onActivityResumed---->mForegroundActivityCount = " + foregroundCount);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        Log.i("ActivityLifecycle", "onActivityPaused---->mForegroundActivityCount = " + foregroundCount);
        foregroundCount--;
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // When switching from A to B, B is resumed and set current before A stops, so clearing
        // only when A is still current keeps B in place.
        if(lifecycleHelper.getCurrentActivity() == activity) {
            lifecycleHelper.setCurrentActivity(null);
        }
        Log.i("ActivityLifecycle", "onActivityStopped---->mForegroundActivityCount = " + foregroundCount);
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        if (activity instanceof ActivityContract && ((ActivityContract) activity).isEventBusEnabled()) {
            EventBus.getDefault().unregister(activity);
        }
        lifecycleHelper.removeActivity(activity);
        Log.i("ActivityLifecycle", "onActivityDestroyed---->" + activity);
    }

    /**
     * 是否处于前台
     */
    public boolean isForeground() {
        return foregroundCount > 0;
    }

    /**
     * 注册Fragment的生命周期监听
     *
     * @param activity
     */
    private void registerFragmentCallbacks(Activity activity) {
        // Activities that do not implement ActivityContract get fragment callbacks by default.
        // Contract activities choose through isFragmentCallbacksEnabled.
        boolean activityFlag = true;
        if (activity instanceof ActivityContract) {
            activityFlag = ((ActivityContract) activity).isFragmentCallbacksEnabled();
        }
        boolean shouldSetStatusBar = activityFlag;
        if (activity instanceof FragmentActivity && shouldSetStatusBar) {
            if (fragmentTracker == null) {
                fragmentTracker = new EventBusFragmentCallbacks();
            }
            FragmentManager sfm = ((FragmentActivity) activity).getSupportFragmentManager();
            sfm.registerFragmentLifecycleCallbacks(fragmentTracker, true);
        }

    }
}
