/*
 * Login model that holds no resources, so destroy releases nothing.
 */
package com.pelvolio.kradio.k_pelvolio.categories.login;

import com.pelvolio.kradio.lib.base.mvp.BaseModel;

class LoginModel extends BaseModel {
    @Override
    public void destroy() {

    }
}
