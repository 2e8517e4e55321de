/*
 * Supplies new empty KaolaProfile objects to Dagger. The factory holds no state, so create()
 * always returns the one shared INSTANCE, while get() makes a fresh profile on each call.
 */
package com.pelvolio.opensdk.account.profile;

import dagger.internal.Factory;

public final class KaolaProfile_Factory implements Factory<KaolaProfile> {
  private static final KaolaProfile_Factory INSTANCE = new KaolaProfile_Factory();

  @Override
  public KaolaProfile get() {
    return provideInstance();
  }

  public static KaolaProfile provideInstance() {
    return new KaolaProfile();
  }

  public static KaolaProfile_Factory create() {
    return INSTANCE;
  }

  public static KaolaProfile newKaolaProfile() {
    return new KaolaProfile();
  }
}
