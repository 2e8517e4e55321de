package com.pelvolio.kradio.lib.utils;

import android.os.Handler;
import android.os.Message;

/**
 * 定时器
 */
public class CountDownTicker {

    private CountDownListener listener;
    private boolean cancelled = false;
    private final long countDownInterval;
    private final long millisInFuture;
    private long remainingMillis;

    /**
     * The no-argument Handler binds to the constructing thread's Looper, so the ticker must be
     * created on a Looper thread, and callbacks run there.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            // A message already being handled when cancel() runs still arrives here, so the flag
            // stops it.
            if (cancelled) {
                return;
            }
            // Example: 3000 ms with a 1000 ms interval ticks 3000, 2000 and 1000, then finishes.
            // 2500 ticks 2500, 1500 and 500, then finishes after 3000 ms.
            remainingMillis -= CountDownTicker.this.countDownInterval;
            if (remainingMillis <= 0) {
                if (listener != null) {
                    listener.onFinish();
                }
            } else {
                if (listener != null) {
                    listener.onTick(remainingMillis);
                }
                handler.sendMessageDelayed(obtainMessage(1), CountDownTicker.this.countDownInterval);
            }
        }
    };

    /**
     * @param millisInFuture    The number of millis in the future from the call
     *                          to {@link #start()} until the countdown is done and {@link CountDownListener#onFinish()}
     *                          is called.
     * @param countDownInterval The interval along the way to receive
     *                          {@link CountDownListener#onTick(long)} callbacks.
     * @param listener          CountDownListener
     */
    public CountDownTicker(long millisInFuture, long countDownInterval, CountDownListener listener) {
        this.millisInFuture = millisInFuture;
        this.countDownInterval = countDownInterval;
        this.listener = listener;
    }

    /**
     * Cancel the countdown.
     */
    public final synchronized void cancel() {
        cancelled = true;
        // All scheduled ticks use what code 1, so this removes every pending one.
        handler.removeMessages(1);
    }

    /**
     * Start the countdown.
     */
    public final synchronized CountDownTicker start() {
        // Start resets the flag and the remaining time, so a cancelled ticker can be restarted
        // from the full duration.
        cancelled = false;
        remainingMillis = millisInFuture;
        // Zero or negative durations finish at once, on the calling thread, with no tick.
        if (millisInFuture <= 0) {
            if (listener != null) {
                listener.onFinish();
            }
            return this;
        }
        if (listener != null) {
            // The first tick fires immediately with the full duration, before any delay.
            listener.onTick(remainingMillis);
        }
        handler.sendMessageDelayed(handler.obtainMessage(1), countDownInterval);
        return this;
    }

    public interface CountDownListener {


        /**
         * Callback fired on regular interval.
         *
         * @param millisUntilFinished The amount of time until finished.
         */
        void onTick(long millisUntilFinished);

        /**
         * Callback fired when the time is up.
         */
        void onFinish();

    }

    public void setListener(CountDownListener listener) {
        this.listener = listener;
    }
}
