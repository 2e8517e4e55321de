package com.pelvolio.kradio.player.radiolive.livedata;

import com.pelvolio.kradio.player.radiolive.RadioLiveInfo;
import com.pelvolio.kradio.player.radiolive.db.LiveEvent;

import java.util.List;
import java.util.Set;

/**
 * LiveInfo合并器.
 */
public interface LiveInfoMerger {
    /**
     * 合并LiveInfos
     */
    Set<RadioLiveInfo> merge(Set<RadioLiveInfo> originInfos, List<LiveEvent> newEvents);
}
