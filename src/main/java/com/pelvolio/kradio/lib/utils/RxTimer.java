/*
 * Wraps RxJava Flowables as one-shot, repeating and countdown timers whose callbacks run on the
 * Android main thread. Each start method first cancels the current subscription, so one RxTimer
 * runs at most one timer at a time. cancel disposes the subscription and clears the field.
 */
package com.pelvolio.kradio.lib.utils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.Flowable;
import io.reactivex.functions.Action;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class RxTimer {
    private Disposable subscription;

    private RxTimer() {
    }

    public static RxTimer create() {
        return new RxTimer();
    }

    public void startDelayed(long mills, final TickCallback callback) {
        cancel();
        // interval emits 0 after the first delay. The callback receives 0 and the subscription is
        // then disposed, so the callback fires only once.
        subscription = Flowable.interval(mills, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(l -> {
                if (callback != null) {
                    callback.doNext(l);
                }
                cancel();
            });
    }

    public void startInterval(long mills, final TickCallback callback) {
        cancel();
        // timer emits 0 once, and repeat resubscribes after each completion, so every period
        // reports a count of 0.
        subscription = Flowable.timer(mills, TimeUnit.MILLISECONDS).repeat()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(l -> {
                    if(callback != null){
                        callback.doNext(l);
                    }
                });
    }

    public void startCountdown(int delaySeconds, final TickCallback callback, final Action onFinish) {
        cancel();
        // For example, delaySeconds 3 emits 3, 2 and 1 at 0, 1 and 2 seconds, then completes and
        // runs onFinish; 0 never reaches the callback. With delaySeconds 0, take completes at once
        // and only onFinish runs.
        subscription = Flowable.interval(0, 1, TimeUnit.SECONDS)
            .take(delaySeconds)
            .map(aLong -> delaySeconds - aLong)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> {
                    if(callback != null){
                        callback.doNext(aLong);
                    }
                }, throwable -> {
                    cancel();
                }, () -> {
                    if(onFinish != null){
                        onFinish.run();
                    }
                    cancel();
                });
    }

    public void cancel() {
        if (subscription != null && !subscription.isDisposed()) {
            subscription.dispose();
            subscription = null;
        }
    }

    public interface TickCallback{
        void doNext(long count);
    }
}
