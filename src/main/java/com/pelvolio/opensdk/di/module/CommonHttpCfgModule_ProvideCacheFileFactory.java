/*
 * Supplies the cache File. On each get() it reads the Application from its provider and passes it
 * to the static CommonHttpCfgModule.provideCacheFile; no result is kept between calls.
 */
package com.pelvolio.opensdk.di.module;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.io.File;

import javax.inject.Provider;

public final class CommonHttpCfgModule_ProvideCacheFileFactory implements Factory<File> {
  /**
   * Read only inside provideInstance, so the Application binding is resolved per call rather than
   * at construction.
   */
  private final Provider<Application> applicationProvider;

  public CommonHttpCfgModule_ProvideCacheFileFactory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public File get() {
    return provideInstance(applicationProvider);
  }

  public static File provideInstance(Provider<Application> applicationProvider) {
    return proxyProvideCacheFile(applicationProvider.get());
  }

  public static CommonHttpCfgModule_ProvideCacheFileFactory create(Provider<Application> applicationProvider) {
    return new CommonHttpCfgModule_ProvideCacheFileFactory(applicationProvider);
  }

  public static File proxyProvideCacheFile(Application application) {
    // A null File from the module throws NullPointerException with this message, because the
    // binding is not @Nullable.
    return Preconditions.checkNotNull(CommonHttpCfgModule.provideCacheFile(application), "Cannot return null from a non-@Nullable @Provides method");
  }
}
