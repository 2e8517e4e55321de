/*
 * View callbacks for an authentication screen: login and logout outcomes, toast text and API
 * errors, on top of BaseView.
 */
package com.pelvolio.kradio.user.ui;

import com.pelvolio.kradio.lib.base.mvp.BaseView;
import com.pelvolio.opensdk.http.error.ApiException;

public interface UserAuthView extends BaseView {

    void onLoginCancel();

    void onLogout();

    void showLoginSuccess();

    void showToast(String message);

    void showError(ApiException e);
}
