/*
 * Reporting hooks for user-screen actions; each method takes any number of untyped arguments,
 * whose meaning this interface does not fix.
 */
package com.pelvolio.kradio.user.ui;

/**
 * 用户登录管理界面接口页面
 */
public interface UserEventReporter {

    void reportLogin(Object... o);

    void reportLogout(Object... o);

    void reportVipClick(Object... o);

    void reportAvatarClick(Object... o);

    void reportSettingsClick(Object... o);

    void reportOther(Object... o);

}
