/*
 * Base for response handlers: results arrive through onNext, and failures through onError. onError
 * wraps any throwable in a coded NetError and offers it to the shared provider before, or instead
 * of, the subclass's onFail.
 */
package com.pelvolio.sdk.library.gknetwork.base;

import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;
import com.pelvolio.sdk.core.response.BaseResponse;
import com.pelvolio.sdk.library.gknetwork.factory.XApi;

import java.net.UnknownHostException;

import org.json.JSONException;

public abstract class ApiSubcriber<T extends BaseResponse> {

    private NetError error;

    /**
     * The cast to T erases to BaseResponse, so a result of any other type throws
     * ClassCastException here, before it reaches onNext(T).
     */
    @SuppressWarnings("unchecked")
    public void onNext(Object result) {
        onNext((T) result);
    }

    protected abstract void onFail(NetError resultException);

    /**
     * Empty by default; subclasses that need results override it.
     */
    public void onNext(T resultObject) {
    }

    /**
     * A null throwable is ignored. Codes: -1 unknown host, -4 JSON or JsonParseException/JsonSyntaxException parse errors, -2
     * anything else. An existing NetError passes through unchanged.
     */
    public void onError(Throwable e) {
        if (e != null) {
            NetError error;
            if (!(e instanceof NetError)) {
                if (e instanceof UnknownHostException) {
                    error = new NetError(e, -1, e.getMessage());
                } else if (e instanceof JSONException
                        || e instanceof JsonParseException
                        || e instanceof JsonSyntaxException) {
                    error = new NetError(e, -4, e.getMessage());
                } else {
                    error = new NetError(e, -2, e.getMessage());
                }
            } else {
                error = (NetError) e;
            }

            // onFail runs when the shared handler is switched off, no provider is set, or the
            // provider's handleError returns false; a true return consumes the error.
            if (!useCommonErrorHandler()
                    || XApi.getProvider() == null
                    || !XApi.getProvider()
                    .handleError(error)) {
                onFail(error);
            }
        }
    }

    /**
     * Override to return false and send every error straight to onFail.
     */
    protected boolean useCommonErrorHandler() {
        return true;
    }
}
