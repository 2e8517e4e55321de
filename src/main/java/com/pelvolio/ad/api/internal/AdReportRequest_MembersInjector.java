/*
 * Dagger members injector that assigns an existing AdReportRequest's injected fields from seven
 * providers. injectMembers sets the three inherited AbstractRequest fields before the class's own
 * four, using static inject methods that AdReportRequest_Factory also calls directly after
 * construction. The repository manager is resolved at once. The Gson, active parameter and both
 * profile providers become DoubleCheck lazies, and the two parameter-set providers are stored
 * unchanged.
 */
package com.pelvolio.ad.api.internal;

import com.google.gson.Gson;
import com.pelvolio.ad.profile.AdvertisingProfile;
import com.pelvolio.opensdk.account.profile.KaolaProfile;
import com.pelvolio.opensdk.api.AbstractRequest_MembersInjector;
import com.pelvolio.opensdk.http.core.IRepositoryManager;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import java.util.Set;

import javax.inject.Provider;

public final class AdReportRequest_MembersInjector implements MembersInjector<AdReportRequest> {
  private final Provider<IRepositoryManager> mRepositoryManagerProvider;

  private final Provider<KaolaProfile> mProfileLazyProvider;

  private final Provider<Gson> mGsonLazyProvider;

  private final Provider<String> activeParamProvider;

  private final Provider<AdvertisingProfile> profileProvider;

  private final Provider<Set<OrderedPair>> commonParamsProvider;

  private final Provider<Set<OrderedPair>> basicParamsProvider;

  public AdReportRequest_MembersInjector(
      Provider<IRepositoryManager> mRepositoryManagerProvider,
      Provider<KaolaProfile> mProfileLazyProvider,
      Provider<Gson> mGsonLazyProvider,
      Provider<String> activeParamProvider,
      Provider<AdvertisingProfile> profileProvider,
      Provider<Set<OrderedPair>> commonParamsProvider,
      Provider<Set<OrderedPair>> basicParamsProvider) {
    this.mRepositoryManagerProvider = mRepositoryManagerProvider;
    this.mProfileLazyProvider = mProfileLazyProvider;
    this.mGsonLazyProvider = mGsonLazyProvider;
    this.activeParamProvider = activeParamProvider;
    this.profileProvider = profileProvider;
    this.commonParamsProvider = commonParamsProvider;
    this.basicParamsProvider = basicParamsProvider;
  }

  public static MembersInjector<AdReportRequest> create(
      Provider<IRepositoryManager> mRepositoryManagerProvider,
      Provider<KaolaProfile> mProfileLazyProvider,
      Provider<Gson> mGsonLazyProvider,
      Provider<String> activeParamProvider,
      Provider<AdvertisingProfile> profileProvider,
      Provider<Set<OrderedPair>> commonParamsProvider,
      Provider<Set<OrderedPair>> basicParamsProvider) {
    return new AdReportRequest_MembersInjector(
        mRepositoryManagerProvider,
        mProfileLazyProvider,
        mGsonLazyProvider,
        activeParamProvider,
        profileProvider,
        commonParamsProvider,
        basicParamsProvider);
  }

  /**
   * Each call creates new Lazy wrappers. Injecting the same instance again replaces them and drops
   * any value the earlier ones had cached.
   */
  @Override
  public void injectMembers(AdReportRequest instance) {
    // The repository manager is the only value fetched during this call. A failing provider throws
    // here.
    AbstractRequest_MembersInjector.injectMRepositoryManager(instance, mRepositoryManagerProvider.get());
    AbstractRequest_MembersInjector.injectMProfileLazy(instance, DoubleCheck.lazy(mProfileLazyProvider));
    AbstractRequest_MembersInjector.injectMGsonLazy(instance, DoubleCheck.lazy(mGsonLazyProvider));
    injectActiveParam(instance, DoubleCheck.lazy(activeParamProvider));
    injectProfile(instance, DoubleCheck.lazy(profileProvider));
    // Stored as providers, so AdReportRequest can ask for a parameter set per report instead of
    // keeping one fixed at injection time.
    injectCommonParams(instance, commonParamsProvider);
    injectBasicParams(instance, basicParamsProvider);
  }

  /**
   * Static so the factory can reuse these setters without an injector instance. Each overwrites
   * its field with whatever it is given, including null.
   */
  public static void injectActiveParam(AdReportRequest instance, Lazy<String> activeParam) {
    instance.activeParam = activeParam;
  }

  public static void injectProfile(AdReportRequest instance,
      Lazy<AdvertisingProfile> profile) {
    instance.profile = profile;
  }

  /**
   * The provider is stored as it is, not resolved. Each report later calls get() on it.
   */
  public static void injectCommonParams(AdReportRequest instance,
      Provider<Set<OrderedPair>> commonParams) {
    instance.commonParams = commonParams;
  }

  public static void injectBasicParams(AdReportRequest instance,
      Provider<Set<OrderedPair>> basicParams) {
    instance.basicParams = basicParams;
  }
}
