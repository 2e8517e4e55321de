/*
 * Forwards each activity lifecycle callback as an ActivityEvent into the Subject of any activity
 * that implements ActivityLifecycleProvider, so RxJava streams bound to that Subject can react
 * from CREATE through DESTROY. Other activities are ignored. When a providing activity is also a
 * FragmentActivity, one lazily created FragmentRxTracker is registered with its support
 * FragmentManager on creation, so its fragments' events flow the same way. The activities share
 * nothing beyond that one callback instance.
 */
package com.pelvolio.kradio.lib.base.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;

import com.trello.rxlifecycle2.android.ActivityEvent;

/**
 * RxJava 方式事件分发的Activity生命周期回调类，需要采用此方式的才实现此接口【ActivityLifecycleProvider】
 */
public class ActivityRxTracker implements Application.ActivityLifecycleCallbacks{

    /**
     * Created for the first providing FragmentActivity and reused for every later one, since it
     * keeps no per-activity state.
     */
    private FragmentManager.FragmentLifecycleCallbacks fragmentCallbacks;

    public ActivityRxTracker(Application app) {
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        if(activity instanceof ActivityLifecycleProvider) {    //提供了ActivityLifecycle
            //发送Activity被创建的消息
            getLifecycleSubject(activity).onNext(ActivityEvent.CREATE);
            if(activity instanceof FragmentActivity) {
                if(fragmentCallbacks == null) {
                    fragmentCallbacks = new FragmentRxTracker();
                }
                FragmentManager fm = ((FragmentActivity)activity).getSupportFragmentManager();
                // Passing true also reports fragments nested in child fragment managers.
                fm.registerFragmentLifecycleCallbacks(fragmentCallbacks, true);
            }
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
        if(activity instanceof ActivityLifecycleProvider) {    //提供了ActivityLifecycle
            getLifecycleSubject(activity).onNext(ActivityEvent.START);
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        if(activity instanceof ActivityLifecycleProvider) {    //提供了ActivityLifecycle
            getLifecycleSubject(activity).onNext(ActivityEvent.RESUME);
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        if(activity instanceof ActivityLifecycleProvider) {    //提供了ActivityLifecycle
            getLifecycleSubject(activity).onNext(ActivityEvent.PAUSE);
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        if(activity instanceof ActivityLifecycleProvider) {    //提供了ActivityLifecycle
            getLifecycleSubject(activity).onNext(ActivityEvent.STOP);
        }
    }

    /**
     * No ActivityEvent is emitted when instance state is saved.
     */
    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        if(activity instanceof ActivityLifecycleProvider) {    //提供了ActivityLifecycle
            getLifecycleSubject(activity).onNext(ActivityEvent.DESTROY);
        }
    }

    /**
     * 获取当前activity的生命周期Subject
     *
     * @param activity
     */
    private io.reactivex.subjects.Subject<ActivityEvent> getLifecycleSubject(Activity activity) {
        // Callers must check instanceof ActivityLifecycleProvider first, otherwise this cast
        // throws ClassCastException.
        return ((ActivityLifecycleProvider)activity).provideLifecycleSubject();
    }
}
