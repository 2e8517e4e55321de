/*
 * Callbacks a login view implements on top of ViewContract: countdown start, failure, short
 * messages and success.
 */
package com.pelvolio.kradio.user.ui;

import com.pelvolio.kradio.lib.base.mvp.ViewContract;
import com.pelvolio.opensdk.http.error.ApiException;

public interface LoginView extends ViewContract{
    void startCountdown();

    /**
     * Receives the SDK's ApiException itself, leaving its presentation to the implementation.
     */
    void onLoginError(ApiException e);

    void showToast(String message);

    void onLoginSuccess();
}
