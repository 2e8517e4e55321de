/*
 * RxJava error function for Flowable streams, for use with onErrorResumeNext, that applies the
 * same listener calls and ApiException mapping as ObservableErrorFunc.
 */
package com.pelvolio.opensdk.http.error;

import io.reactivex.Flowable;
import io.reactivex.functions.Function;

import java.util.List;

import org.reactivestreams.Publisher;

/**
 * {@link ObservableErrorFunc} for Flowable.
 */
public class FlowableErrorFunc<T> implements Function<Throwable, Publisher<T>> {

    private final List<ResponseErrorListener> mListeners;

    public FlowableErrorFunc(List<ResponseErrorListener> listeners) {
        mListeners = listeners;
    }

    @Override
    public Publisher<T> apply(Throwable throwable) {
        // Turns the failure into a Flowable that fails at once with the mapped ApiException.
        return Flowable.error(ObservableErrorFunc.toApiException(mListeners, throwable));
    }
}
