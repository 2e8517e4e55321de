/*
 * RxJava error function, for use with onErrorResumeNext, that tells each error listener about a
 * failure and then fails the stream with an ApiException. The static mapping is shared by the
 * Flowable and Single variants.
 */
package com.pelvolio.opensdk.http.error;

import com.google.gson.JsonParseException;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.io.IOException;
import java.util.List;

import javax.net.ssl.SSLException;

/**
 * Tells the error listeners of a failed request and passes it on as an {@link ApiException}:
 * certificate errors as 608, other network errors as 607, unreadable data as 605.
 */
public class ObservableErrorFunc<T> implements Function<Throwable, ObservableSource<T>> {

    private final List<ResponseErrorListener> mListeners;

    public ObservableErrorFunc(List<ResponseErrorListener> listeners) {
        mListeners = listeners;
    }

    @Override
    public ObservableSource<T> apply(Throwable throwable) {
        return Observable.error(toApiException(mListeners, throwable));
    }

    /**
     * The listeners get the original throwable before any mapping, including ApiExceptions. A null
     * listener list is skipped.
     */
    static ApiException toApiException(List<ResponseErrorListener> listeners, Throwable throwable) {
        if (listeners != null) {
            for (ResponseErrorListener listener : listeners) {
                listener.handleResponseError(throwable);
            }
        }
        // An ApiException keeps its own code and message.
        if (throwable instanceof ApiException) {
            return (ApiException) throwable;
        }
        // Checked before IOException because SSLException is a subclass of IOException. Without
        // this order, certificate errors would be reported as 607.
        if (throwable instanceof SSLException) {
            return new ApiException(608, throwable.getMessage());
        }
        if (throwable instanceof IOException) {
            return new ApiException(607, throwable.getMessage());
        }
        // Parse failures from both Gson and fastjson count as bad data.
        if (throwable instanceof JsonParseException || throwable instanceof com.alibaba.fastjson.JSONException) {
            return new ApiException(605, throwable.getMessage());
        }
        // Any other error keeps only its message, and its code stays 0.
        return new ApiException(throwable.getMessage());
    }
}
