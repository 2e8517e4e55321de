/*
 * Source of LiveEvent lists that reports each loaded list to the single callback set through
 * setCallback.
 */
package com.pelvolio.kradio.player.radiolive.livedata;

import com.pelvolio.kradio.player.radiolive.db.LiveEvent;

import java.util.List;

/**
 * 加载Live事件.
 */
public interface LiveEventLoader {
    void setCallback(EventsCallback callback);

    interface EventsCallback {
        void onEventsLoaded(List<LiveEvent> events);
    }
}
