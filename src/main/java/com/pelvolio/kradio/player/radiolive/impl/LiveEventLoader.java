/*
 * Passes every list of stored live events from the database to the caller's callback, both the
 * current list and each later change.
 */
package com.pelvolio.kradio.player.radiolive.impl;

import android.arch.lifecycle.Observer;
import android.content.Context;
import android.support.annotation.Nullable;
import android.util.Log;

import com.pelvolio.kradio.lib.utils.NoopLogger;
import com.pelvolio.kradio.player.radiolive.db.LiveEvent;
import com.pelvolio.kradio.player.radiolive.db.LiveEventDao;
import com.pelvolio.kradio.player.radiolive.db.LiveEventDatabase;

import java.util.List;

/**
 * Reads stored live events from the database for LiveEventLoader callers.
 */
public class LiveEventLoader implements
        com.pelvolio.kradio.player.radiolive.livedata.LiveEventLoader {

    private final LiveEventDao eventDao;

    public LiveEventLoader(Context context) {
        LiveEventDatabase database = LiveEventDatabase.getInstance(context);
        eventDao = database.liveEventDao();
    }

    @Override
    public void setCallback(final EventsCallback listener) {
        // observeForever keeps the observer registered with no lifecycle owner, so each call to
        // setCallback adds one more observer. Calling it twice delivers each change to two
        // callbacks.
        eventDao.getAllEvents().observeForever(new Observer<List<LiveEvent>>() {
            @Override
            public void onChanged(@Nullable List<LiveEvent> liveEvents) {
                Log.i("kradio.msg", "拉取所有数据: ");
                NoopLogger.trackEvents("kradio.msg", liveEvents);
                // The observer is registered even when listener is null; in that case each emitted
                // list is only logged.
                if (listener != null) {
                    listener.onEventsLoaded(liveEvents);
                }
            }
        });
    }
}
