/*
 * Supplies a Cache.Factory. On each get() it fetches the Application from its provider and passes
 * it to the static CommonHttpCfgModule.provideCacheFactory. Nothing is cached here, so every call
 * reaches the module again.
 */
package com.pelvolio.opensdk.di.module;

import android.app.Application;

import com.pelvolio.opensdk.http.cache.Cache;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CommonHttpCfgModule_ProvideCacheFactoryFactory implements Factory<Cache.Factory> {
  /**
   * Resolved lazily: the Application is not read until get() or provideInstance runs, so
   * constructing the factory needs no Application yet.
   */
  private final Provider<Application> applicationProvider;

  public CommonHttpCfgModule_ProvideCacheFactoryFactory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public Cache.Factory get() {
    return provideInstance(applicationProvider);
  }

  public static Cache.Factory provideInstance(Provider<Application> applicationProvider) {
    return proxyProvideCacheFactory(applicationProvider.get());
  }

  public static CommonHttpCfgModule_ProvideCacheFactoryFactory create(Provider<Application> applicationProvider) {
    return new CommonHttpCfgModule_ProvideCacheFactoryFactory(applicationProvider);
  }

  public static Cache.Factory proxyProvideCacheFactory(Application application) {
    // If the module returns a null Cache.Factory, this throws NullPointerException with the
    // message shown instead of handing null to injected code.
    return Preconditions.checkNotNull(CommonHttpCfgModule.provideCacheFactory(application), "Cannot return null from a non-@Nullable @Provides method");
  }
}
