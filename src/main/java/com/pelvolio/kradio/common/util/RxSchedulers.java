/*
 * Runs a Runnable on the Android main thread or an RxJava io thread by emitting it with
 * Observable.just and observing on that scheduler. Each call gets a fresh observer, which runs the
 * job in onNext and then disposes its own subscription; errors reach an empty onError and are
 * dropped.
 */
package com.pelvolio.kradio.common.util;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

public class RxSchedulers {

    public static void runOnMainThread(Runnable job) {
        Observable.just(job)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(createObserver());
    }

    public static void runOnIoThread(Runnable job) {
        Observable.just(job)
                .observeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(createObserver());
    }

    private static Observer<Runnable> createObserver() {
        return new Observer<Runnable>() {
            // Captured in onSubscribe, which precedes onNext, so it is set before runAndDispose
            // reads it.
            private Disposable disposable;

            @Override
            public void onSubscribe(Disposable d) {
                disposable = d;
            }

            @Override
            public void onNext(Runnable runnable) {
                runAndDispose(runnable);
            }

            public void runAndDispose(Runnable runnable) {
                if (runnable != null) {
                    runnable.run();
                }
                disposeQuietly(disposable);
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {
                disposeQuietly(disposable);
            }
        };
    }

    /**
     * The null and isDisposed checks make repeated disposal from onNext and onComplete harmless.
     */
    private static void disposeQuietly(Disposable disposable) {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }
}
