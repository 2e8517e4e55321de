/*
 * Describes one component request and starts it. A pooled Builder fills in the target component
 * name, action, extras, stickiness and an optional fragment, and build returns the finished
 * ComponentContext. Each context owns one ComponentEvent call, to which dispatch, getResult and
 * cancel delegate. The static methods reach shared state by call ID or component.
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

/**
 * 组件的服务请求类，包含请求中的所有信息，并负责发送请求。
 */
public class ComponentContext {

    /**
     * create ignores the name and makes an empty Builder; the request itself is made in the
     * Builder's onAcquire and create.
     */
    private static final ObjectPool<Builder, String> builderPool = new ObjectPool<Builder, String>() {
        @Override
        protected Builder create(String componentName) {
            return new Builder();
        }
    };

    private String componentName;
    private String action;
    private Dispatcher scheduler;
    private final Map<String, Object> extras = new HashMap<>();
    private boolean isSticky;

    private List<Interceptor2> interceptors;
    private long startTime;

    private WeakReference<Activity> activityRef;
    private WeakReference<Fragment> fragmentRef;

    /**
     * Built in the constructor around this context, so each request has one call object for its
     * whole life.
     */
    private RealComponentCall call;
    /**
     * Shared by all contexts and set through setApplication; null until that is called.
     */
    private static Application application;

    private ComponentContext(String name) {
        componentName = name;
        call = new ComponentEvent(this);
        scheduler = Dispatcher.getInstance();
        interceptors = new ArrayList<>();
        startTime = -1L;
    }

    public static synchronized void setApplication(Application app) {
        application = app;
    }

    public static Builder obtainBuilder(String componentName) {
        return builderPool.acquire(componentName);
    }

    boolean isSticky() {
        return this.isSticky;
    }

    List<Interceptor2> getInterceptors() {
        return interceptors;
    }

    long getStartTime() {
        return this.startTime;
    }

    WeakReference<Activity> getActivityRef() {
        return activityRef;
    }

    WeakReference<Fragment> getFragmentRef() {
        return fragmentRef;
    }

    /**
     * 分发请求，并触发拦截器链的调用。
     */
    public void dispatch() {
        dispatch((ActionCallback) null);
    }

    /**
     * 分发请求，并触发拦截器链的调用。
     *
     * @param callback 当组件获取到结果后的回调结果
     */
    public void dispatch(ActionCallback callback) {
        call.enqueue(callback);
    }

    /**
     * 获取该组件调用的结果，主要用于同步调用。
     */
    public ActionResult getResult() {
        return call.execute();
    }

    public String getComponentName() {
        return componentName;
    }

    /**
     * 获取{@link Application}
     */
    public Application getApplication() {
        return application;
    }

    public String getAction() {
        return action;
    }

    public Dispatcher getScheduler() {
        return scheduler;
    }

    public Map<String, Object> getExtras() {
        return extras;
    }

    /**
     * 取消该组件调用。
     */
    public void cancel() {
        call.cancelIfPending();
    }

    /**
     * 向某个特定请求ID设置操作结果，用于回复组件调用。
     *
     * @param callId 要设置的请求ID
     * @param result 回复的请求结果
     */
    public static void putResult(String callId, ActionResult result) {
        // Needs only the call ID, so a reply can come from code that no longer holds the context.
        RealComponentCall.completeById(callId, result);
    }

    /**
     * 注册一个组件，组件注册后，可以响应组件的Action调用请求。
     */
    public static void register(DynamicComponent component) {
        // Null components are ignored here, as in unregister.
        if (component != null) {
            ComponentRegistry.register(component);
        }
    }

    /**
     * 移除组件申明
     */
    public static void unregister(DynamicComponent component) {
        if (component != null) {
            ComponentRegistry.unregister(component);
        }
    }

    /**
     * Builders come from builderPool and go back to it in build, so a builder must not be used
     * after build. Its request is cleared on release, and a later setter would hit a null request.
     */
    public static class Builder implements ObjectPool.OnAcquireListener, ObjectPool.Recyclable {

        private ComponentContext request;

        public Builder setAction(String action) {
            request.action = action;
            return this;
        }

        public Builder putExtras(Map<String, Object> extras) {
            if (extras != null) {
                // Null maps are ignored; keys already present are overwritten by the new values.
                request.extras.putAll(extras);
            }
            return this;
        }

        public Builder putExtra(String key, Object value) {
            request.extras.put(key, value);
            return this;
        }

        public Builder setSticky(boolean sticky) {
            request.isSticky = sticky;
            return this;
        }

        public Builder setFragment(Fragment fragment) {
            if (fragment != null) {
                // Held weakly so a pending request does not keep the fragment alive;
                // ComponentMonitor reads it to cancel the call when that fragment is destroyed.
                request.fragmentRef = new WeakReference<>(fragment);
            }
            return this;
        }

        public ComponentContext build() {
            // Read into a local first because releasing the builder clears this.request.
            ComponentContext request = this.request;
            builderPool.release(this);
            return request;
        }

        @Override
        public void onAcquire(Object param) {
            // The acquire parameter is the component name from obtainBuilder; each acquisition
            // gets a new ComponentContext.
            create(((String) param));
        }

        public void create(String componentName) {
            request = new ComponentContext(componentName);
        }

        @Override
        public void onRelease() {
            request = null;
        }
    }
}
