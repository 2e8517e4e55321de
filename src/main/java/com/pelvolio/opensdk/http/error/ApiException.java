package com.pelvolio.opensdk.http.error;

/**
 * Error of a request: the server's code and message, or a client-side code (605 data, 607 network,
 * 608 certificate).
 */
public class ApiException extends RuntimeException {

    private int code;

    public ApiException() {
    }

    public ApiException(String message) {
        super(message);
    }

    public ApiException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    @Override
    public String toString() {
        return "ApiException{code=" + code + ", message=" + getMessage() + "}";
    }
}
