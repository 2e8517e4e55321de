/*
 * Dagger factory for the no-op TokenRefresh. Each get() calls
 * EmptyModule.provideEmptyTokenRefresh, which builds a fresh object, and checks that the result is
 * not null.
 */
package com.pelvolio.ad.di.module;

import com.pelvolio.opensdk.http.core.TokenRefresh;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class EmptyModule_ProvideEmptyTokenRefreshFactory
    implements Factory<TokenRefresh> {
  /**
   * The factory holds no state, so one shared instance is enough and create() always returns it.
   */
  private static final EmptyModule_ProvideEmptyTokenRefreshFactory INSTANCE = new EmptyModule_ProvideEmptyTokenRefreshFactory();

  @Override
  public TokenRefresh get() {
    return provideInstance();
  }

  public static TokenRefresh provideInstance() {
    return proxyProvideEmptyTokenRefresh();
  }

  public static EmptyModule_ProvideEmptyTokenRefreshFactory create() {
    return INSTANCE;
  }

  public static TokenRefresh proxyProvideEmptyTokenRefresh() {
    return Preconditions.checkNotNull(EmptyModule.provideEmptyTokenRefresh(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
