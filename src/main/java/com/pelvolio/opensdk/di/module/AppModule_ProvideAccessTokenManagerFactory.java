/*
 * Dagger factory that obtains AccessTokenManager from an AppModule instance. Both get() and
 * provideInstance() funnel into the proxy method, which calls the module and rejects a null
 * result.
 */
package com.pelvolio.opensdk.di.module;

import com.pelvolio.opensdk.account.token.AccessTokenManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideAccessTokenManagerFactory implements Factory<AccessTokenManager> {
  private final AppModule module;

  public AppModule_ProvideAccessTokenManagerFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public AccessTokenManager get() {
    return provideInstance(module);
  }

  public static AccessTokenManager provideInstance(AppModule module) {
    return proxyProvideAccessTokenManager(module);
  }

  public static AppModule_ProvideAccessTokenManagerFactory create(AppModule module) {
    return new AppModule_ProvideAccessTokenManagerFactory(module);
  }

  public static AccessTokenManager proxyProvideAccessTokenManager(AppModule instance) {
    // Preconditions.checkNotNull throws NullPointerException with this message if
    // provideAccessTokenManager returns null, because the binding is not @Nullable.
    return Preconditions.checkNotNull(instance.provideAccessTokenManager(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
