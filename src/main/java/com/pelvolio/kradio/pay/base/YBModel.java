/*
 * Model that fetches the user's wealth through a LoginRequest, passing the HTTP callback straight
 * through.
 */
package com.pelvolio.kradio.pay.base;

import com.pelvolio.kradio.lib.base.mvp.BaseModel;
import com.pelvolio.opensdk.api.login.LoginRequest;
import com.pelvolio.opensdk.api.login.model.UserWealth;
import com.pelvolio.opensdk.http.core.HttpCallback;

public class YBModel extends BaseModel {
    /**
     * The request is tagged with this model instance's toString value when the model is created.
     */
    public LoginRequest request = ((LoginRequest)(new LoginRequest())
            .setTag(this.toString()));

    public YBModel() {
    }

    public void queryUserWealth(HttpCallback<UserWealth> callback) {
        this.request.getUserWealth(callback);
    }

    @Override
    public void release() {
    }
}
