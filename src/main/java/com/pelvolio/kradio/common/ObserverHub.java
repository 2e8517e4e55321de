/*
 * Process-wide broadcast list: callbacks register, and notifyObservers calls onNotify on each.
 * Dispatch works on a copy of the list, so callbacks may register or unregister during a
 * notification without disturbing the loop. Null and duplicate registrations are ignored.
 */
package com.pelvolio.kradio.common;

import com.pelvolio.base.utils.CollectionUtils;

import java.util.ArrayList;

public class ObserverHub {

    private static final class InstanceHolder {
        public static ObserverHub instance = new ObserverHub();
    }
    public static ObserverHub getInstance() {
        return InstanceHolder.instance;
    }

    private ObserverHub() {
        observers = new ArrayList<>();
    }

    private ArrayList<Callback> observers;

    public void notifyObservers() {
        // A shallow copy, so changes made by callbacks take effect from the next notification.
        ArrayList<Callback> observers = (ArrayList<Callback>) this.observers.clone();
        if (CollectionUtils.isEmpty(observers)) return;
        int size = observers.size();
        for (int i = 0; i < size; i++) {
            Callback callback = observers.get(i);
            if (callback != null) {
                callback.onNotify();
            }
        }
    }

    public void addObserver(Callback observer) {
        if (observer == null) return;
        // Duplicates are ignored, so each callback is called at most once per notification.
        if (observers.contains(observer)) return;
        observers.add(observer);
    }

    public void removeObserver(Callback observer) {
        if (observer == null) return;
        if (!observers.contains(observer)) return;
        observers.remove(observer);
    }

    public interface Callback {
        void onNotify();
    }
}
