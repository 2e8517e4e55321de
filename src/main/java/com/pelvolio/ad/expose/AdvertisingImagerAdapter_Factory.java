/*
 * Dagger factory for AdvertisingImagerAdapter: get, provideInstance and
 * newAdvertisingImagerAdapter each construct a new adapter, and create always returns the one
 * shared factory.
 */
package com.pelvolio.ad.expose;

import dagger.internal.Factory;

public final class AdvertisingImagerAdapter_Factory implements Factory<AdvertisingImagerAdapter> {
  /**
   * The factory holds no state, so one instance serves every caller.
   */
  private static final AdvertisingImagerAdapter_Factory INSTANCE = new AdvertisingImagerAdapter_Factory();

  @Override
  public AdvertisingImagerAdapter get() {
    return provideInstance();
  }

  public static AdvertisingImagerAdapter provideInstance() {
    return new AdvertisingImagerAdapter();
  }

  public static AdvertisingImagerAdapter_Factory create() {
    return INSTANCE;
  }

  public static AdvertisingImagerAdapter newAdvertisingImagerAdapter() {
    return new AdvertisingImagerAdapter();
  }
}
