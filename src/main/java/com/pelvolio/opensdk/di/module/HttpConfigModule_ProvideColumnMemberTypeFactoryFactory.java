/*
 * Supplies the column member TypeAdapterFactory. get() delegates through provideInstance() to a
 * null-checked HttpConfigModule.provideColumnMemberTypeFactory(), which builds a new factory
 * registering all nine subtypes each time.
 */
package com.pelvolio.opensdk.di.module;

import com.google.gson.TypeAdapterFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class HttpConfigModule_ProvideColumnMemberTypeFactoryFactory implements Factory<TypeAdapterFactory> {
  private static final HttpConfigModule_ProvideColumnMemberTypeFactoryFactory INSTANCE = new HttpConfigModule_ProvideColumnMemberTypeFactoryFactory();

  @Override
  public TypeAdapterFactory get() {
    return provideInstance();
  }

  public static TypeAdapterFactory provideInstance() {
    return proxyProvideColumnMemberTypeFactory();
  }

  public static HttpConfigModule_ProvideColumnMemberTypeFactoryFactory create() {
    return INSTANCE;
  }

  public static TypeAdapterFactory proxyProvideColumnMemberTypeFactory(
       ) {
    // A null result fails here with a NullPointerException rather than reaching the Gson set
    // later.
    return Preconditions.checkNotNull(HttpConfigModule.provideColumnMemberTypeFactory(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
