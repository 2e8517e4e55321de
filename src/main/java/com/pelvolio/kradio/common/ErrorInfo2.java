/*
 * Error holder whose code is set at construction, with description and exception filled in later;
 * ResultCallback.onError receives it, and toString prints all three.
 */
package com.pelvolio.kradio.common;

/**
 * 错误信息
 */
public class ErrorInfo2 {
    public int code;
    public String description;
    public Throwable exception;

    public ErrorInfo2(int code) {
        this.code = code;
    }

    @Override
    public String toString() {
        return "ErrorInfo{" +
                "code=" + code +
                ", des='" + description + '\'' +
                ", exception=" + exception +
                '}';
    }
}
