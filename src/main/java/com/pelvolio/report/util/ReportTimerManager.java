/*
 * Runs the periodic upload of stored report data and wires up the report module's background
 * hooks. The single shared instance comes from getInstance(). init() registers a network listener,
 * installs the crash handler and starts the interval timer. On each tick, addSendTask() queues a
 * database-read task, but only when the device is online and no send task is already pending.
 * release() stops the timer and unregisters the listener, so a later init() starts a fresh timer.
 */
package com.pelvolio.report.util;

import com.pelvolio.base.utils.NetworkMonitor;
import com.pelvolio.base.utils.NetworkUtils;
import com.pelvolio.opensdk.log.Logging;
import com.pelvolio.report.ReportHelper;
import com.pelvolio.report.event.CrashReportEvent;
import com.pelvolio.report.model.ReportTask;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class ReportTimerManager {

    /**
     * Holds the running interval subscription; it is null whenever no timer is active, and init()
     * uses that to avoid starting a second timer.
     */
    private Disposable mDisposable;
    private static ReportTimerManager reportTimerManager;
    /**
     * Static, so the exact same listener instance is passed to both addListener and
     * removeListener; on any network change it ignores the old and new types and just re-runs
     * initNetwork().
     */
    private static NetworkMonitor.NetworkStatusListener onNetworkStatusChangedListener =
            (oldNetType, newNetType) -> {
                ReportParameterManager.getInstance().initNetwork();
            };

    private ReportTimerManager() {
        mDisposable = null;
    }

    /**
     * Lazily creates the single instance, checking inside the class lock so that two threads
     * racing on the first call still create only one object.
     */
    public static ReportTimerManager getInstance() {
        if (reportTimerManager == null) {
            synchronized (ReportTimerManager.class) {
                if (reportTimerManager == null) {
                    reportTimerManager = new ReportTimerManager();
                }

            }
        }
        return reportTimerManager;
    }

    public void init() {
        NetworkMonitor.getInstance(ReportHelper.getInstance().getContext()).addListener(onNetworkStatusChangedListener);
        initCrashHandler();
        if (mDisposable == null) {
            runTimer();
        }
    }

    /**
     * Periodically queues a send task, delivered on the main thread.
     */
    private void runTimer() {
        // The period is read once here, so changing the configured timer has no effect on a
        // running timer until release() and init() run again. The first tick fires after one full
        // period, not immediately. Ticks are observed on the main thread, so addSendTask runs
        // there.
        mDisposable = Observable.interval(getTimer(), TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> addSendTask());
    }

    /**
     * Queues a task that reads stored report data, if the network is connected and no send task is pending.
     */
    public void addSendTask() {
        if (!NetworkUtils.isNetworkConnected(ReportHelper.getInstance().getContext())) {
            return;
        }
        if (ReportTaskHelper.getInstance().isHasSendTask()) {
            return;
        }
        ReportTask reportTask = new ReportTask<>();
        reportTask.setType(2);
        reportTask.setSingleTask(ReportDBHelper.getInstance().read());
        ReportTaskHelper.getInstance().insertTask(reportTask);
    }

    /**
     * Reports crashes as crash events.
     */
    public void initCrashHandler() {
        CrashHandler crashHandler = CrashHandler.getInstance();
        crashHandler.programStart(ReportHelper.getInstance().getContext());
        crashHandler.setOnCrashListener((exception) -> {
            CrashReportEvent crashReportEvent = new CrashReportEvent();
            crashReportEvent.setMessage(exception.getMessage());
            ReportHelper.getInstance().addEvent(crashReportEvent,false);
        });
    }

    /**
     * Upload interval in seconds; values outside 60..600 fall back to 60.
     */
    public int getTimer() {
        // Clamps the configured period: 30 gives 60, 300 stays 300, and 900 gives 60. The bounds
        // 60 and 600 are both accepted as they are.
        int timer;
        timer = ReportParameterManager.getInstance().getTimer();
        if (timer < 60 || timer > 600) {
            timer = 60;
        }
        Logging.i("report_tag", "timer = " + timer);
        return timer;
    }

    /**
     * Stops the timer and removes the network listener.
     */
    public void release() {
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
            mDisposable = null;
        }
        // Without a context, the listener is not removed and stays registered.
        if(ReportHelper.getInstance().getContext() != null) {
            NetworkMonitor.getInstance(ReportHelper.getInstance().getContext()).removeListener(onNetworkStatusChangedListener);
        }
    }
}
