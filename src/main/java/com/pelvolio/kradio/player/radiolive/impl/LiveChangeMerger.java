/*
 * Folds a batch of stored LiveEvents into the caller's set of RadioLiveInfo. It returns only the
 * entries that are new, or whose state changed. The newest event timestamp is remembered across
 * calls, and events older than it are skipped. Only newer events, or events with the same
 * timestamp, are examined again.
 */
package com.pelvolio.kradio.player.radiolive.impl;

import android.util.Log;

import com.pelvolio.kradio.lib.utils.LogUtils;
import com.pelvolio.kradio.player.radiolive.RadioLiveInfo;
import com.pelvolio.kradio.player.radiolive.converter.LiveInfoConverter;
import com.pelvolio.kradio.player.radiolive.db.LiveEvent;
import com.pelvolio.kradio.player.radiolive.livedata.LiveInfoMerger;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 变化merge
 */

public class LiveChangeMerger implements LiveInfoMerger {

    /**
     * Holds the newest timestamp from earlier merges. It starts at 0, so the first batch is
     * examined whole.
     */
    private long lastEventTime;
    private LiveInfoConverter converter;

    public LiveChangeMerger() {
        lastEventTime = 0L;
        converter = new LiveInfoConverter();
    }

    @Override
    public Set<RadioLiveInfo> merge(Set<RadioLiveInfo> infos, List<LiveEvent> data) {
        Log.i("kradio.msg", "merge: 前:");
        LogUtils.log("kradio.msg", infos);
        LogUtils.log("kradio.msg", data);
        Set<RadioLiveInfo> changes = new HashSet<>();
        // A null set is replaced by a local one. New entries are then still returned as changes,
        // but the caller does not keep them.
        if (null == infos) {
            infos = new HashSet<>();
        }
        if (null != data && !data.isEmpty()) {
            // 临时变量，此次数据拉取结束后，最后更新的数据的时间赋值到lastEventTime上
            long finalEventTime = lastEventTime;

            // Example: with lastEventTime 100 and events at 90, 100 and 150, the 90 event is
            // skipped, 100 and 150 are merged, and lastEventTime ends at 150. The filter compares
            // against the old value throughout, so the order of events in the list does not
            // matter.
            for (int i = 0; i < data.size(); i++) {
                LiveEvent event = data.get(i);

                // 过滤掉过期的数据
                if (lastEventTime > event.getTimestamp()) {
                    continue;
                }

                if (finalEventTime < event.getTimestamp()) {
                    finalEventTime = event.getTimestamp();
                }

                RadioLiveInfo newInfo = converter.toRadioLiveInfo(event);
                // Membership uses RadioLiveInfo's equals and hashCode. A new entry goes into both
                // the stored set and the changes.
                if (!infos.contains(newInfo)) {
                    infos.add(newInfo);
                    changes.add(newInfo);
                } else {
                    // 存在某个直播节点的信息，则更新其状态
                    for (RadioLiveInfo oldInfo : infos) {
                        // An entry is updated in place and reported only when its radio, live and
                        // program ids match and its state differs. A matching entry with an equal
                        // state produces no change.
                        if (oldInfo.getRadioId() == newInfo.getRadioId()
                                && oldInfo.getLiveId() == newInfo.getLiveId()
                                && oldInfo.getProgramId() == newInfo.getProgramId()
                                && oldInfo.getState() != newInfo.getState()) {
                            oldInfo.setState(newInfo.getState());
                            oldInfo.setTipsText(newInfo.getTipsText());
                            oldInfo.setTipsIcon(newInfo.getTipsIcon());
                            oldInfo.setTipsUrl(newInfo.getTipsUrl());
                            oldInfo.setLiveDetails(newInfo.getLiveDetails());
                            oldInfo.setUpdateTime(newInfo.getUpdateTime());
                            changes.add(oldInfo);
                        }
                    }
                }
            }

            // 更新lastEventTime
            lastEventTime = finalEventTime;
        }

        Log.i("kradio.msg", "merge: 后:");
        LogUtils.log("kradio.msg", infos);
        LogUtils.log("kradio.msg", changes);
        Log.i("kradio.msg", "merge: 变化点数量:" + changes.size());

        return changes;
    }
}
