/*
 * RxJava error function for Single streams, for use with onErrorResumeNext, that applies the same
 * listener calls and ApiException mapping as ObservableErrorFunc.
 */
package com.pelvolio.opensdk.http.error;

import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.functions.Function;

import java.util.List;

/**
 * {@link ObservableErrorFunc} for Single.
 */
public class SingleErrorFunc<T> implements Function<Throwable, SingleSource<T>> {

    private final List<ResponseErrorListener> mListeners;

    public SingleErrorFunc(List<ResponseErrorListener> listeners) {
        mListeners = listeners;
    }

    @Override
    public SingleSource<T> apply(Throwable throwable) {
        // Turns the failure into a Single that fails at once with the mapped ApiException.
        return Single.error(ObservableErrorFunc.toApiException(mListeners, throwable));
    }
}
