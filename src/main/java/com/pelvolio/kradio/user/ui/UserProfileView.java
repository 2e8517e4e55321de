package com.pelvolio.kradio.user.ui;

import com.pelvolio.kradio.lib.base.mvp.BaseView;
import com.pelvolio.opensdk.api.login.model.UserInfo;

/**
 * Profile view. showUserInfo receives the whole UserInfo, while showQRCode receives only the
 * QR image URL.
 */
public interface UserProfileView extends BaseView {

    void showUserInfo(UserInfo userInfo);

    void showLoading();

    void showLoginFailed();

    void showQRCode(String qrUrl);

    void showMessage(String title, String message);

    void showNetworkError();
}
