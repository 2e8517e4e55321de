package com.pelvolio.kradio.lib.base.mvp;

import android.arch.lifecycle.LifecycleObserver;

/**
 * Base interface for MVP Presenter.
 * Defines lifecycle methods for attach and detach operations.
 *
 */
public interface IPresenter extends LifecycleObserver {
    /**
     * BaseActivity calls this from onStart and detach from onDestroy.
     */
    void attach();

    void detach();
}
