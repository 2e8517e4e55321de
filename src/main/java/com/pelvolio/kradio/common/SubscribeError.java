/*
 * Subscription error passing its code to the parent and adding a public message.
 */
package com.pelvolio.kradio.common;

/**
 * 订阅操作的错误信息（{@link ErrorInfo2}）
 */
public class SubscribeError extends ErrorInfo2 {

    public String message;

    public SubscribeError(int code) {
        super(code);
    }
}
