/*
 * Abstract engine that lets initialization run only once and makes activation depend on it, and
 * sends location to an injected profile manager. init calls the subclass hook internalInit only
 * the first time, then reports onSuccess(true); later calls just report success. activate throws
 * unless init has completed, and calls internalActivate only when isActivated() is false.
 * Subclasses supply the two hooks and isActivated.
 */
package com.pelvolio.opensdk;

import android.app.Application;

import com.pelvolio.opensdk.account.profile.AbstractProfileManager;
import com.pelvolio.opensdk.di.scope.AppScope;
import com.pelvolio.opensdk.http.core.HttpCallback;

import javax.inject.Inject;

public abstract class BaseEngine<O extends Options, M extends AbstractProfileManager>
        implements Engine<O> {

    @AppScope
    @Inject
    public M mProfileManager;

    /**
     * Volatile so other threads see the flag. It is set only after internalInit returns, so if
     * internalInit throws, the flag stays false and the next init calls internalInit again.
     */
    private volatile boolean initialized = false;

    @Override
    public void init(Application app, O options, HttpCallback<Boolean> callback) {
        if (!initialized) {
            internalInit(app, options, callback);
            initialized = true;
            // The same callback was also passed to internalInit, which may report to it as well.
            if (callback != null) {
                callback.onSuccess(true);
            }
        } else {
            if (callback != null) {
                callback.onSuccess(true);
            }
        }
    }

    @Override
    public void activate(HttpCallback<Boolean> callback) {
        if (!initialized) {
            throw new RuntimeException("请先初始化sdk");
        }
        // When already activated, the callback gets onSuccess(true) and internalActivate is not
        // called.
        if (!isActivated()) {
            internalActivate(callback);
        } else {
            if (callback != null) {
                callback.onSuccess(true);
            }
        }
    }

    @Override
    public void setLocation(String longitude, String latitude) {
        // mProfileManager is set only by injection, so this requires injection to have happened
        // first.
        mProfileManager.setLongitude(longitude);
        mProfileManager.setLatitude(latitude);
    }

    public void setLongitude(String longitude) {
        if (mProfileManager != null) {
            mProfileManager.setLongitude(longitude);
        }
    }

    public void setLatitude(String latitude) {
        if (mProfileManager != null) {
            mProfileManager.setLatitude(latitude);
        }
    }

    protected abstract void internalActivate(HttpCallback<Boolean> callback);

    protected abstract void internalInit(Application app, O options, HttpCallback<Boolean> callback);
}
