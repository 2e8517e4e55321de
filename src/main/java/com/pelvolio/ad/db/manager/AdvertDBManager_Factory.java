/*
 * Dagger factory for AdvertDBManager: get, provideInstance and newAdvertDBManager each build a new
 * instance, and create always returns the one shared factory.
 */
package com.pelvolio.ad.db.manager;

import dagger.internal.Factory;

public final class AdvertDBManager_Factory implements Factory<AdvertDBManager> {
  private static final AdvertDBManager_Factory INSTANCE = new AdvertDBManager_Factory();

  @Override
  public AdvertDBManager get() {
    return provideInstance();
  }

  public static AdvertDBManager provideInstance() {
    return new AdvertDBManager();
  }

  public static AdvertDBManager_Factory create() {
    return INSTANCE;
  }

  public static AdvertDBManager newAdvertDBManager() {
    return new AdvertDBManager();
  }
}
