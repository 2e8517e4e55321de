/*
 * Supplies the ColumnGrp TypeAdapterFactory. get() leads through provideInstance() to a
 * null-checked HttpConfigModule.provideColumnGrpTypeFactory(), creating a new adapter factory on
 * each call.
 */
package com.pelvolio.opensdk.di.module;

import com.google.gson.TypeAdapterFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class HttpConfigModule_ProvideColumnGrpTypeFactoryFactory implements Factory<TypeAdapterFactory> {
  /**
   * The factory is stateless and takes no providers, so create() returns this one static instance
   * instead of allocating a new one.
   */
  private static final HttpConfigModule_ProvideColumnGrpTypeFactoryFactory INSTANCE = new HttpConfigModule_ProvideColumnGrpTypeFactoryFactory();

  @Override
  public TypeAdapterFactory get() {
    return provideInstance();
  }

  public static TypeAdapterFactory provideInstance() {
    return proxyProvideColumnGrpTypeFactory();
  }

  public static HttpConfigModule_ProvideColumnGrpTypeFactoryFactory create() {
    return INSTANCE;
  }

  public static TypeAdapterFactory proxyProvideColumnGrpTypeFactory(
       ) {
    return Preconditions.checkNotNull(HttpConfigModule.provideColumnGrpTypeFactory(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
