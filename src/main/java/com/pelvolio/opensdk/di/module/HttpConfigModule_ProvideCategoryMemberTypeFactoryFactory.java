/*
 * Supplies the category member TypeAdapterFactory on demand. get(), provideInstance() and the
 * proxy all lead to one null-checked call of HttpConfigModule.provideCategoryMemberTypeFactory(),
 * so every get() builds a new adapter factory.
 */
package com.pelvolio.opensdk.di.module;

import com.google.gson.TypeAdapterFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class HttpConfigModule_ProvideCategoryMemberTypeFactoryFactory implements Factory<TypeAdapterFactory> {
  /**
   * A single shared instance is enough because this factory has no fields or dependencies, and
   * create() always returns it.
   */
  private static final HttpConfigModule_ProvideCategoryMemberTypeFactoryFactory INSTANCE = new HttpConfigModule_ProvideCategoryMemberTypeFactoryFactory();

  @Override
  public TypeAdapterFactory get() {
    return provideInstance();
  }

  public static TypeAdapterFactory provideInstance() {
    return proxyProvideCategoryMemberTypeFactory();
  }

  public static HttpConfigModule_ProvideCategoryMemberTypeFactoryFactory create() {
    return INSTANCE;
  }

  public static TypeAdapterFactory proxyProvideCategoryMemberTypeFactory(
       ) {
    return Preconditions.checkNotNull(HttpConfigModule.provideCategoryMemberTypeFactory(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
