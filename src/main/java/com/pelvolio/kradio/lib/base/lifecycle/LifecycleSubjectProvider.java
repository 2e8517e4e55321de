/*
 * Supplies the non-null Subject that the Rx trackers push lifecycle events into.
 */
package com.pelvolio.kradio.lib.base.lifecycle;

import android.support.annotation.NonNull;

/**
 * 生命周期Subject提供者
 */
public interface LifecycleSubjectProvider<E> {

    @NonNull
    io.reactivex.subjects.Subject<E> provideLifecycleSubject();
}
