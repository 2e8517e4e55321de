/*
 * Links the alias names through default methods: onResult calls onSubscribeResult, and onError and
 * onFailure each forward to the other only when the implementer overrode that one, falling back to
 * onSubscribeError otherwise.
 */
package com.pelvolio.kradio.common;

/**
 * 订阅操作的结果回调。onResult/onSubscribeResult为同一回调，onError/onFailure/onSubscribeError亦然，
 * 实现类覆写其中之一即可。
 */
public interface SubscribeCallback {

    default void onResult(boolean result, int status) {
        onSubscribeResult(result, status);
    }

    default void onSubscribeResult(boolean result, int status) {
    }

    default void onError(SubscribeError error) {
        // The reflection check prevents a loop: without it, onError and onFailure would call each
        // other until the stack overflowed when neither is overridden.
        if (overrides(this, "onFailure")) {
            onFailure(error);
        } else {
            onSubscribeError(error);
        }
    }

    default void onFailure(SubscribeError error) {
        if (overrides(this, "onError")) {
            onError(error);
        } else {
            onSubscribeError(error);
        }
    }

    default void onSubscribeError(SubscribeError error) {
    }

    static boolean overrides(SubscribeCallback callback, String name) {
        try {
            // getMethod also finds the inherited public defaults; if the declaring class is still
            // this interface, the method was not overridden. A missing method counts as not
            // overridden.
            return callback.getClass().getMethod(name, SubscribeError.class).getDeclaringClass()
                    != SubscribeCallback.class;
        } catch (NoSuchMethodException e) {
            return false;
        }
    }
}
