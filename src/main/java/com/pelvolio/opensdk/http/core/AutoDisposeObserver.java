package com.pelvolio.opensdk.http.core;

import com.pelvolio.opensdk.http.error.ApiException;

import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.internal.util.EndConsumerHelper;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Automatically dispose implementation of {@link CompositeObserver}.
 *
 * @param <T> The request result type.
 */
class AutoDisposeObserver<T> implements CompositeObserver<T> {

    /**
     * Reference to the disposable received when the request is subscribed.
     */
    private final AtomicReference<Disposable> mDisposableAtomicReference
            = new AtomicReference<>();

    /**
     * The callback when http request is executing.
     */
    private final HttpCallback<T> mCallback;

    AutoDisposeObserver(HttpCallback<T> callback) {
        mCallback = callback;
    }

    @Override
    public void dispose() {
        DisposableHelper.dispose(mDisposableAtomicReference);
    }

    @Override
    public boolean isDisposed() {
        // Stays false before onSubscribe. Only dispose() sets the DISPOSED marker, including the
        // automatic dispose after success or error.
        return mDisposableAtomicReference.get() == DisposableHelper.DISPOSED;
    }

    @Override
    public void onSubscribe(Disposable d) {
        // setOnce keeps only the first disposable; a second one is disposed and reported, so
        // onStart runs at most once.
        if (EndConsumerHelper.setOnce(mDisposableAtomicReference, d, getClass())) {
            onStart();
        }
    }

    @Override
    public void onSuccess(T value) {
        success(value);
    }

    @Override
    public void onNext(T t) {
        // The first value disposes the subscription, so only single-response streams are expected
        // here.
        success(t);
    }

    @Override
    public void onError(Throwable e) {
        error(e);
    }

    @Override
    public void onComplete() {
        // Usually already disposed by success or error; a repeated dispose has no further effect.
        dispose();
    }

    /**
     * Called once the upstream {@link io.reactivex.Single} signals an object instance or this
     * observer receives an object value via onNext method. Automatically calls dispose
     * after executing.
     *
     * @param data The received object instance.
     */
    private void success(T data) {
        if (mCallback != null) {
            mCallback.onSuccess(data);
        }
        dispose();
    }

    /**
     * Called once the upstream signals an error. Automatically calls dispose after executing.
     *
     * @param throwable The throwable to signal.
     */
    private void error(Throwable throwable) {
        if (mCallback != null) {
            if (throwable instanceof ApiException) {
                mCallback.onError((ApiException) throwable);
            } else {
                // Any other throwable is wrapped using only its message; its type and cause are
                // not passed on.
                ApiException apiException = new ApiException(throwable.getMessage());
                mCallback.onError(apiException);
            }
        }
        dispose();
    }

    /**
     * Called once the observer is subscribed. Subclasses can override this method to add
     * something (like show a loading dialog) before executing Http request.
     */
    protected void onStart() {

    }

}
