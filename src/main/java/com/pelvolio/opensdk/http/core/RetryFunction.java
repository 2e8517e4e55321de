/*
 * Turns each error from a request stream into a delayed retry signal, a token-refresh Single, or
 * the error itself. retry handles network-type failures with a capped 10-second wait, and only
 * when it gives null does refreshToken consult the injected TokenRefresh.
 */
package com.pelvolio.opensdk.http.core;

import com.pelvolio.opensdk.http.error.ApiException;
import com.pelvolio.opensdk.log.Logging;

import io.reactivex.functions.Function;
import io.reactivex.Flowable;
import io.reactivex.Single;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import org.reactivestreams.Publisher;

/**
 * 网络请求的错误重试实现
 * 对特定的网络错误，由mTokenRefresh尝试刷新token或用户登出
 */


public class RetryFunction {

    @Inject
    /* package */ TokenRefresh mTokenRefresh;

    private final int maxRetries = 3;
    private final int retryDelayMillis = 10000;
    /**
     * Counts retryable errors over the whole life of the instance and is not reset in this class,
     * so the cap of three covers every stream passed to apply.
     */
    private int retryCount = 0;

    /**
     * A retryable error first gets a delay. Otherwise a token refresh or logout is tried. When
     * both give null, the error goes to Flowable.error.
     */
    public Flowable apply(Flowable<Throwable> errors) {
        return errors.flatMap((Function<Throwable, Publisher<?>>) error -> {
            Logging.d("网络请求出现错误, %s, cause=%s", error, error.getCause());
            Single retryDelay = retry(error);
            if (retryDelay == null) {
                retryDelay = refreshToken(error);
            }
            return retryDelay == null ? Flowable.error(error) : retryDelay.toFlowable();
        });
    }

    private Single retry(Throwable error) {
        boolean retry = false;
        if (error instanceof ApiException) {
            int code = ((ApiException) error).getCode();
            if (code == 604 // 重试
                    || code == 408) { // 超时
                retry = true;
            }
        } else if (error instanceof ConnectException
                || error instanceof SocketTimeoutException) { // 连接超时
            retry = true;
        }

        // The short-circuit keeps non-retryable errors from using up the budget. For example, the
        // first ConnectException makes retryCount 1 and gets a 10000 ms timer, while the fourth
        // makes it 4, which exceeds maxRetries, so null is returned and apply emits the error.
        if (retry && ++retryCount <= maxRetries) {
            return Single.timer(retryDelayMillis, TimeUnit.MILLISECONDS);
        }
        return null;
    }

    private Single refreshToken(Throwable error) {
        if (error instanceof ApiException) {
            int code = ((ApiException) error).getCode();
            // With no TokenRefresh injected, codes 40432 and 40431 also end in the error; after
            // logout the method still returns null, so the error propagates.
            if (mTokenRefresh != null) {
                if (code == 40432) { // 刷新token
                    return mTokenRefresh.refresh();
                } else if (code == 40431) { // 登出
                    mTokenRefresh.logout();
                }
            }
        }
        return null;
    }
}
