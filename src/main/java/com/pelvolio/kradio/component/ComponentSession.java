/*
 * Describes one named component request: a tag, a parameter map, a keep-alive flag and weak
 * references to the caller's screen, plus its own ComponentEvent, which getState, addListener and
 * release delegate to. Sessions are made through pooled Builder objects. builder(name) takes a
 * builder from the pool, and that builder's onAcquire creates a fresh session for the name. The
 * setters fill that session in, and build returns it and hands the builder back to the pool. The
 * static helpers forward component registration to ComponentRegistry and listener registration to
 * ComponentEvent.
 */
package com.pelvolio.kradio.component;

import android.app.Activity;
import android.app.Application;
import android.support.v4.app.Fragment;

import com.pelvolio.kradio.lib.utils.ObjectPool;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ComponentSession {

    /**
     * create ignores the name; the session itself is built from the name in Builder.onAcquire.
     */
    private static final ObjectPool<Builder, String> builders = new ObjectPool<Builder, String>() {
        @Override
        protected Builder create(String name) {
            return new Builder();
        }
    };

    private String name;
    private String tag;
    private final Map<String, Object> params = new HashMap<>();
    private boolean keepAlive;
    /**
     * Weak references do not keep the activity or fragment from being garbage-collected, so
     * readers must handle a cleared reference.
     */
    private WeakReference<Activity> activityRef;
    private WeakReference<Fragment> fragmentRef;
    private ComponentEvent dispatcher;
    private Dispatcher store;
    private List<Interceptor2> observers;
    private static Application application;
    private long timestamp = -1;

    private ComponentSession(String name) {
        // Each session gets its own event object, constructed with the session itself.
        dispatcher = new ComponentEvent(this);
        store = Dispatcher.getInstance();
        this.name = name;
        observers = new ArrayList<>();
    }

    /**
     * Stored statically and also passed to ComponentContext, so every session's getApplication
     * returns this same instance.
     */
    public static synchronized void setApplication(Application app) {
        application = app;
        ComponentContext.setApplication(app);
    }

    public static Builder builder(String name) {
        return builders.acquire(name);
    }

    boolean isKeepAlive() {
        return keepAlive;
    }

    List<Interceptor2> getObservers() {
        return observers;
    }

    long getTimestamp() {
        return timestamp;
    }

    WeakReference<Activity> getActivityRef() {
        return activityRef;
    }

    WeakReference<Fragment> getFragmentRef() {
        return fragmentRef;
    }

    /**
     * 清除所有listener
     */
    public void clearCallback() {
        addListener(null);
    }

    public void addListener(ComponentCallback callback) {
        dispatcher.setCallback(callback);
    }

    public ActionParams getState() {
        return dispatcher.getActionParams();
    }

    /**
     * 同步调用，同{@link #getState()}
     */
    public ActionParams call() {
        return getState();
    }

    public String getName() {
        return name;
    }

    public Application getApplication() {
        return application;
    }

    public String getTag() {
        return tag;
    }

    public Dispatcher getStore() {
        return store;
    }

    public Map<String, Object> getParams() {
        return params;
    }

    public void release() {
        dispatcher.release();
    }

    public static void registerListener(String componentName, ActionParams listener) {
        ComponentEvent.register(componentName, listener);
    }

    public static void registerComponent(DynamicComponent component) {
        if (component != null) {
            ComponentRegistry.register(component);
        }
    }

    public static void unregisterComponent(DynamicComponent component) {
        if (component != null) {
            ComponentRegistry.unregister(component);
        }
    }

    public static class Builder implements ObjectPool.OnAcquireListener, ObjectPool.Recyclable {

        private ComponentSession component;

        @Override
        public void onAcquire(Object componentName) {
            // The name arrives as Object and is cast to String. A new session is created on each
            // acquisition, so parameters from an earlier build do not carry over.
            createComponent((String) componentName);
        }

        public Builder setTag(String tag) {
            component.tag = tag;
            return this;
        }

        public Builder setParams(Map<String, Object> params) {
            if (params != null) {
                // Entries are merged into the existing map, so a key given here overwrites the
                // same key set earlier by putParam, and the reverse; a null map is ignored.
                component.params.putAll(params);
            }
            return this;
        }

        public Builder putParam(String key, Object value) {
            component.params.put(key, value);
            return this;
        }

        public Builder setKeepAlive(boolean keepAlive) {
            component.keepAlive = keepAlive;
            return this;
        }

        public Builder setActivity(Activity activity) {
            if (activity != null) {
                // A null activity leaves any earlier reference in place.
                component.activityRef = new WeakReference<>(activity);
            }
            return this;
        }

        public ComponentSession build() {
            // The session is read before the builder is released, because onRelease clears this
            // field once the pool recycles the builder. Setters must therefore be called before
            // build, not on the same builder after it.
            ComponentSession ComponentSession = component;
            builders.release(this);
            return ComponentSession;
        }

        public void createComponent(String name) {
            component = new ComponentSession(name);
        }

        @Override
        public void onRelease() {
            component = null;
        }
    }
}
