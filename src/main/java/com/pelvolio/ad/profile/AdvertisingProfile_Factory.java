/*
 * Dagger factory for AdvertisingProfile that hands out one shared factory object. Every get(),
 * provideInstance or newAdvertisingProfile call returns a new, empty profile.
 */
package com.pelvolio.ad.profile;

import dagger.internal.Factory;

public final class AdvertisingProfile_Factory implements Factory<AdvertisingProfile> {
  /**
   * One static instance is enough because the factory holds no providers or other state.
   */
  private static final AdvertisingProfile_Factory INSTANCE = new AdvertisingProfile_Factory();

  @Override
  public AdvertisingProfile get() {
    return provideInstance();
  }

  public static AdvertisingProfile provideInstance() {
    return new AdvertisingProfile();
  }

  public static AdvertisingProfile_Factory create() {
    return INSTANCE;
  }

  public static AdvertisingProfile newAdvertisingProfile() {
    return new AdvertisingProfile();
  }
}
