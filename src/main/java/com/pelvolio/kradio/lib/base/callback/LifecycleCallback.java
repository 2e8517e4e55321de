/*
 * Extends ConfigurationAware with varargs prepare and finish hooks, registration against an
 * Application, and a release call.
 */
package com.pelvolio.kradio.lib.base.callback;

import android.app.Application;

import com.pelvolio.kradio.lib.base.ConfigurationAware;

public interface LifecycleCallback extends ConfigurationAware {

    void onPrepare(Object... args);
    void onFinish(Object... args);

    void register(Application app);
    void unregister(Application app);
    void release();

}
