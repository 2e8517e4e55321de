/*
 * Supplies a String-to-String parameter map from the advertising profile, the Kaola profile and
 * the access token, via AdCommonParamModule.provideParams. Its inputs match those of the
 * active-param and basic common-param factories, but the module turns them into a Map instead of a
 * String or a Set. Each get resolves all three providers again and rejects a null map.
 */
package com.pelvolio.ad.di.module;

import com.pelvolio.ad.profile.AdvertisingProfile;
import com.pelvolio.opensdk.account.profile.KaolaProfile;
import com.pelvolio.opensdk.account.token.KaolaAccessToken;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Map;

import javax.inject.Provider;

public final class AdCommonParamModule_ProvideParamsFactory implements Factory<Map<String, String>> {
  private final AdCommonParamModule module;

  private final Provider<AdvertisingProfile> profileProvider;

  private final Provider<KaolaProfile> kaolaProfileProvider;

  private final Provider<KaolaAccessToken> accessTokenProvider;

  public AdCommonParamModule_ProvideParamsFactory(AdCommonParamModule module,
      Provider<AdvertisingProfile> profileProvider,
      Provider<KaolaProfile> kaolaProfileProvider,
      Provider<KaolaAccessToken> accessTokenProvider) {
    this.module = module;
    this.profileProvider = profileProvider;
    this.kaolaProfileProvider = kaolaProfileProvider;
    this.accessTokenProvider = accessTokenProvider;
  }

  @Override
  public Map<String, String> get() {
    return provideInstance(module, profileProvider, kaolaProfileProvider, accessTokenProvider);
  }

  /**
   * Providers are queried in argument order, profile, Kaola profile, token, each exactly once per
   * call.
   */
  public static Map<String, String> provideInstance(AdCommonParamModule module,
      Provider<AdvertisingProfile> profileProvider, Provider<KaolaProfile> kaolaProfileProvider,
      Provider<KaolaAccessToken> accessTokenProvider) {
    return proxyProvideParams(module, profileProvider.get(), kaolaProfileProvider.get(), accessTokenProvider.get());
  }

  /**
   * Builds a factory holding the module and the three providers; nothing is resolved until get or
   * provideInstance runs.
   */
  public static AdCommonParamModule_ProvideParamsFactory create(AdCommonParamModule module,
      Provider<AdvertisingProfile> profileProvider, Provider<KaolaProfile> kaolaProfileProvider,
      Provider<KaolaAccessToken> accessTokenProvider) {
    return new AdCommonParamModule_ProvideParamsFactory(module, profileProvider, kaolaProfileProvider, accessTokenProvider);
  }

  /**
   * NullPointerException with the message below replaces a null map, so the result is always
   * non-null.
   */
  public static Map<String, String> proxyProvideParams(AdCommonParamModule instance,
      AdvertisingProfile advertisingProfile, KaolaProfile profile,
      KaolaAccessToken accessToken) {
    return Preconditions.checkNotNull(instance.provideParams(advertisingProfile, profile, accessToken), "Cannot return null from a non-@Nullable @Provides method");
  }
}
