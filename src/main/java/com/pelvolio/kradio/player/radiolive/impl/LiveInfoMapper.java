/*
 * Wraps LiveInfoConverter.toLiveEvents as an RxJava Function, so a stream of LivePushInfo lists
 * can be mapped to LiveEvent lists.
 */
package com.pelvolio.kradio.player.radiolive.impl;

import com.pelvolio.kradio.player.radiolive.converter.LiveInfoConverter;
import com.pelvolio.kradio.player.radiolive.db.LiveEvent;
import io.reactivex.functions.Function;

import java.util.List;

final class LiveInfoMapper implements Function<List<LivePushInfo>, List<LiveEvent>> {

    private final LiveInfoConverter converter;

    /**
     * Instances come only from create, which hands them out typed as Function.
     */
    private LiveInfoMapper(LiveInfoConverter converter) {
        this.converter = converter;
    }

    static Function<List<LivePushInfo>, List<LiveEvent>> create(LiveInfoConverter converter) {
        return new LiveInfoMapper(converter);
    }

    @Override
    public List<LiveEvent> apply(List<LivePushInfo> o) {
        return converter.toLiveEvents(o);
    }
}
