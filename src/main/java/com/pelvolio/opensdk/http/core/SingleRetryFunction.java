package com.pelvolio.opensdk.http.core;

import android.support.annotation.Keep;

import io.reactivex.c.h;
import io.reactivex.e_2;

import javax.inject.Inject;

import org.a.b;

public class SingleRetryFunction extends RetryFunction
        implements h<e_2<Throwable>, b<?>> {

    @Inject
    public SingleRetryFunction() {
    }

    @Keep
    @Override
    public e_2<?> apply(e_2<Throwable> errors) {
        return super.apply(errors);
    }
}
