/*
 * Single-method callback that is handed a token value of type T.
 */
package com.pelvolio.opensdk.account.token;

public interface AccessTokenObserver<T>{

    void onChange(T token);
}
