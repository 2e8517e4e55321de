/*
 * Exception carrying a numeric type code and message along with the throwable it wraps; the
 * subscribers assign -1, -2 or -4.
 */
package com.pelvolio.sdk.library.gknetwork.base;

public class NetError extends Exception {

    private int type = 200;

    private String message;

    private Throwable exception;

    public NetError(Throwable ex, int type, String message) {
        this.exception = ex;
        this.type = type;
        this.message = message;
    }

    @Override
    public String getMessage() {
        return message != null ? message : null;
    }

    public int getType() {
        return type;
    }

}
