/*
 * Supplies KaolaTokenRefresh to Dagger through its Factory interface; since construction needs no
 * inputs, one shared factory serves all callers.
 */
package com.pelvolio.opensdk.api.login.internal;

import dagger.internal.Factory;

public final class KaolaTokenRefresh_Factory implements Factory<KaolaTokenRefresh> {
  /**
   * Holds no state, so a single instance is enough.
   */
  private static final KaolaTokenRefresh_Factory INSTANCE = new KaolaTokenRefresh_Factory();

  @Override
  public KaolaTokenRefresh get() {
    // Each call builds a new object.
    return provideInstance();
  }

  public static KaolaTokenRefresh provideInstance() {
    return new KaolaTokenRefresh();
  }

  public static KaolaTokenRefresh_Factory create() {
    return INSTANCE;
  }

  public static KaolaTokenRefresh newKaolaTokenRefresh() {
    return new KaolaTokenRefresh();
  }
}
