/*
 * Tracks live activities in a list whose last element counts as the top, along with a current
 * activity that callers set and a weakly held one. Adding and removing lock on the class object.
 * finishAll drains the list and finishes each activity. exitApp first runs and drops the
 * registered exit listeners, then finishes everything and kills the process. The single instance
 * is created on the first getInstance call.
 */
package com.pelvolio.kradio.lib.base;

import android.app.Activity;
import android.os.Process;
import android.util.Log;

import com.pelvolio.kradio.lib.utils.AppLogger;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * activity管理
 */
public class ActivityManager2 {

    private static ActivityManager2 instance;
    private List<Activity> activities;
    private Activity currentActivity;
    private List<ExitListener> exitListeners;
    private WeakReference<Activity> weakActivity;

    private ActivityManager2() {
        if (activities == null) {
            activities = new LinkedList<>();
        }
    }

    public static ActivityManager2 getInstance() {

        if (instance == null) {
            synchronized (ActivityManager2.class) {
                if (instance == null) {
                    instance = new ActivityManager2();
                }
            }
        }
        return instance;
    }

    public void addActivity(Activity activity) {

        synchronized (ActivityManager2.class) {
            // The contains check keeps each activity in the list at most once, so adding the same
            // activity twice leaves one entry.
            if (!activities.contains(activity)) {
                activities.add(activity);
            }
        }
    }

    public void removeActivity(Activity activity) {
        if (activities == null) {
            return;
        }

        synchronized (ActivityManager2.class) {
            if (activities.contains(activity)) {
                activities.remove(activity);
            }
        }
    }

    public Activity getTopActivity() {
        if (activities == null) {
            return null;
        }
        //返回最后一个即顶部
        return activities.size() > 0 ? activities.get(activities.size() - 1) : null;
    }

    public Activity getCurrentActivity() {
        return currentActivity;
    }

    public void setCurrentActivity(Activity currentActivity) {
        this.currentActivity = currentActivity;
    }

    /**
     * Creates the list if it is missing and returns the live list itself, so callers that change
     * it change the manager's state.
     */
    public List<Activity> getActivities() {

        if (activities == null) {
            activities = new LinkedList<>();
        }

        return activities;
    }

    public void finishAll() {
        Log.i("AppManager", "killAll");

        Iterator<Activity> iterator = getActivities().iterator();
        while (iterator.hasNext()) {
            Activity activity = iterator.next();
            // Removing through the iterator before calling finish empties the list as it goes. It
            // is also the only way to change a LinkedList mid-iteration without a
            // ConcurrentModificationException.
            iterator.remove();
            activity.finish();
        }
    }

    /**
     * Listeners run before any activity is finished and are cleared afterwards, so a second call
     * does not notify them again. An exception from a listener or from finishing is caught and
     * printed, and the remaining steps are then skipped.
     */
    public void exitApp() {
        try {
            AppLogger.log("AppManager", "appExit");

            //通知并清空注册的退出接口
            if (exitListeners != null && !exitListeners.isEmpty()) {
                for (ExitListener listener : exitListeners) {
                    listener.onExit();
                }
                exitListeners.clear();
                exitListeners = null;
            }

            finishAll();
            Process.killProcess(Process.myPid());
            System.exit(0);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 退出接口监听
     */
    public void addExitListener(ExitListener listener) {
        if (null == exitListeners) {
            exitListeners = new ArrayList<>();
        }
        exitListeners.add(listener);
    }

    /**
     * 退出接口
     */
    public interface ExitListener {
        void onExit();
    }

    /**
     * Holds the activity weakly so this singleton does not keep it alive. getWeakActivity returns
     * null once the activity has been collected, or if none was set.
     */
    public void setWeakActivity(Activity activity){
        this.weakActivity = new WeakReference<>(activity);
    }

    public Activity getWeakActivity(){
        return weakActivity==null?null:weakActivity.get();
    }
}
