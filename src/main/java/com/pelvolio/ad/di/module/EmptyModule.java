/*
 * Provides a TokenRefresh that does no work: refresh returns null instead of a Single, and logout
 * has an empty body. A new anonymous instance is built on each call.
 */
package com.pelvolio.ad.di.module;

import com.pelvolio.opensdk.http.core.TokenRefresh;

import dagger.Provides;

import io.reactivex.Single;

/**
 * 空实现
 *
 */
@dagger.Module
public abstract class EmptyModule {

    /**
     * 对{@link TokenRefresh}提供空处理
     *
     * @return TokenRefresh
     */
    @Provides
    static TokenRefresh provideEmptyTokenRefresh() {
        return new TokenRefresh() {
            @Override
            public Single refresh() {
                return null;
            }

            @Override
            public void logout() {

            }
        };
    }
}
