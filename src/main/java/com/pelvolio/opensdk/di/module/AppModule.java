/*
 * Module that binds AccessTokenManager to the object from getInstance(), cached once per AppScope
 * component.
 */
package com.pelvolio.opensdk.di.module;

import com.pelvolio.opensdk.account.token.AccessTokenManager;
import com.pelvolio.opensdk.di.scope.AppScope;

import dagger.Provides;

@dagger.Module
public class AppModule {

    @AppScope
    @Provides
    AccessTokenManager provideAccessTokenManager() {
        return AccessTokenManager.getInstance();
    }
}
