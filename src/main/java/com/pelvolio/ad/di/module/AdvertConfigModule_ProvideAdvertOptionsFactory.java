/*
 * Lets Dagger satisfy Options from the AdvertOptions binding. On each call, get() pulls the
 * AdvertOptions from its provider and passes it through AdvertConfigModule.provideAdvertOptions,
 * which returns it as is.
 */
package com.pelvolio.ad.di.module;

import com.pelvolio.ad.AdvertOptions;
import com.pelvolio.opensdk.Options;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AdvertConfigModule_ProvideAdvertOptionsFactory
    implements Factory<Options> {
  private final Provider<AdvertOptions> optionsProvider;

  public AdvertConfigModule_ProvideAdvertOptionsFactory(Provider<AdvertOptions> optionsProvider) {
    this.optionsProvider = optionsProvider;
  }

  @Override
  public Options get() {
    return provideInstance(optionsProvider);
  }

  public static Options provideInstance(Provider<AdvertOptions> optionsProvider) {
    return proxyProvideAdvertOptions(optionsProvider.get());
  }

  public static AdvertConfigModule_ProvideAdvertOptionsFactory create(Provider<AdvertOptions> optionsProvider) {
    return new AdvertConfigModule_ProvideAdvertOptionsFactory(optionsProvider);
  }

  public static Options proxyProvideAdvertOptions(AdvertOptions options) {
    // A null AdvertOptions would come straight back from the module and fail here with
    // NullPointerException and this message.
    return Preconditions.checkNotNull(AdvertConfigModule.provideAdvertOptions(options), "Cannot return null from a non-@Nullable @Provides method");
  }
}
