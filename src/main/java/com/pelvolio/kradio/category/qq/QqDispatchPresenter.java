/*
 * Presenter whose only behaviour is to remove its login listener from the LoginManager singleton
 * once an observed lifecycle reaches destroy.
 */
package com.pelvolio.kradio.category.qq;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.OnLifecycleEvent;

import com.pelvolio.kradio.k_pelvolio.home.LoginManager;
import com.pelvolio.kradio.lib.base.mvp.BasePresenter;
import com.pelvolio.kradio.lib.base.mvp.BaseView;

public class QqDispatchPresenter extends BasePresenter<QqDispatchModel, BaseView>
        implements QqDispatchContract.IPresenter {

    private LoginManager.LoginListener loginListener;

    protected QqDispatchPresenter() {
        super(null);
    }

    /**
     * This runs only if the presenter is registered as an observer of a lifecycle; the annotation
     * ties it to ON_DESTROY.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void unregisterLoginListener() {
        LoginManager.getInstance().removeLoginListener(loginListener);
    }

}
