/*
 * Supplies the KaolaProfile. On each get() it resolves a KaolaProfileManager from its provider,
 * passes it to the static CommonHttpCfgModule.provideProfile and null-checks the result. No value
 * is cached, so every request for the profile calls the module again.
 */
package com.pelvolio.opensdk.di.module;

import com.pelvolio.opensdk.account.profile.KaolaProfile;
import com.pelvolio.opensdk.account.profile.KaolaProfileManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CommonHttpCfgModule_ProvideProfileFactory implements Factory<KaolaProfile> {
  /**
   * Provider of the manager; it is not read until get() or provideInstance runs.
   */
  private final Provider<KaolaProfileManager> profileManagerProvider;

  public CommonHttpCfgModule_ProvideProfileFactory(Provider<KaolaProfileManager> profileManagerProvider) {
    this.profileManagerProvider = profileManagerProvider;
  }

  @Override
  public KaolaProfile get() {
    return provideInstance(profileManagerProvider);
  }

  public static KaolaProfile provideInstance(Provider<KaolaProfileManager> profileManagerProvider) {
    return proxyProvideProfile(profileManagerProvider.get());
  }

  public static CommonHttpCfgModule_ProvideProfileFactory create(
      Provider<KaolaProfileManager> profileManagerProvider) {
    return new CommonHttpCfgModule_ProvideProfileFactory(profileManagerProvider);
  }

  public static KaolaProfile proxyProvideProfile(KaolaProfileManager profileManager) {
    // A null profile from the module throws NullPointerException with this message rather than
    // being injected as null.
    return Preconditions.checkNotNull(CommonHttpCfgModule.provideProfile(profileManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
