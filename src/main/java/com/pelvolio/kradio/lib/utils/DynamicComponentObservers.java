/*
 * Keeps, for each observed component name, the names of its observer components, and drives the
 * component session layer to link, unlink and notify them. addObserverWithParams registers the
 * observer component, sends an "addObserver" request to the observed component that carries the
 * observer's name, and then records that name in the static map. removeObserver mirrors this with
 * a "removeObserver" request. Notifications read the recorded names and open one session per
 * observer with the caller's tag and params. The map is static, so every caller in the process
 * shares it.
 */
package com.pelvolio.kradio.lib.utils;

import com.pelvolio.base.utils.CollectionUtils;
import com.pelvolio.kradio.component.ActionParams;
import com.pelvolio.kradio.component.ComponentCallback;
import com.pelvolio.kradio.component.ComponentSession;
import com.pelvolio.kradio.component.DynamicComponent;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 动态组件单次被观察通知工具
 *
 */

public class DynamicComponentObservers {

    /**
     * Maps an observed name to the observer names recorded by addObserverWithParams. The map is
     * concurrent, but each list is a plain ArrayList, and a name added twice appears twice. A null
     * observedName cannot be used as a key, because ConcurrentHashMap rejects null keys.
     */
    private static final ConcurrentHashMap<String, List<String>> observedNames = new ConcurrentHashMap<>();

    public static ActionParams getComponent(String name, String tag) {
        // Builds a session for the named component with the given tag and returns its state
        // through getState.
        return ComponentSession.builder(name).setTag(tag).build().getState();
    }

    public static ActionParams getComponentWithArg(String name, String tag, String argKey, Object argValue) {
        return ComponentSession.builder(name).setTag(tag).putParam(argKey, argValue).build().getState();
    }

    public static Map<String, Object> getComponentData(String name, String tag) {
        return getComponent(name, tag).getParams();
    }

    public static <T> T getComponentValue(String name, String key) {
        // The key serves both as the tag and as the lookup key in the returned params. The cast is
        // unchecked, so a wrong T only fails where the caller assigns the result.
        return (T) getComponentData(name, key).get(key);
    }

    public static void addObserver(String observedName, DynamicComponent component) {
        if(component == null){
            return;
        }

        addObserverWithParams(observedName, component, null);
    }

    public static void addObserverIfAbsent(String observedName, DynamicComponent component) {
        if(component == null){
            return;
        }

        // Only the local name list is checked, so a name recorded by an earlier add is not linked
        // again.
        if(!containsObserver(observedName, component.getName())){
            addObserverWithParams(observedName, component, null);
        }
    }

    public static void addObserverWithParams(String observedName, DynamicComponent component, Map<String, Object> params) {
        if(component == null){
            return;
        }
        // The observer is registered with the session layer before the observed component is asked
        // to link it by name.
        ComponentSession.registerComponent(component);
        String observerComponentName = component.getName();
        ComponentSession.builder(observedName)
                .setTag("addObserver")
                .putParam("addObserverComponentName", observerComponentName)
                .setParams(params)
                .build().getState();

        // The list is created on the first observer for this name.
        List<String> observerNames = observedNames.get(observedName);
        if(observerNames == null){
            observerNames = new ArrayList<>();
            observedNames.put(observedName, observerNames);
        }
        // No duplicate check is made here, so a repeated add leads to repeated notifications;
        // addObserverIfAbsent avoids this.
        observerNames.add(observerComponentName);
    }

    public static boolean containsObserver(String observedName, String observerComponentName){
        boolean result = false;

        List<String> observerNames = observedNames.get(observedName);
        if(observerNames != null){
            for(String observer : observerNames){
                if(observer.equals(observerComponentName)){
                    result = true;
                    break;
                }
            }
        }
        return result;
    }

    public static void removeObserver(String observedName, DynamicComponent component) {
        if(component == null){
            return;
        }
        ComponentSession.unregisterComponent(component);
        String observerComponentName = component.getName();
        ComponentSession.builder(observedName)
                .setTag("removeObserver")
                .putParam("addObserverComponentName", observerComponentName)
                .build().getState();

        List<String> observerNames = observedNames.get(observedName);
        if(!CollectionUtils.isEmpty(observerNames)){
            // List.remove(Object) drops only the first matching entry, so a name added twice stays
            // listed once.
            observerNames.remove(observerComponentName);
        }
    }

    public static void notifyObservers(String observedName, String tag, boolean goOnNext) {
        notifyObserversWithParams(observedName, tag, null, goOnNext);
    }

    public static void notifyObserversWithParams(String observedName, String tag, Map<String, Object> params, boolean goOnNext) {
        notifyObserversWithCallback(observedName, tag, params, goOnNext, null);
    }

    public static void notifyObserversWithCallback(String observedName, String tag, Map<String, Object> params,
                                                   boolean goOnNext, ComponentCallback callback) {

        List<String> observerNames = observedNames.get(observedName);
        if(!CollectionUtils.isEmpty(observerNames)){
            // Opens one session per recorded name, in the order the names were added. goOnNext
            // becomes the session's keep-alive flag, and the same callback, which may be null, is
            // attached to each session.
            for(String observerName : observerNames){
                ComponentSession.builder(observerName)
                        .setTag(tag)
                        .setParams(params)
                        .setKeepAlive(goOnNext)
                        .build()
                        .addListener(callback);
            }
        }

    }
}
