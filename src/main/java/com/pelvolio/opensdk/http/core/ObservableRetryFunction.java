/*
 * Adapts the Flowable-based retry logic of RetryFunction so it can be used with Observable error
 * streams.
 */
package com.pelvolio.opensdk.http.core;

import android.support.annotation.Keep;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import javax.inject.Inject;

/**
 * Retry function for {@link Observable} streams, delegating to {@link RetryFunction}.
 *
 */
public class ObservableRetryFunction extends RetryFunction
        implements Function<Observable<Throwable>, ObservableSource<?>> {

    @Inject
    public ObservableRetryFunction() {
    }

    @Keep
    @Override
    public ObservableSource<?> apply(Observable<Throwable> stream) {
        // The error stream becomes a Flowable with the DROP strategy, so errors that arrive while
        // downstream has no demand are discarded. The RetryFunction result is then converted back
        // to an Observable.
        return super.apply(stream.toFlowable(BackpressureStrategy.DROP)).toObservable();
    }
}
