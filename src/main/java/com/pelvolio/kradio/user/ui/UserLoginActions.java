/*
 * Callbacks a user screen receives on login success, logout and refresh, plus a check whether
 * results are usable.
 */
package com.pelvolio.kradio.user.ui;

public interface UserLoginActions {
    /**
     * 用户登录结果可用
     */
    boolean isAvailable();

    /**
     * 登录成功
     */
    void onLoginSuccess();

    /**
     * 退出登录
     */
    void onLogout();


    /**
     * 刷新数据
     */
    void onRefresh();
}
