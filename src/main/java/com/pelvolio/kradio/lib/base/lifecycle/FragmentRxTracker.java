/*
 * Forwards each support-library fragment lifecycle callback, from attach to detach, as the
 * matching FragmentEvent into the Subject of any fragment that implements
 * FragmentLifecycleProvider. Other fragments are skipped. ActivityRxTracker registers it on
 * providing FragmentActivity instances, so these events reach only fragments inside such
 * activities. View creation and teardown are reported as CREATE_VIEW and DESTROY_VIEW, which lets
 * streams bound to a fragment's view end before the fragment itself is destroyed.
 */
package com.pelvolio.kradio.lib.base.lifecycle;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;

import com.trello.rxlifecycle2.android.FragmentEvent;

/**
 * RxJava 方式事件分发的 Fragment 生命周期回调类，需要采用此方式的 Fragment 才需要实现此接口【FragmentLifecycleProvider】
 */
public class FragmentRxTracker extends FragmentManager.FragmentLifecycleCallbacks {

    @Override
    public void onFragmentAttached(FragmentManager fm, Fragment f, Context context) {
        // Every callback makes the same type check, so a fragment that is not a provider causes no
        // work.
        if(f instanceof FragmentLifecycleProvider) {
            getLifecycleSubject(f).onNext(FragmentEvent.ATTACH);
        }
    }

    @Override
    public void onFragmentCreated(FragmentManager fm, Fragment f, Bundle savedInstanceState) {
        if(f instanceof FragmentLifecycleProvider) {
            getLifecycleSubject(f).onNext(FragmentEvent.CREATE);
        }
    }

    @Override
    public void onFragmentViewCreated(FragmentManager fm, Fragment f, View v, Bundle savedInstanceState) {
        if(f instanceof FragmentLifecycleProvider) {
            getLifecycleSubject(f).onNext(FragmentEvent.CREATE_VIEW);
        }
    }

    @Override
    public void onFragmentStarted(FragmentManager fm, Fragment f) {
        if(f instanceof FragmentLifecycleProvider) {
            getLifecycleSubject(f).onNext(FragmentEvent.START);
        }
    }

    @Override
    public void onFragmentResumed(FragmentManager fm, Fragment f) {
        if(f instanceof FragmentLifecycleProvider) {
            getLifecycleSubject(f).onNext(FragmentEvent.RESUME);
        }
    }

    @Override
    public void onFragmentPaused(FragmentManager fm, Fragment f) {
        if(f instanceof FragmentLifecycleProvider) {
            getLifecycleSubject(f).onNext(FragmentEvent.PAUSE);
        }
    }

    @Override
    public void onFragmentStopped(FragmentManager fm, Fragment f) {
        if(f instanceof FragmentLifecycleProvider) {
            getLifecycleSubject(f).onNext(FragmentEvent.STOP);
        }
    }

    /**
     * Sent when the view is torn down; a fragment that stays alive can later receive CREATE_VIEW
     * again when its view is recreated.
     */
    @Override
    public void onFragmentViewDestroyed(FragmentManager fm, Fragment f) {
        if(f instanceof FragmentLifecycleProvider) {
            getLifecycleSubject(f).onNext(FragmentEvent.DESTROY_VIEW);
        }
    }

    /**
     * Sends DESTROY.
     */
    @Override
    public void onFragmentDestroyed(FragmentManager fm, Fragment f) {
        if(f instanceof FragmentLifecycleProvider) {
            getLifecycleSubject(f).onNext(FragmentEvent.DESTROY);
        }
    }

    @Override
    public void onFragmentDetached(FragmentManager fm, Fragment f) {
        if(f instanceof FragmentLifecycleProvider) {
            getLifecycleSubject(f).onNext(FragmentEvent.DETACH);
        }
    }


    /**
     * 获取Fragment的生命周期Subject
     *
     * @param f
     */
    private io.reactivex.subjects.Subject<FragmentEvent> getLifecycleSubject(Fragment f) {
        // Only called after an instanceof FragmentLifecycleProvider check, so the cast cannot fail
        // for the callers in this class.
        return ((FragmentLifecycleProvider)f).provideLifecycleSubject();
    }
}
