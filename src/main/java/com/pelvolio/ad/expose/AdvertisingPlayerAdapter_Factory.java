/*
 * Dagger factory for AdvertisingPlayerAdapter: get, provideInstance and
 * newAdvertisingPlayerAdapter each construct a new adapter, and create always returns the one
 * shared factory.
 */
package com.pelvolio.ad.expose;

import dagger.internal.Factory;

public final class AdvertisingPlayerAdapter_Factory implements
    Factory<AdvertisingPlayerAdapter> {
  /**
   * The factory holds no state, so one instance serves every caller.
   */
  private static final AdvertisingPlayerAdapter_Factory INSTANCE = new AdvertisingPlayerAdapter_Factory();

  @Override
  public AdvertisingPlayerAdapter get() {
    return provideInstance();
  }

  public static AdvertisingPlayerAdapter provideInstance() {
    return new AdvertisingPlayerAdapter();
  }

  public static AdvertisingPlayerAdapter_Factory create() {
    return INSTANCE;
  }

  public static AdvertisingPlayerAdapter newAdvertisingPlayerAdapter() {
    return new AdvertisingPlayerAdapter();
  }
}
