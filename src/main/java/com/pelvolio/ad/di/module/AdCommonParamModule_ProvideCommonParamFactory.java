/*
 * Produces the full common parameter set: get resolves an advertising profile, a Kaola profile and
 * an already built set of OrderedPair values, then lets AdCommonParamModule.provideCommonParam
 * combine them. It takes no access token directly; its third input is a Set provider instead.
 */
package com.pelvolio.ad.di.module;

import com.pelvolio.ad.api.internal.OrderedPair;
import com.pelvolio.ad.profile.AdvertisingProfile;
import com.pelvolio.opensdk.account.profile.KaolaProfile;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Set;

import javax.inject.Provider;

public final class AdCommonParamModule_ProvideCommonParamFactory implements Factory<Set<OrderedPair>> {
  private final AdCommonParamModule module;

  private final Provider<AdvertisingProfile> profileProvider;

  private final Provider<KaolaProfile> kaolaProfileProvider;

  /**
   * The set this factory builds on; it is fetched afresh on every get, so any cost of building it
   * is paid again each time unless its provider caches.
   */
  private final Provider<Set<OrderedPair>> basicParamsProvider;

  public AdCommonParamModule_ProvideCommonParamFactory(AdCommonParamModule module,
      Provider<AdvertisingProfile> profileProvider,
      Provider<KaolaProfile> kaolaProfileProvider,
      Provider<Set<OrderedPair>> basicParamsProvider) {
    this.module = module;
    this.profileProvider = profileProvider;
    this.kaolaProfileProvider = kaolaProfileProvider;
    this.basicParamsProvider = basicParamsProvider;
  }

  @Override
  public Set<OrderedPair> get() {
    return provideInstance(module, profileProvider, kaolaProfileProvider, basicParamsProvider);
  }

  /**
   * Arguments are resolved left to right: profile, Kaola profile, then the basic set.
   */
  public static Set<OrderedPair> provideInstance(AdCommonParamModule module,
      Provider<AdvertisingProfile> profileProvider, Provider<KaolaProfile> kaolaProfileProvider,
      Provider<Set<OrderedPair>> basicParamsProvider) {
    return proxyProvideCommonParam(module, profileProvider.get(), kaolaProfileProvider.get(), basicParamsProvider.get());
  }

  public static AdCommonParamModule_ProvideCommonParamFactory create(AdCommonParamModule module,
      Provider<AdvertisingProfile> profileProvider, Provider<KaolaProfile> kaolaProfileProvider,
      Provider<Set<OrderedPair>> basicParamsProvider) {
    return new AdCommonParamModule_ProvideCommonParamFactory(module, profileProvider, kaolaProfileProvider, basicParamsProvider);
  }

  /**
   * Null from provideCommonParam raises NullPointerException, so the returned set is never null.
   */
  public static Set<OrderedPair> proxyProvideCommonParam(AdCommonParamModule instance,
      AdvertisingProfile advertisingProfile, KaolaProfile profile,
      Set<OrderedPair> basicCommonParam) {
    return Preconditions.checkNotNull(instance.provideCommonParam(advertisingProfile, profile, basicCommonParam), "Cannot return null from a non-@Nullable @Provides method");
  }
}
