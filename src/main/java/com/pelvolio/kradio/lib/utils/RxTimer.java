package com.pelvolio.kradio.lib.utils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.e_2;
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
        // Starting again first disposes any running timer, so only one subscription is live per
        // RxTimer.
        cancel();
        subscription = e_2.b(mills, TimeUnit.MILLISECONDS)
            .a(AndroidSchedulers.mainThread())
            .b(Schedulers.b())
            .c(l -> {
                if (callback != null) {
                    callback.doNext(l);
                }
                // Disposing after the single tick clears the field, so a later cancel() is a
                // no-op.
                cancel();
            });
    }

    public void startInterval(long mills, final TickCallback callback) {
        cancel();
        subscription = e_2.a(mills, TimeUnit.MILLISECONDS).d()
                .a(AndroidSchedulers.mainThread())
                .c(l -> {
                    if(callback != null){
                        callback.doNext(l);
                    }
                });
    }

    /**
     * The callback receives delaySeconds minus each upstream value, giving seconds left rather
     * than seconds elapsed.
     */
    public void startCountdown(int delaySeconds, final TickCallback callback, final Action onFinish) {
        subscription = e_2.a(0, 1, TimeUnit.SECONDS)
            .a(delaySeconds)
            .b(aLong -> delaySeconds - aLong)
                .a(AndroidSchedulers.mainThread())
                .a(aLong -> {
                    if(callback != null){
                        callback.doNext(aLong);
                    }
                }, throwable -> {
                    // The error handler cancels without calling onFinish.
                    cancel();
                }, () -> {
                    if(onFinish != null){
                        onFinish.run();
                    }
                    cancel();
                });
    }

    public void cancel() {
        // The field is nulled only when a live subscription is disposed here.
        if (subscription != null && !subscription.isDisposed()) {
            subscription.dispose();
            subscription = null;
        }
    }

    public interface TickCallback{
        void doNext(long count);
    }
}
