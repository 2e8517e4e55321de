/*
 * Stateless factory for KaolaAccessToken: create hands out one shared factory instance, while get,
 * provideInstance and newKaolaAccessToken each return a new token.
 */
package com.pelvolio.opensdk.account.token;

import dagger.internal.Factory;

public final class KaolaAccessToken_Factory implements Factory<KaolaAccessToken> {
  private static final KaolaAccessToken_Factory INSTANCE = new KaolaAccessToken_Factory();

  @Override
  public KaolaAccessToken get() {
    return provideInstance();
  }

  public static KaolaAccessToken provideInstance() {
    return new KaolaAccessToken();
  }

  public static KaolaAccessToken_Factory create() {
    return INSTANCE;
  }

  public static KaolaAccessToken newKaolaAccessToken() {
    return new KaolaAccessToken();
  }
}
