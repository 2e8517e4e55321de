/*
 * Exposes RetryFunction's logic as an RxJava Function from an error Flowable to a Publisher, the
 * shape retryWhen takes, with an injectable no-argument constructor.
 */
package com.pelvolio.opensdk.http.core;

import android.support.annotation.Keep;

import io.reactivex.functions.Function;
import io.reactivex.Flowable;

import javax.inject.Inject;

import org.reactivestreams.Publisher;

public class SingleRetryFunction extends RetryFunction
        implements Function<Flowable<Throwable>, Publisher<?>> {

    @Inject
    public SingleRetryFunction() {
    }

    @Keep
    @Override
    public Flowable<?> apply(Flowable<Throwable> errors) {
        return super.apply(errors);
    }
}
