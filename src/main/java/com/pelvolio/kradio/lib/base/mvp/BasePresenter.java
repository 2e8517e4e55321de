/*
 * Serves as the base for presenters that hold a view and an optional model, which createModel
 * builds during construction. attach adds the presenter, and the model when it is a
 * LifecycleObserver, to the view's Lifecycle if the view is a LifecycleOwner, and registers with
 * EventBus when isEventBusEnabled is overridden to return true. detach reverses the EventBus step,
 * destroys the model and drops both references.
 */
package com.pelvolio.kradio.lib.base.mvp;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.OnLifecycleEvent;
import android.support.annotation.CallSuper;

import org.greenrobot.eventbus.EventBus;

/**
 * Base presenter class implementing the MVP pattern.
 * Automatically handles EventBus registration and Model lifecycle.
 */
public abstract class BasePresenter<M extends BaseModel2, V extends BaseView> implements IPresenter {
    protected V view;
    protected M model;

    public BasePresenter(V view) {
        this.view = view;
        // createModel runs inside the superclass constructor, before subclass fields are
        // initialized, so overrides must not depend on subclass state.
        this.model = createModel();
    }

    private BasePresenter() {

    }

    /**
     * Create the Model instance
     */
    protected M createModel() {
        // The default of null means there is no model; detach skips destroy in that case.
        return null;
    }

    /**
     * Attach the presenter to the view's lifecycle
     */
    @Override
    @CallSuper
    public void attach() {
        if (view instanceof LifecycleOwner) {
            ((LifecycleOwner) view).getLifecycle().addObserver(this);
            if (model instanceof LifecycleObserver) {
                ((LifecycleOwner) view).getLifecycle().addObserver((LifecycleObserver) model);
            }
        }

        // detach repeats this check, so the override must return the same value at attach and at
        // detach.
        if (isEventBusEnabled()) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Detach the presenter from the view
     */
    @Override
    public void detach() {
        if (isEventBusEnabled()) {
            EventBus.getDefault().unregister(this);
        }
        if (model != null) {
            model.destroy();
        }
        model = null;
        view = null;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    void onDestroy(LifecycleOwner owner) {
        // Only the presenter is removed on ON_DESTROY; a model observer added in attach stays
        // registered.
        owner.getLifecycle().removeObserver(this);
    }

    public boolean isEventBusEnabled() {
        return false;
    }
}
