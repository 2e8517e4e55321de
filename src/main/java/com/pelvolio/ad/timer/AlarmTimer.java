/*
 * AlarmManager-backed timer for advert exposures. start registers a receiver for the private
 * action and obtains the AlarmManager; until then addTask and the cancel path do nothing, because
 * mManager is null. addTask schedules a broadcast carrying the advert id and the task time in
 * seconds, and when it fires TimerReceiver hands both to expose. Cancellation rebuilds the same
 * PendingIntent, keyed by that seconds value as its request code, and cancels it. stop does this
 * for every future play time of the timed adverts stored in the database.
 */
package com.pelvolio.ad.timer;

import android.app.AlarmManager;
import android.app.Application;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.SystemClock;

import com.pelvolio.ad.api.model.AdvertisingDetails;
import com.pelvolio.base.utils.CollectionUtils;
import com.pelvolio.base.utils.ServerTime;
import com.pelvolio.opensdk.di.scope.AppScope;
import com.pelvolio.opensdk.log.Logging;

import java.util.List;

import javax.inject.Inject;

@AppScope
public class AlarmTimer extends AbstractTimer {

    private static final String ACTION = "advert-timer";

    /**
     * Guards start so the receiver is registered only once per instance.
     */
    private boolean started = false;

    private Context mContext;
    private AlarmManager mManager;

    @Inject
    AlarmTimer(Application context) {
        mContext = context;
    }

    @Override
    public void start() {
        if (!started) {
            TimerReceiver receiver = new TimerReceiver();

            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(ACTION);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                mContext.registerReceiver(receiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
            } else {
                mContext.registerReceiver(receiver, intentFilter);
            }

            mManager = (AlarmManager) mContext.getSystemService(Context.ALARM_SERVICE);

            started = true;
        }
    }

    @Override
    public void addTask(AdvertTask cmd) {
        int id = cmd.getId();
        // The fire time is measured on the elapsed-realtime clock as the duration from now, e.g.
        // 30000 ms added to the current uptime. The timestamp serves only as the request code and
        // extra. A zero duration, as the two-argument AdvertTask constructor leaves it, schedules
        // the alarm for the current moment.
        long time = cmd.getTimeDuration() + SystemClock.elapsedRealtime();

        Logging.d("添加定时任务, id=%s, Timestamp=%s", id, ServerTime.formatDefault(cmd.getTimestamp()));

        if (mManager != null) {
            PendingIntent intent = getIntent(cmd.getTimestamp(), id);
            // Uses the most exact call each API level offers; setExactAndAllowWhileIdle can also
            // fire while the device is in Doze.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                mManager.setExactAndAllowWhileIdle(AlarmManager.ELAPSED_REALTIME,
                        time, intent);

            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                mManager.setExact(AlarmManager.ELAPSED_REALTIME, time, intent);

            } else {
                mManager.set(AlarmManager.ELAPSED_REALTIME, time, intent);
            }
        }
    }

    @Override
    public void removeTask(AdvertTask task) {
        if (task == null) {
            return;
        }

        long timestamp = task.getTimestamp();
        // Tasks whose timestamp has passed are skipped; the private overload further requires the
        // timestamp to be strictly in the future.
        if (timestamp >= ServerTime.now()) {
            removeTask(timestamp, task.getId());
        }
    }

    @Override
    public void stop() {
        mAdvertDBManager.queryTimedAdvert(advertisingDetails -> {
                    for (AdvertisingDetails advert : advertisingDetails) {
                        List<String> list = advert.getAdPlayTimestamps();
                        if (CollectionUtils.isEmpty(list)) {
                            continue;
                        }

                        for (String str : list) {
                            long time = ServerTime.parseDefault(str);
                            if (time > ServerTime.now()) {
                                removeTask(time, advert.getCreativeId().intValue());
                            }
                        }
                    }
                }
        );
    }

    private void removeTask(long surplusMillis, int id) {
        if (mManager != null && surplusMillis > ServerTime.now()) {
            PendingIntent intent = getIntent(surplusMillis, id);
            if (intent != null) {
                Logging.d("取消定时任务， time=%s, advert=%s",
                        ServerTime.formatDefault(surplusMillis), id);

                mManager.cancel(intent);
            }
        }
    }

    private PendingIntent getIntent(long surplusMillis, int id) {
        // The seconds value serves as both request code and TIME extra, e.g. 90500 ms gives 90.
        // PendingIntent matching ignores extras, so tasks in the same second share one
        // PendingIntent, and FLAG_UPDATE_CURRENT overwrites its id.
        int startTime = (int) (surplusMillis / 1000);

        Intent intent = new Intent(ACTION);
        intent.putExtra(ID, id);
        intent.putExtra(TIME, startTime);

        int flags = PendingIntent.FLAG_UPDATE_CURRENT;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Marks the PendingIntent immutable; apps targeting API 31 and later must state
            // mutability.
            flags |= PendingIntent.FLAG_IMMUTABLE;
        }
        return PendingIntent.getBroadcast(mContext, startTime, intent, flags);
    }

    public class TimerReceiver extends BroadcastReceiver {

        /**
         * Missing extras arrive as -1 and are passed to expose unchanged.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                int id = intent.getIntExtra(ID, -1);
                int time = intent.getIntExtra(TIME, -1);
                expose(id, time);
            }
        }
    }
}
