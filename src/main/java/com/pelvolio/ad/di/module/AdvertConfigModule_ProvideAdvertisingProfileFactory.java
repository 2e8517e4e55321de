/*
 * Lets Dagger obtain the AdvertisingProfile. Each get() takes an AdProfileManager from its
 * provider and returns the profile that AdvertConfigModule.provideAdvertisingProfile reads from
 * it.
 */
package com.pelvolio.ad.di.module;

import com.pelvolio.ad.profile.AdProfileManager;
import com.pelvolio.ad.profile.AdvertisingProfile;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AdvertConfigModule_ProvideAdvertisingProfileFactory
    implements Factory<AdvertisingProfile> {
  private final Provider<AdProfileManager> managerProvider;

  public AdvertConfigModule_ProvideAdvertisingProfileFactory(Provider<AdProfileManager> managerProvider) {
    this.managerProvider = managerProvider;
  }

  @Override
  public AdvertisingProfile get() {
    return provideInstance(managerProvider);
  }

  public static AdvertisingProfile provideInstance(Provider<AdProfileManager> managerProvider) {
    // A manager is fetched from the provider on every call, so the profile reflects the manager
    // and profile that exist at that moment.
    return proxyProvideAdvertisingProfile(managerProvider.get());
  }

  public static AdvertConfigModule_ProvideAdvertisingProfileFactory create(Provider<AdProfileManager> managerProvider) {
    return new AdvertConfigModule_ProvideAdvertisingProfileFactory(managerProvider);
  }

  public static AdvertisingProfile proxyProvideAdvertisingProfile(AdProfileManager manager) {
    // If getProfile returns null, checkNotNull throws NullPointerException here.
    return Preconditions.checkNotNull(AdvertConfigModule.provideAdvertisingProfile(manager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
