/*
 * Base for timers that turn a fired schedule into an ad exposure. expose takes an advert id and a
 * time in seconds, loads the advert through the injected AdvertDBManager, exposes it and drops the
 * matching task.
 */
package com.pelvolio.ad.timer;

import com.pelvolio.ad.db.manager.AdvertDBManager;
import com.pelvolio.ad.expose.AdvertisingManager;
import com.pelvolio.base.utils.ServerTime;
import com.pelvolio.opensdk.di.scope.AppScope;
import com.pelvolio.opensdk.log.Logging;

import javax.inject.Inject;

/**
 * 定时器抽象类
 */
public abstract class AbstractTimer implements Timer {

    private int mId = 0;
    private int mTime = 0;

    protected static final String ID = "id";
    protected static final String TIME = "time";

    @AppScope
    @Inject
    AdvertDBManager mAdvertDBManager;

    protected void expose(int id, int time) {
        // Only the last pair is remembered, so a repeated delivery is skipped; the pair is
        // recorded before the lookup starts.
        if (mId == id && mTime == time) {
            return;
        }

        Logging.d("开始曝光定时广告，id=%s, time=%s", id, ServerTime.formatDefault(time * 1000L));

        mId = id;
        mTime = time;

        mAdvertDBManager.queryById(id, advert -> {
            AdvertisingManager.getInstance().expose(advert);
            TimedAdvertManager.getInstance().removeTask(new AdvertTask(id, time * 1000L));
        });
    }
}
