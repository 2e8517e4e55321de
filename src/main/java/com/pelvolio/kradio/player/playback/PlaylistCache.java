/*
 * Holds an ordered list of broadcast radio entries and a selected index, and pushes each change to
 * registered callbacks. Replacing the list resets the index to -1 and reports the whole list
 * through onRadiosLoaded. Changing the index, directly or by matching a broadcast id, reports it
 * through onStatusChanged. Entries must be loaded with setItems or addItem before a selection can
 * find anything.
 */
package com.pelvolio.kradio.player.playback;

import com.pelvolio.base.utils.CollectionUtils;
import com.pelvolio.kradio.player.bean.BroadcastRadioSimpleData;
import com.pelvolio.kradio.player.radio.BroadcastRadioCallback;

import java.util.ArrayList;

class PlaylistCache {
    private ArrayList<BroadcastRadioSimpleData> items;

    private ArrayList<BroadcastRadioCallback> listeners;

    private int currentIndex;

    public PlaylistCache() {
        items = new ArrayList<>();
        listeners = new ArrayList<>();
        currentIndex = -1;
    }

    private void notifyListChanged() {
        if (CollectionUtils.isEmpty(listeners)) {
            return;
        }
        // The loop runs over a shallow copy, so a callback that adds or removes listeners during
        // dispatch does not disturb it.
        ArrayList<BroadcastRadioCallback> list = (ArrayList<BroadcastRadioCallback>) listeners.clone();
        for (int i = 0, size = list.size(); i < size; i++) {
            BroadcastRadioCallback callback = list.get(i);
            if (callback != null) {
                // Callbacks receive the cached list itself, so any change they make to it shows up
                // here.
                callback.onRadiosLoaded(items);
            }
        }
    }

    private void notifyIndexChanged() {
        if (CollectionUtils.isEmpty(listeners)) {
            return;
        }
        ArrayList<BroadcastRadioCallback> list = (ArrayList<BroadcastRadioCallback>) listeners.clone();
        for (int i = 0, size = list.size(); i < size; i++) {
            BroadcastRadioCallback callback = list.get(i);
            if (callback != null) {
                callback.onStatusChanged(currentIndex);
            }
        }
    }

    public void setItems(ArrayList<BroadcastRadioSimpleData> values) {
        clearItems();
        items.addAll(values);
        notifyListChanged();
    }

    /**
     * This replaces the whole list with one entry rather than appending to it; a list of three
     * becomes one item, and the index returns to -1.
     */
    public void addItem(BroadcastRadioSimpleData data) {
        clearItems();
        items.add(data);
        notifyListChanged();
    }

    /**
     * The selection is reset even when the list is already empty, and no notification is sent from
     * here.
     */
    protected void clearItems() {
        currentIndex = -1;
        if (items.isEmpty()) {
            return;
        }
        items.clear();
    }

    protected BroadcastRadioSimpleData getItem(int index) {
        // A negative or out-of-range index gives null instead of throwing; on a 3-item list, index
        // 3 returns null.
        if (items.size() > index && index >= 0) {
            return items.get(index);
        }
        return null;
    }

    protected ArrayList<BroadcastRadioSimpleData> getItems() {
        return items;
    }

    /**
     * A duplicate callback is ignored, so each one is notified at most once per change.
     */
    protected void addListener(BroadcastRadioCallback callback) {
        if (listeners.contains(callback)) {
            return;
        }
        listeners.add(callback);
    }

    protected void removeListener(BroadcastRadioCallback callback) {
        if (listeners.contains(callback)) {
            listeners.remove(callback);
        }
    }

    protected int getCurrentIndex() {
        return currentIndex;
    }

    protected void setCurrentIndex(int index) {
        currentIndex = index;
        notifyIndexChanged();
    }

    /**
     * The first non-null entry whose broadcast id matches is selected. With an empty list or no
     * match, the index and the listeners are left untouched.
     */
    protected void selectByBroadcastId(long broadcastId) {
        if (CollectionUtils.isEmpty(items)) {
            return;
        }
        for (int i = 0, size = items.size(); i < size; i++) {
            BroadcastRadioSimpleData data = items.get(i);
            if (data != null) {
                if (data.getBroadcastId() == broadcastId) {
                    setCurrentIndex(i);
                    break;
                }
            }
        }
    }
}
