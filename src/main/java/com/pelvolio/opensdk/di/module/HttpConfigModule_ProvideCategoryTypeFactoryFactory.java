/*
 * Supplies the Category TypeAdapterFactory. Each get() passes through provideInstance() to a
 * null-checked call of HttpConfigModule.provideCategoryTypeFactory(), so nothing is cached between
 * calls.
 */
package com.pelvolio.opensdk.di.module;

import com.google.gson.TypeAdapterFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class HttpConfigModule_ProvideCategoryTypeFactoryFactory implements Factory<TypeAdapterFactory> {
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
    // checkNotNull throws a NullPointerException with this message if the module method ever
    // returns null; otherwise it passes the value through unchanged.
    return Preconditions.checkNotNull(HttpConfigModule.provideCategoryTypeFactory(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
