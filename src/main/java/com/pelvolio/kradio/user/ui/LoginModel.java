/*
 * Passes the code request and the code login to one AccountRequest, handing results straight back
 * through the caller's HttpCallback with no processing of its own.
 */
package com.pelvolio.kradio.user.ui;

import com.pelvolio.kradio.common.http.api.account.AccountRequest;
import com.pelvolio.kradio.lib.base.mvp.BaseModel;
import com.pelvolio.opensdk.account.token.KaolaAccessToken;
import com.pelvolio.opensdk.http.core.HttpCallback;

public class LoginModel extends BaseModel {

    /**
     * Tagged with this model's toString value, so requests from this instance carry that tag.
     */
    private AccountRequest api = (AccountRequest) new AccountRequest().setTag(toString());

    public void sendVerificationCode(String phoneNumber, HttpCallback<Boolean> listener) {
        api.checkVerifyCode(phoneNumber, listener);
    }

    public void loginWithCode(String phoneNumber, String verificationCode,
            HttpCallback<KaolaAccessToken> listener) {
        api.login(phoneNumber, verificationCode, listener);
    }


    /**
     * Empty: the model releases nothing and cancels no request here.
     */
    @Override
    public void destroy() {

    }
}
