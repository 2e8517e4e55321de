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
    public void b(FragmentManager fm, Fragment f, Context context) {
        // Each callback maps to one FragmentEvent, only for FragmentLifecycleProvider fragments.
        // This one sends ATTACH.
        if(f instanceof FragmentLifecycleProvider) {
            getLifecycleSubject(f).onNext(FragmentEvent.ATTACH);
        }
    }

    @Override
    public void a(FragmentManager fm, Fragment f, Bundle savedInstanceState) {
        if(f instanceof FragmentLifecycleProvider) {
            getLifecycleSubject(f).onNext(FragmentEvent.CREATE);
        }
    }

    @Override
    public void a(FragmentManager fm, Fragment f, View v, Bundle savedInstanceState) {
        if(f instanceof FragmentLifecycleProvider) {
            getLifecycleSubject(f).onNext(FragmentEvent.CREATE_VIEW);
        }
    }

    @Override
    public void b(FragmentManager fm, Fragment f) {
        if(f instanceof FragmentLifecycleProvider) {
            getLifecycleSubject(f).onNext(FragmentEvent.START);
        }
    }

    @Override
    public void c(FragmentManager fm, Fragment f) {
        if(f instanceof FragmentLifecycleProvider) {
            getLifecycleSubject(f).onNext(FragmentEvent.RESUME);
        }
    }

    @Override
    public void d(FragmentManager fm, Fragment f) {
        if(f instanceof FragmentLifecycleProvider) {
            getLifecycleSubject(f).onNext(FragmentEvent.PAUSE);
        }
    }

    @Override
    public void e(FragmentManager fm, Fragment f) {
        if(f instanceof FragmentLifecycleProvider) {
            getLifecycleSubject(f).onNext(FragmentEvent.STOP);
        }
    }

    @Override
    public void f(FragmentManager fm, Fragment f) {
        if(f instanceof FragmentLifecycleProvider) {
            getLifecycleSubject(f).onNext(FragmentEvent.DESTROY_VIEW);
        }
    }

    /**
     * The overloads differ only in parameter lists; this two-argument a sends DESTROY, so keep
     * signatures exact when editing.
     */
    @Override
    public void a(FragmentManager fm, Fragment f) {
        if(f instanceof FragmentLifecycleProvider) {
            getLifecycleSubject(f).onNext(FragmentEvent.DESTROY);
        }
    }

    @Override
    public void g(FragmentManager fm, Fragment f) {
        if(f instanceof FragmentLifecycleProvider) {
            getLifecycleSubject(f).onNext(FragmentEvent.DETACH);
        }
    }


    /**
     * 获取Fragment的生命周期Subject
     *
     * @param f
     */
    private io.reactivex.h.d<FragmentEvent> getLifecycleSubject(Fragment f) {
        // Throws ClassCastException unless the caller checked instanceof
        // FragmentLifecycleProvider.
        return ((FragmentLifecycleProvider)f).provideLifecycleSubject();
    }
}
