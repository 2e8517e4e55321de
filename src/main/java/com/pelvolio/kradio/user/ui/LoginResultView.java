package com.pelvolio.kradio.user.ui;

import com.pelvolio.kradio.lib.base.mvp.ViewContract;

/**
 * Login result callbacks. Unlike UserLoginView, the failure callback here carries an error
 * message.
 */
public interface LoginResultView extends ViewContract {

    /**
     * 登录成功的回调
     *
     * @param name   昵称
     * @param avater 头像地址
     */
    void onLoginSuccess(String name, String avater);

    /**
     * 登录失败的回调
     *
     * @param errorMessage 错误信息
     */
    void onLoginFailed(String errorMessage);

    /**
     * 登出成功的回调
     */
    void onLogoutSuccess();
}
