/*
 * Loads the set of RadioLiveInfo objects for one radio id and returns it through the supplied
 * InfoCallback.
 */
package com.pelvolio.kradio.player.radiolive.livedata;

import com.pelvolio.kradio.player.radiolive.RadioLiveInfo;

import java.util.Set;

public interface LiveInfoLoader {
    void loadLiveInfos(long radioId, InfoCallback infoCallback);

    interface InfoCallback {
        void onLiveInfosLoaded(Set<RadioLiveInfo> infos);
    }
}
