/*
 * Merges freshly loaded database events into a set of RadioLiveInfo that the caller holds, and
 * returns only the entries that were added or changed. A time watermark kept across calls filters
 * out events older than the newest one already merged. Each event is converted through
 * LiveInfoConverter and then added if the set lacks it. If the set already contains it, any
 * existing entry with the same radio, program and live-program ids but a different event type is
 * updated in place.
 */
package com.pelvolio.kradio.player.radiolive.impl;

import android.util.Log;

import com.pelvolio.kradio.lib.utils.NoopLogger;
import com.pelvolio.kradio.player.radiolive.RadioLiveInfo;
import com.pelvolio.kradio.player.radiolive.converter.LiveInfoConverter;
import com.pelvolio.kradio.player.radiolive.db.LiveEvent;
import com.pelvolio.kradio.player.radiolive.livedata.LiveInfoMerger;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class RadioLiveMerger implements LiveInfoMerger {

    /**
     * Newest event time merged so far. It starts at 0, so the first merge accepts every event.
     */
    private long lastMergedTime;
    private LiveInfoConverter infoConverter;

    public RadioLiveMerger() {
        this.lastMergedTime = 0L;
        this.infoConverter = new LiveInfoConverter();
    }

    @Override
    public Set<RadioLiveInfo> merge(Set<RadioLiveInfo> events,
                                          List<LiveEvent> newEvents) {
        Log.i("kradio.msg", "merge: 前:");
        NoopLogger.trackEventSet("kradio.msg", events);
        NoopLogger.trackEvents("kradio.msg", newEvents);
        Set<RadioLiveInfo> newMergedEvents = new HashSet<>();
        // A null set is replaced with a local one. Anything added to it is then reachable only
        // through the returned change set.
        if (events == null) {
            events = new HashSet<>();
        }
        if (newEvents != null && !newEvents.isEmpty()) {
            // Example: watermark 100, event times 90, 120, 110. The 90 event is skipped, maxTime
            // rises to 120, and the watermark becomes 120 after the loop.
            long maxTime = lastMergedTime;
            for (int i = 0; i < newEvents.size(); i++) {
                LiveEvent newEvent = newEvents.get(i);
                // Skip events older than the last merge
                if (lastMergedTime <= newEvent.getTime()) {
                    if (maxTime < newEvent.getTime()) {
                        maxTime = newEvent.getTime();
                    }
                    RadioLiveInfo newInfo = infoConverter.toRadioLiveInfo(newEvent);
                    // Membership uses RadioLiveInfo's equals and hashCode.
                    if (!events.contains(newInfo)) {
                        events.add(newInfo);
                        newMergedEvents.add(newInfo);
                    } else {
                        // Every stored entry that matches on the three ids with a different type
                        // is updated. Only fields are changed; nothing is added to or removed from
                        // the set during iteration.
                        for (RadioLiveInfo oldInfo : events) {
                            if (oldInfo.getRadioId() == newInfo.getRadioId()
                                    && oldInfo.getProgramId() == newInfo.getProgramId()
                                    && oldInfo.getLiveProgramId() == newInfo.getLiveProgramId()
                                    && oldInfo.getEventType() != newInfo.getEventType()) {
                                oldInfo.setEventType(newInfo.getEventType());
                                oldInfo.setMessage(newInfo.getMessage());
                                oldInfo.setTitle(newInfo.getTitle());
                                oldInfo.setPlayUrl(newInfo.getPlayUrl());
                                oldInfo.setExtra(newInfo.getExtra());
                                oldInfo.setDetail(newInfo.getDetail());
                                // newMergedEvents is a set, so an entry updated by several events
                                // is reported once.
                                newMergedEvents.add(oldInfo);
                            }
                        }
                    }
                }
            }
            // The watermark moves only when newEvents is non-empty.
            lastMergedTime = maxTime;
        }
        Log.i("kradio.msg", "merge: 后:");
        NoopLogger.trackEventSet("kradio.msg", events);
        NoopLogger.trackEventSet("kradio.msg", newMergedEvents);
        Log.i("kradio.msg", "merge: 变化点数量:" + newMergedEvents.size());
        return newMergedEvents;
    }


}
