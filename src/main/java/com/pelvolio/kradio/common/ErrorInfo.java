/*
 * Adds no fields or behaviour; the code is kept by SubscribeError.
 */
package com.pelvolio.kradio.common;

/**
 * 错误信息（{@link ErrorInfo2}），可作为订阅错误传递
 */
public class ErrorInfo extends SubscribeError {

    public ErrorInfo(int code) {
        super(code);
    }
}
