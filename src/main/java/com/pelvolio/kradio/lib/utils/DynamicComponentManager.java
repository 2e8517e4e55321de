/*
 * Pairs one-shot component requests with an observer registry. Each observer component is
 * registered with ComponentContext, announced to the component named by the key through an
 * "addObserver" action, and recorded under that key in a static map. dispatch later sends an
 * action to every recorded name for the key. unregister reverses all three steps. The getters
 * build a single request and read its result map.
 */
package com.pelvolio.kradio.lib.utils;

import android.support.annotation.NonNull;

import com.pelvolio.base.utils.CollectionUtils;
import com.pelvolio.kradio.component.ActionCallback;
import com.pelvolio.kradio.component.ActionResult;
import com.pelvolio.kradio.component.ComponentContext;
import com.pelvolio.kradio.component.DynamicComponent;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 动态组件观察者管理
 */
public class DynamicComponentManager {

    /**
     * 用于记录观察者,key为自定义名称，一般为固定观察者名称 value为注册的组件名称
     */
    private static final ConcurrentHashMap<String, List<String>> observersByKey = new ConcurrentHashMap<>();

    /**
     * 获取组件
     *
     * @param componentName 组件名称
     */
    public static ActionResult getComponent(@NonNull String componentName, @NonNull String action) {
        // The request is built and its result is read in the same call, so this returns whatever
        // getResult yields for the action.
        return ComponentContext.obtainBuilder(componentName)
                .setAction(action)
                .build()
                .getResult();
    }

    /**
     * 获取组件，并可传输参数
     *
     * @param componentName 组件名称
     */
    public static ActionResult getComponentWithParam(@NonNull String componentName, @NonNull String action, @NonNull String extraName, @NonNull Object extraValue) {
        return ComponentContext.obtainBuilder(componentName)
                .setAction(action)
                .putExtra(extraName, extraValue)
                .build()
                .getResult();
    }

    public static Map<String, Object> getData(@NonNull String componentName, @NonNull String action) {
        return getComponent(componentName, action).getData();
    }

    /**
     * The cast is unchecked. A type mismatch surfaces as a ClassCastException where the caller
     * assigns the result, and a missing key gives null.
     */
    public static <T> T getValue(@NonNull String componentName, @NonNull String action, @NonNull String key) {
        Map<String, Object> map = getData(componentName, action);
        return (T) map.get(key);
    }

    public static <T> T getValueByName(@NonNull String componentName, @NonNull String action) {
        Map<String, Object> map = getData(componentName, action);
        // Looks up the value stored under the action string itself.
        return (T) map.get(action);
    }

    /**
     * 注册观察者
     *
     * @param key       组件发起者名称
     * @param component 要注册的组件
     */
    public static void register(@NonNull String key, @NonNull DynamicComponent component) {
        if (component == null) {
            return;
        }
        registerWithParams(key, component, null);
    }

    /**
     * The check uses only this class's local map, not ComponentContext. A component registered
     * under another key is still added here.
     */
    public static void registerIfAbsent(@NonNull String key, @NonNull DynamicComponent component) {
        if (component == null) {
            return;
        }
        if (!containsComponent(key, component.getName())) {
            registerWithParams(key, component, null);
        }
    }

    /**
     * 注册观察者,并传输参数
     *
     * @param key       组件发起者名称
     * @param component 要注册的组件
     * @param params    注册需要多传的参数
     */
    public static void registerWithParams(@NonNull String key, @NonNull DynamicComponent component, Map<String, Object> params) {
        if (component == null) {
            return;
        }
        // The component itself is registered before the key's component is asked to add it as an
        // observer.
        ComponentContext.register(component);
        final String componentName = component.getName();
        ComponentContext.obtainBuilder(key)
                .setAction("addObserver")
                .putExtra("addObserverComponentName", componentName)
                .putExtras(params)
                .build()
                .getResult();

        // The list is created on the first registration for a key. Names are not de-duplicated, so
        // registering the same component twice makes dispatch reach it twice.
        List<String> observerList = observersByKey.get(key);
        if (observerList == null) {
            observerList = new ArrayList<>();
            observersByKey.put(key, observerList);
        }
        observerList.add(componentName);
    }

    /**
     * Compares names with equals against the local list. It returns false for an unknown key.
     */
    public static boolean containsComponent(String key, String name) {
        List<String> nameList = observersByKey.get(key);
        if (nameList == null) {
            return false;
        }
        for (String s : nameList) {
            if (s.equals(name)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 释放组件资源
     *
     * @param component 要释放的组件
     */
    public static void unregister(@NonNull String key, @NonNull DynamicComponent component) {
        if (component == null) {
            return;
        }

        ComponentContext.unregister(component);
        final String componentName = component.getName();
        // The removal request carries the name under the same extra key that registerWithParams
        // uses for "addObserver".
        ComponentContext.obtainBuilder(key)
                .setAction("removeObserver")
                .putExtra("addObserverComponentName", componentName)
                .build()
                .getResult();

        // List.remove(Object) drops only the first occurrence of the name. The key's entry stays
        // in the map even when its list becomes empty.
        List<String> observerList = observersByKey.get(key);
        if (!CollectionUtils.isEmpty(observerList)) {
            observerList.remove(componentName);
        }
    }


    public static void dispatch(@NonNull String key, @NonNull String action, boolean sticky) {
        dispatchWithParams(key, action, null, sticky);
    }

    /**
     * 通知观察者
     */
    public static void dispatchWithParams(@NonNull String key, @NonNull String action, Map<String, Object> params, boolean sticky) {
        dispatchWithCallback(key, action, params, sticky, null);
    }

    /**
     * Each recorded observer gets its own request with the same action, params, sticky flag and
     * callback object. When the key has no observers, nothing is sent and the callback is never
     * passed on.
     */
    public static void dispatchWithCallback(@NonNull String key, @NonNull String action, Map<String, Object> params, boolean sticky, ActionCallback callback) {
        List<String> observerList = observersByKey.get(key);
        if (!CollectionUtils.isEmpty(observerList)) {
            for (String s : observerList) {
                ComponentContext.obtainBuilder(s)
                        .setAction(action)
                        .putExtras(params)
                        .setSticky(sticky)
                        .build()
                        .dispatch(callback);
            }
        }
    }
}
