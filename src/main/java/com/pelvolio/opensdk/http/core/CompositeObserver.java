package com.pelvolio.opensdk.http.core;

import io.reactivex.Observer;
import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

/**
 * The composite observer interface which combines {@link Observer} and {@link SingleObserver}
 * with {@link Disposable}.
 *
 * @param <T> The observer receive object type.
 */
interface CompositeObserver<T> extends Disposable, Observer<T>, SingleObserver<T> {

}
