/*
 * Supplies the active-parameter String: on each get it resolves an AdvertisingProfile, a
 * KaolaProfile and a KaolaAccessToken from their providers, passes them to
 * AdCommonParamModule.provideActiveParam, and rejects a null result. No value is cached, so
 * repeated get calls resolve all three dependencies and call the module again.
 */
package com.pelvolio.ad.di.module;

import com.pelvolio.ad.profile.AdvertisingProfile;
import com.pelvolio.opensdk.account.profile.KaolaProfile;
import com.pelvolio.opensdk.account.token.KaolaAccessToken;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AdCommonParamModule_ProvideActiveParamFactory implements Factory<String> {
  private final AdCommonParamModule module;

  private final Provider<AdvertisingProfile> profileProvider;

  private final Provider<KaolaProfile> kaolaProfileProvider;

  private final Provider<KaolaAccessToken> accessTokenProvider;

  /**
   * Stores the module and providers without calling them; dependencies are resolved only when get
   * or provideInstance runs.
   */
  public AdCommonParamModule_ProvideActiveParamFactory(AdCommonParamModule module,
      Provider<AdvertisingProfile> profileProvider,
      Provider<KaolaProfile> kaolaProfileProvider,
      Provider<KaolaAccessToken> accessTokenProvider) {
    this.module = module;
    this.profileProvider = profileProvider;
    this.kaolaProfileProvider = kaolaProfileProvider;
    this.accessTokenProvider = accessTokenProvider;
  }

  @Override
  public String get() {
    return provideInstance(module, profileProvider, kaolaProfileProvider, accessTokenProvider);
  }

  /**
   * Java evaluates arguments left to right, so the providers are asked in the order profile, Kaola
   * profile, access token; if one throws, the later ones are not called.
   */
  public static String provideInstance(AdCommonParamModule module,
      Provider<AdvertisingProfile> profileProvider, Provider<KaolaProfile> kaolaProfileProvider,
      Provider<KaolaAccessToken> accessTokenProvider) {
    return proxyProvideActiveParam(module, profileProvider.get(), kaolaProfileProvider.get(), accessTokenProvider.get());
  }

  public static AdCommonParamModule_ProvideActiveParamFactory create(AdCommonParamModule module,
      Provider<AdvertisingProfile> profileProvider, Provider<KaolaProfile> kaolaProfileProvider,
      Provider<KaolaAccessToken> accessTokenProvider) {
    return new AdCommonParamModule_ProvideActiveParamFactory(module, profileProvider, kaolaProfileProvider, accessTokenProvider);
  }

  /**
   * Preconditions.checkNotNull throws NullPointerException with the given message when the module
   * returns null, so callers may assume a non-null String.
   */
  public static String proxyProvideActiveParam(AdCommonParamModule instance,
      AdvertisingProfile advertisingProfile, KaolaProfile profile,
      KaolaAccessToken accessToken) {
    return Preconditions.checkNotNull(instance.provideActiveParam(advertisingProfile, profile, accessToken), "Cannot return null from a non-@Nullable @Provides method");
  }
}
