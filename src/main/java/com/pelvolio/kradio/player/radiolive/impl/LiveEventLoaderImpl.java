/*
 * Feeds every LiveEvent list emitted by the DAO's LiveData to a callback. The constructor takes
 * the DAO from the LiveEventDatabase singleton, and setCallback starts observing getAllEvents.
 * Each emitted list is logged, then passed on.
 */
package com.pelvolio.kradio.player.radiolive.impl;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.Observer;
import android.content.Context;
import android.support.annotation.Nullable;
import android.util.Log;

import com.pelvolio.kradio.lib.utils.LogUtils;
import com.pelvolio.kradio.player.radiolive.db.LiveEvent;
import com.pelvolio.kradio.player.radiolive.db.LiveEventDao;
import com.pelvolio.kradio.player.radiolive.db.LiveEventDatabase;

import java.util.List;

public class LiveEventLoaderImpl implements
        com.pelvolio.kradio.player.radiolive.livedata.LiveEventLoader {

    private final LiveEventDao eventDao;
    // Room watches the table only through a weak reference, so the observed LiveData is held here
    private LiveData<List<LiveEvent>> allEvents;

    public LiveEventLoaderImpl(Context context) {
        eventDao = LiveEventDatabase.getInstance(context).liveEventDao();
    }

    @Override
    public void setCallback(final EventsCallback callback) {
        allEvents = eventDao.getAllEvents();
        // observeForever is tied to no lifecycle and must be called on the main thread. The
        // observer stays registered until it is removed, and this class never removes it.
        allEvents.observeForever(new Observer<List<LiveEvent>>() {

            @Override
            public void onChanged(@Nullable List<LiveEvent> events) {
                Log.i("kradio.msg", "拉取所有数据: ");
                LogUtils.log("kradio.msg", events);

                // With a null callback the list is only logged. The list itself may be null, as
                // @Nullable marks, and is passed on as is.
                if (null != callback) {
                    callback.onEventsLoaded(events);
                }
            }
        });
    }
}
