/*
 * Keeps pay listeners grouped by PlayItem in a map of copy-on-write lists, so a list can be walked
 * while listeners are added to or removed from it. Keys match by PlayItem equality, and the
 * HashMap also accepts a null key.
 */
package com.pelvolio.kradio.pay;

import com.pelvolio.kradio.pay.listener.PayListener;
import com.pelvolio.opensdk.player.logic.model.item.model.PlayItem;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public abstract class ListenerRegistry {
    protected Map<PlayItem, List<PayListener>> listenerMap = new HashMap<>();

    public void addListener(PlayItem data, PayListener listener) {

        if (!listenerMap.containsKey(data)) {
            List<PayListener> list = new CopyOnWriteArrayList<>();
            listenerMap.put(data, list);
            list.add(listener);
        } else {
            List<PayListener> list = listenerMap.get(data);
            // Duplicates are skipped, so adding the same listener twice for one item registers it
            // once.
            if (!list.contains(listener)) {
                list.add(listener);
            }
        }
    }

    public List<PayListener> getListeners(PlayItem data) {
        // Returns the live list, or null if nothing was ever added for this item.
        return listenerMap.get(data);
    }

    public void removeListeners(PlayItem data) {
        listenerMap.remove(data);
    }

    public void removeListener(PlayItem data, PayListener listener) {
        if (listenerMap.containsKey(data))
            listenerMap.get(data).remove(listener);
    }

    public void clearListeners() {
        listenerMap.clear();
    }
}
