package com.pelvolio.opensdk.di.module;

import com.google.gson.TypeAdapterFactory;

import dagger.internal.d;
import dagger.internal.j;

/**
 * This class keeps no state, so create() always returns the static INSTANCE. Every get() calls
 * provideCategoryTypeFactory again rather than reusing an earlier result.
 */
public final class HttpConfigModule_ProvideCategoryTypeFactoryFactory implements d<TypeAdapterFactory> {
  private static final HttpConfigModule_ProvideCategoryTypeFactoryFactory INSTANCE = new HttpConfigModule_ProvideCategoryTypeFactoryFactory();

  @Override
  public TypeAdapterFactory get() {
    return provideInstance();
  }

  public static TypeAdapterFactory provideInstance() {
    return proxyProvideCategoryTypeFactory();
  }

  public static HttpConfigModule_ProvideCategoryTypeFactoryFactory create() {
    return INSTANCE;
  }

  public static TypeAdapterFactory proxyProvideCategoryTypeFactory(
       ) {
    return j.a(HttpConfigModule.provideCategoryTypeFactory(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
