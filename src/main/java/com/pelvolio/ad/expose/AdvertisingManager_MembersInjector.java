/*
 * Dagger members injector for AdvertisingManager: it holds providers for the adapter map and the
 * advert repository and, in injectMembers, takes one value from each and writes it into the
 * manager's package-private fields.
 */
package com.pelvolio.ad.expose;

import dagger.MembersInjector;

import java.util.Map;

import javax.inject.Provider;

public final class AdvertisingManager_MembersInjector implements
    MembersInjector<AdvertisingManager> {
  private final Provider<Map<String, Adapter>> mAdaptersProvider;

  private final Provider<AdvertRepository> mAdvertRepositoryProvider;

  public AdvertisingManager_MembersInjector(
      Provider<Map<String, Adapter>> mAdaptersProvider,
      Provider<AdvertRepository> mAdvertRepositoryProvider) {
    this.mAdaptersProvider = mAdaptersProvider;
    this.mAdvertRepositoryProvider = mAdvertRepositoryProvider;
  }

  public static MembersInjector<AdvertisingManager> create(
      Provider<Map<String, Adapter>> mAdaptersProvider,
      Provider<AdvertRepository> mAdvertRepositoryProvider) {
    return new AdvertisingManager_MembersInjector(mAdaptersProvider, mAdvertRepositoryProvider);
  }

  @Override
  public void injectMembers(AdvertisingManager instance) {
    // The adapters are set before the repository; each provider is asked once per injection, so
    // sharing of the objects depends on how the providers are scoped.
    injectMAdapters(instance, mAdaptersProvider.get());
    injectMAdvertRepository(instance, mAdvertRepositoryProvider.get());
  }

  public static void injectMAdapters(
      AdvertisingManager instance, Map<String, Adapter> mAdapters) {
    instance.mAdapters = mAdapters;
  }

  public static void injectMAdvertRepository(
      AdvertisingManager instance, AdvertRepository mAdvertRepository) {
    instance.mAdvertRepository = mAdvertRepository;
  }
}
