/*
 * Stateless factory for the API base HttpUrl. It calls the static
 * CommonHttpCfgModule.provideApiUrl, so one shared instance serves every caller.
 */
package com.pelvolio.opensdk.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.HttpUrl;

public final class CommonHttpCfgModule_ProvideApiUrlFactory implements Factory<HttpUrl> {
  /**
   * The factory has no fields or inputs, so create() returns this single instance instead of
   * allocating a new one.
   */
  private static final CommonHttpCfgModule_ProvideApiUrlFactory INSTANCE = new CommonHttpCfgModule_ProvideApiUrlFactory();

  @Override
  public HttpUrl get() {
    return provideInstance();
  }

  public static HttpUrl provideInstance() {
    return proxyProvideApiUrl();
  }

  public static CommonHttpCfgModule_ProvideApiUrlFactory create() {
    return INSTANCE;
  }

  public static HttpUrl proxyProvideApiUrl() {
    return Preconditions.checkNotNull(CommonHttpCfgModule.provideApiUrl(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
