package com.pelvolio.kradio.user.ui;

import com.pelvolio.kradio.lib.base.mvp.BaseView;
import com.pelvolio.opensdk.api.login.model.UserInfo;

/**
 * Profile view. showUserInfo receives the whole UserInfo, while showNickname receives only the
 * name.
 */
public interface UserProfileView extends BaseView {

    void showUserInfo(UserInfo userInfo);

    void showLoading();

    void showLoginFailed();

    void showNickname(String nickname);

    void showMessage(String title, String message);

    void showLoggedOut();
}
