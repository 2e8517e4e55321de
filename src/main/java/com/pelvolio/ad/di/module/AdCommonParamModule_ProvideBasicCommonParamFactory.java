/*
 * Builds the basic common parameter set of OrderedPair values: get resolves the advertising
 * profile, Kaola profile and access token, then AdCommonParamModule.provideBasicCommonParam turns
 * them into a Set, which must not be null. Every get repeats the resolution and the module call,
 * and this class keeps no copy of the set between calls.
 */
package com.pelvolio.ad.di.module;

import com.pelvolio.ad.api.internal.OrderedPair;
import com.pelvolio.ad.profile.AdvertisingProfile;
import com.pelvolio.opensdk.account.profile.KaolaProfile;
import com.pelvolio.opensdk.account.token.KaolaAccessToken;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Set;

import javax.inject.Provider;

public final class AdCommonParamModule_ProvideBasicCommonParamFactory implements Factory<Set<OrderedPair>> {
  private final AdCommonParamModule module;

  private final Provider<AdvertisingProfile> profileProvider;

  private final Provider<KaolaProfile> kaolaProfileProvider;

  private final Provider<KaolaAccessToken> accessTokenProvider;

  /**
   * The providers are kept rather than their values, so a token or profile that a provider returns
   * differently between calls is picked up on the next get.
   */
  public AdCommonParamModule_ProvideBasicCommonParamFactory(AdCommonParamModule module,
      Provider<AdvertisingProfile> profileProvider,
      Provider<KaolaProfile> kaolaProfileProvider,
      Provider<KaolaAccessToken> accessTokenProvider) {
    this.module = module;
    this.profileProvider = profileProvider;
    this.kaolaProfileProvider = kaolaProfileProvider;
    this.accessTokenProvider = accessTokenProvider;
  }

  @Override
  public Set<OrderedPair> get() {
    return provideInstance(module, profileProvider, kaolaProfileProvider, accessTokenProvider);
  }

  /**
   * Resolution order follows argument order: profile, then Kaola profile, then token, each once
   * per call.
   */
  public static Set<OrderedPair> provideInstance(AdCommonParamModule module,
      Provider<AdvertisingProfile> profileProvider, Provider<KaolaProfile> kaolaProfileProvider,
      Provider<KaolaAccessToken> accessTokenProvider) {
    return proxyProvideBasicCommonParam(module, profileProvider.get(), kaolaProfileProvider.get(), accessTokenProvider.get());
  }

  public static AdCommonParamModule_ProvideBasicCommonParamFactory create(AdCommonParamModule module,
      Provider<AdvertisingProfile> profileProvider, Provider<KaolaProfile> kaolaProfileProvider,
      Provider<KaolaAccessToken> accessTokenProvider) {
    return new AdCommonParamModule_ProvideBasicCommonParamFactory(module, profileProvider, kaolaProfileProvider, accessTokenProvider);
  }

  /**
   * A null set from the module causes NullPointerException with the message below instead of
   * reaching the caller.
   */
  public static Set<OrderedPair> proxyProvideBasicCommonParam(AdCommonParamModule instance,
      AdvertisingProfile advertisingProfile, KaolaProfile profile,
      KaolaAccessToken accessToken) {
    return Preconditions.checkNotNull(instance.provideBasicCommonParam(advertisingProfile, profile, accessToken), "Cannot return null from a non-@Nullable @Provides method");
  }
}
