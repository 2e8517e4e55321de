/*
 * View callbacks for the login presenter: showing user info, plus the logout success, logout
 * failure and load error states.
 */
package com.pelvolio.kradio.user.ui;

import com.pelvolio.kradio.lib.base.mvp.BaseView;
import com.pelvolio.opensdk.api.login.model.UserInfo;

/**
 * View层接口，
 */
public interface UserLoginView extends BaseView {

    void showUserInfo(UserInfo userInfo);

    void showLogoutSuccess();

    void showLogoutFailed();

    void showLoadError();
}
