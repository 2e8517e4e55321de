/*
 * Wraps two requests tagged "UserLoginModel": user-info retrieval and an account logout call sent
 * with the app key. release cancels both by that shared tag.
 */
package com.pelvolio.kradio.user.ui;

import com.pelvolio.kradio.common.http.api.account.AccountRequest;
import com.pelvolio.kradio.lib.base.mvp.BaseModel;
import com.pelvolio.kradio.lib.utils.AppConfig;
import com.pelvolio.opensdk.api.login.LoginRequest;
import com.pelvolio.opensdk.api.login.model.UserInfo;
import com.pelvolio.opensdk.http.core.HttpCallback;

public class UserLoginModel extends BaseModel {

    private LoginRequest loginRequest = (LoginRequest) new LoginRequest().setTag("UserLoginModel");

    private AccountRequest userRequest = (AccountRequest) new AccountRequest().setTag("UserLoginModel");

    public void requestUserInfo(HttpCallback<UserInfo> callback) {
        loginRequest.getUserInfo(callback);
    }

    /**
     * Despite the method name, this sends AccountRequest.logout and delivers a Boolean to the
     * callback.
     */
    public void checkUserBound(HttpCallback<Boolean> callback) {
        userRequest.logout(AppConfig.getInstance().getAppKey(), callback);
    }

    @Override
    public void release() {
        loginRequest.cancel("UserLoginModel");
        userRequest.cancel("UserLoginModel");
    }

}
