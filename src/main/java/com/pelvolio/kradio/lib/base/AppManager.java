/*
 * Keeps a process-wide registry of activities, exit listeners and two records of the current
 * screen. addActivity appends without duplicates and removeActivity drops an entry, both under the
 * class lock, so the list keeps insertion order and getTopActivity returns the most recently added
 * activity still present. currentActivity is a strong reference set by callers, while the last
 * activity is held through a WeakReference and can read back null once collected. exitApp runs
 * each registered ExitListener, discards them, finishes every tracked activity, then kills the
 * process.
 */
package com.pelvolio.kradio.lib.base;

import android.app.Activity;
import android.util.Log;

import com.pelvolio.kradio.lib.utils.LogHelper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class AppManager {

    private volatile static AppManager instance;

    /**
     * 维护的Activity集合
     */
    private List<Activity> activities;


    private List<ExitListener> exitListeners;


    private WeakReference<Activity> lastActivityRef;

    /**
     * 跟踪当前展示的Activity。
     */
    private Activity currentActivity;

    private AppManager() {
        if (activities == null) {
            activities = new LinkedList<>();
        }
    }

    public static AppManager getInstance() {
        if (instance == null) {
            synchronized (AppManager.class) {
                if (instance == null) {
                    instance = new AppManager();
                }
            }
        }
        return instance;
    }


    /**
     * contains compares with equals, so adding the same activity twice leaves one entry.
     */
    public void addActivity(Activity activity) {

        synchronized (AppManager.class) {
            if (!activities.contains(activity)) {
                activities.add(activity);
            }
        }


    }

    /**
     * An activity that is not in the list leaves it unchanged.
     */
    public void removeActivity(Activity activity) {

        if (this.activities == null) {
            return;
        }

        synchronized (AppManager.class) {
            if (!activities.contains(activity)) {
                return;
            }
            activities.remove(activity);
        }
    }


    /**
     * Example: after adding A and then B this returns B; if B is removed it returns A, and an
     * empty list gives null.
     */
    public Activity getTopActivity() {
        if (activities == null) {
            return null;
        }

        Activity activity = null;

        if (activities.size() > 0) {
            activity = activities.get(activities.size() - 1);
        }

        return activity;
    }


    public Activity getCurrentActivity() {
        return currentActivity;
    }

    public void setCurrentActivity(Activity activity) {
        this.currentActivity = activity;
    }


    /**
     * Returns the live list, not a copy, so changes made by callers alter the registry itself.
     */
    public List<Activity> getActivities() {
        if (activities == null) {
            activities = new LinkedList<>();
        }
        return activities;
    }


    /**
     * Each entry is removed through the iterator before finish is called, so the list is empty
     * when the loop ends.
     */
    public void finishAll() {
        Log.i("AppManager", "killAll");
        Iterator<Activity> iterator = getActivities().iterator();
        while (iterator.hasNext()) {
            Activity activity = iterator.next();
            Log.i("AppManager", "killAll , " + activity);
            iterator.remove();
            activity.finish();
        }
    }


    /**
     * Listeners are cleared and the field set to null after one pass; an exception from a listener
     * skips the rest, and any exception in these steps is caught and printed.
     */
    public void exitApp() {

        try {
            LogHelper.log("AppManager", "appExit");
            if (this.exitListeners != null && !exitListeners.isEmpty()) {
                for (ExitListener listener : exitListeners) {
                    listener.onExit();
                }
                exitListeners.clear();
                exitListeners = null;
            }

            finishAll();

            android.os.Process.killProcess(android.os.Process.myPid());

            System.exit(0);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * The list is created on first use; a listener added twice is called twice.
     */
    public void addExitListener(ExitListener listener) {
        if (exitListeners == null) {
            exitListeners = new ArrayList<>();
        }
        exitListeners.add(listener);
    }


    /**
     * Only a weak reference is kept, so getLastActivity returns null once the activity has been
     * collected.
     */
    public void setLastActivity(Activity activity) {
        lastActivityRef = new WeakReference<>(activity);
    }

    public Activity getLastActivity() {
        return lastActivityRef == null ? null : lastActivityRef.get();
    }

    public interface ExitListener {
        void onExit();
    }
}
