/*
 * Dagger factory that builds a CompositeExecutor from providers of the imager and player adapters;
 * create returns a new factory each time, and newCompositeExecutor takes ready-made adapters.
 */
package com.pelvolio.ad.expose;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CompositeExecutor_Factory implements Factory<CompositeExecutor> {
  private final Provider<AdvertisingImagerAdapter> imagerProvider;

  private final Provider<AdvertisingPlayerAdapter> playerProvider;

  public CompositeExecutor_Factory(
      Provider<AdvertisingImagerAdapter> imagerProvider,
      Provider<AdvertisingPlayerAdapter> playerProvider) {
    this.imagerProvider = imagerProvider;
    this.playerProvider = playerProvider;
  }

  @Override
  public CompositeExecutor get() {
    return provideInstance(imagerProvider, playerProvider);
  }

  public static CompositeExecutor provideInstance(
      Provider<AdvertisingImagerAdapter> imagerProvider,
      Provider<AdvertisingPlayerAdapter> playerProvider) {
    // Each get asks both providers again, imager first, in the constructor's argument order;
    // whether the same adapters come back depends on the providers.
    return new CompositeExecutor(imagerProvider.get(), playerProvider.get());
  }

  public static CompositeExecutor_Factory create(
      Provider<AdvertisingImagerAdapter> imagerProvider,
      Provider<AdvertisingPlayerAdapter> playerProvider) {
    return new CompositeExecutor_Factory(imagerProvider, playerProvider);
  }

  /**
   * Bypasses the providers, wiring whatever adapters the caller passes.
   */
  public static CompositeExecutor newCompositeExecutor(
      AdvertisingImagerAdapter imager, AdvertisingPlayerAdapter player) {
    return new CompositeExecutor(imager, player);
  }
}
