package com.pelvolio.kradio.player.radiolive.livedata;

import com.pelvolio.kradio.player.radiolive.LiveLifecycleListener;
import com.pelvolio.kradio.player.radiolive.RadioLiveInfo;

import java.util.Set;

/**
 * Callbacks for live state per radio id.
 */
public interface LiveListener {
    void subscribe(long radioId, LiveLifecycleListener lifecycleListener);

    /**
     * Should be called with the same radio id and listener pair that was passed to subscribe.
     */
    void unsubscribe(long radioId, LiveLifecycleListener lifecycleListener);

    void onLiveInfosUpdated(Set<RadioLiveInfo> newInfos);
}
