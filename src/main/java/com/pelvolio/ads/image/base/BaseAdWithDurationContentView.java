/*
 * Adds a display timer to an ad content view. Subclasses set duration in seconds, then call
 * startTimer, which reports onAdEnd to the listener on the main thread once that time has passed.
 * Only one timer is held at a time, in timerDisposable. Starting a new timer, or detaching the
 * view from its window, cancels the pending one.
 */
package com.pelvolio.ads.image.base;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

/**
 * 需要展示一段时间的广告图view
 */
public abstract class BaseAdWithDurationContentView<T> extends BaseAdContentView<T>{

    /**
     * 广告展示时长
     */
    protected long duration;

    /**
     * 计时的Disposable
     */
    protected Disposable timerDisposable;

    public BaseAdWithDurationContentView(Context context) {
        super(context);
    }

    public BaseAdWithDurationContentView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseAdWithDurationContentView(Context context, @Nullable AttributeSet attrs,
            int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Calls onAdEnd once, on the main thread, after duration seconds. Each call replaces
     * timerDisposable, after cancelling any earlier timer.
     */
    public void startTimer(){
        cancelTimer();
        // The timer emits a single value, so onNext runs once and onComplete follows; a duration
        // of 0 fires as soon as the schedulers allow.
        Observable.timer(this.duration, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        // Stored on subscribe, before any emission, so cancelTimer can stop the
                        // timer at any point.
                        timerDisposable = d;
                    }

                    @Override
                    public void onNext(Long t) {
                        onTimerEnd(t);
                    }

                    public void onTimerEnd(Long tick){
                        // adListener is used without a null check, so the listener must be set
                        // before the timer fires.
                        adListener.onAdEnd();
                    }

                    @Override
                    public void onError(Throwable e) {
                        cancelTimer();
                    }

                    @Override
                    public void onComplete() {
                        // Runs right after onNext and releases the held timer reference.
                        cancelTimer();
                    }
                });
    }

    protected void cancelTimer(){
        // Does nothing when no timer is held or it is already disposed, so calling it repeatedly
        // is harmless.
        if(timerDisposable != null && !timerDisposable.isDisposed()){
            timerDisposable.dispose();
            timerDisposable = null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the timer so onAdEnd is not sent for a detached view.
        cancelTimer();
    }

}
