/*
 * MaybeObserver base whose onError turns any throwable into a coded NetError and offers it to the
 * shared provider first. It calls onFail only if the provider does not take the error.
 * onSubscribe, onSuccess and onComplete are left to subclasses.
 */
package com.pelvolio.sdk.library.gknetwork.base;

import io.reactivex.MaybeObserver;

import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;
import com.pelvolio.sdk.library.gknetwork.factory.XApi;

import java.net.UnknownHostException;

import org.json.JSONException;

/**
 * Same error mapping as ApiSubcriber, for MaybeObserver consumers.
 */
public abstract class MaybeSubcriber<T> implements MaybeObserver<T> {

    private NetError error;

    /**
     * Receives each error that the provider does not handle.
     */
    protected abstract void onFail(NetError resultException);

    @Override
    public void onError(Throwable e) {
        // A null throwable is ignored. Codes: -1 unknown host, -4 JSON or JsonParseException/JsonSyntaxException parse errors, -2
        // otherwise; a NetError is kept as is.
        if (e != null) {
            NetError error;
            if (!(e instanceof NetError)) {
                if (e instanceof UnknownHostException) {
                    error = new NetError(e, -1, e.getMessage());
                } else if (e instanceof JSONException || e instanceof JsonParseException
                        || e instanceof JsonSyntaxException) {
                    error = new NetError(e, -4, e.getMessage());
                } else {
                    error = new NetError(e, -2, e.getMessage());
                }
            } else {
                error = (NetError) e;
            }

            // Turning off useCommonErrorHandler, or having no provider set, sends the error
            // straight to onFail.
            if (!useCommonErrorHandler() || XApi.getProvider() == null
                    || !XApi.getProvider().handleError(error)) {
                onFail(error);
            }
        }
    }

    /**
     * Returns true, so the provider sees each error first.
     */
    protected boolean useCommonErrorHandler() {
        return true;
    }
}
