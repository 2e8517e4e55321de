/*
 * Base for models that free resources in release(), which destroy() calls and which does nothing
 * unless overridden. As a lifecycle observer, it detaches itself from its owner on ON_DESTROY.
 */
package com.pelvolio.kradio.lib.base.mvp;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.OnLifecycleEvent;

public abstract class BaseModel implements LifecycleObserver, Releasable, IModel {
    public BaseModel() {
    }

    @Override
    public void destroy() {
        release();
    }

    @Override
    public void release() {
    }


    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    void onDestroy(LifecycleOwner owner) {    //该方法名称可以随便取！
        owner.getLifecycle().removeObserver(this);
    }
}
