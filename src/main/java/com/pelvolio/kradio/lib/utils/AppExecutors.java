/*
 * Holds one process-wide set of executors, built when the class loads. The set has a single
 * background thread for serial work, a fixed pool of three threads, and a main-thread executor
 * that posts each task to the main Looper. Callers reach the set through getInstance().
 */
package com.pelvolio.kradio.lib.utils;

import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class AppExecutors {
    private static AppExecutors instance = new AppExecutors();

    private final Executor singleExecutor;
    private final Executor poolExecutor;
    private final Executor mainExecutor;

    public static AppExecutors getInstance() {
        return instance;
    }

    private AppExecutors(Executor singleExecutor, Executor poolExecutor, Executor mainExecutor) {
        this.singleExecutor = singleExecutor;
        this.poolExecutor = poolExecutor;
        this.mainExecutor = mainExecutor;
    }

    private AppExecutors() {
        // The single-thread executor runs submitted tasks one at a time, in the order they were
        // submitted.
        this(Executors.newSingleThreadExecutor(), Executors.newFixedThreadPool(3), new MainThreadExecutor());
    }

    public Executor getSingleExecutor() {
        return singleExecutor;
    }

    public Executor getPoolExecutor() {
        return mainExecutor;
    }

    public Executor mainThread() {
        return mainExecutor;
    }

    private static class MainThreadExecutor implements Executor {

        /**
         * The Handler is bound to the main Looper, so execute may be called from any thread; each
         * task runs on the main thread after the messages already queued there.
         */
        private Handler handler = new Handler(Looper.getMainLooper());

        @Override
        public void execute(@NonNull Runnable command) {
            handler.post(command);
        }
    }

}
