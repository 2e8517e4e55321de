/*
 * Implements the HTTP layer's TokenRefresh hook: refresh returns the login request's token-refresh
 * Single, and logout passes the call to the shared AccessTokenManager.
 */
package com.pelvolio.opensdk.api.login.internal;

import com.pelvolio.opensdk.account.token.AccessTokenManager;
import com.pelvolio.opensdk.api.login.LoginRequest;
import com.pelvolio.opensdk.di.scope.AppScope;
import com.pelvolio.opensdk.http.core.TokenRefresh;

import io.reactivex.Single;

import javax.inject.Inject;

/**
 * Marked AppScope, so injection reuses one instance within that scope.
 */
@AppScope
public class KaolaTokenRefresh implements TokenRefresh {

    @Inject
    public KaolaTokenRefresh() {
    }

    @Override
    public Single refresh() {
        return new LoginRequest().refreshToken();
    }

    @Override
    public void logout() {
        AccessTokenManager.getInstance().logoutKaola();
    }
}
