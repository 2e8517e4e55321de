package com.pelvolio.opensdk.di.module;

import com.google.gson.TypeAdapterFactory;

import dagger.internal.d;
import dagger.internal.j;

/**
 * This class keeps no state, so create() always returns the static INSTANCE. Every get() calls
 * provideColumnGrpTypeFactory again rather than reusing an earlier result.
 */
public final class HttpConfigModule_ProvideColumnGrpTypeFactoryFactory implements d<TypeAdapterFactory> {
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
    return j.a(HttpConfigModule.provideColumnGrpTypeFactory(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
