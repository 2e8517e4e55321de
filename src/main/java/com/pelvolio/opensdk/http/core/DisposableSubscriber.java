/*
 * Bridges a Flowable download stream to a FlowableCallback. On subscription it asks for every
 * item, stores the Subscription once and calls onStart. Each item goes to onProgress. Completion
 * reports success with a null result, and an error is turned into an ApiException; both then
 * cancel the stored subscription. The AtomicReference is the only shared state, and dispose and
 * isDisposed read and swap it, so cancelling from another thread stops the stream.
 */
package com.pelvolio.opensdk.http.core;

import com.pelvolio.opensdk.http.error.ApiException;

import io.reactivex.FlowableSubscriber;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.subscriptions.SubscriptionHelper;
import io.reactivex.internal.util.EndConsumerHelper;

import java.util.concurrent.atomic.AtomicReference;

import org.reactivestreams.Subscription;

/**
 * A {@link FlowableSubscriber} that as well implements the {@link Disposable}
 * interface, so its subscription can be cancelled through dispose.
 *
 * @param <T> The upstream flowable value type.
 */
public class DisposableSubscriber<T> implements Disposable, FlowableSubscriber<T> {

    /**
     * The Reactive-Streams {@link Subscription} that was set atomically.
     */
    private final AtomicReference<Subscription> mDisposableAtomicReference
            = new AtomicReference<>();
    /**
     * The callback when http request is executing.
     */
    private final FlowableCallback<T> mCallback;

    public DisposableSubscriber(FlowableCallback<T> callback) {
        mCallback = callback;
    }

    @Override
    public void onSubscribe(Subscription s) {
        // Asks for unbounded demand because every value is handed straight to the callback and
        // nothing is buffered here.
        s.request(Long.MAX_VALUE);
        // setOnce stores s only when no subscription is held yet, and onStart runs only on that
        // first successful store.
        if (EndConsumerHelper.setOnce(mDisposableAtomicReference, s, getClass())) {
            if (mCallback != null) {
                mCallback.onStart();
            }
        }
    }

    @Override
    public void onNext(T t) {
        if (mCallback != null) {
            // Each upstream value is treated as a progress report, not as the final result.
            mCallback.onProgress(t);
        }
    }

    @Override
    public void onError(Throwable throwable) {
        error(throwable);
    }

    @Override
    public void onComplete() {
        success();
    }

    @Override
    public void dispose() {
        SubscriptionHelper.cancel(mDisposableAtomicReference);
    }

    @Override
    public boolean isDisposed() {
        // Disposed exactly when the reference holds the CANCELLED marker that
        // SubscriptionHelper.cancel stores.
        return mDisposableAtomicReference.get() == SubscriptionHelper.CANCELLED;
    }

    private void success() {
        if (mCallback != null) {
            // onSuccess always receives null here; the stream's values were only passed to
            // onProgress.
            mCallback.onSuccess(null);
        }
        // Cancelling after the terminal callback moves the reference to CANCELLED, so isDisposed
        // then returns true.
        dispose();
    }

    private void error(Throwable throwable) {
        if (mCallback != null) {
            if (throwable instanceof ApiException) {
                mCallback.onError((ApiException) throwable);
            } else {
                // Errors of any other type are wrapped and keep only their message, so callers
                // always receive an ApiException.
                ApiException apiException = new ApiException(throwable.getMessage());
                mCallback.onError(apiException);
            }
        }
        dispose();
    }

}
