/*
 * Dagger factory that builds a new AdReportRequest on each get() and fills its fields from seven
 * providers. get() delegates to the static provideInstance. provideInstance calls the no-argument
 * constructor, then runs the members injector's setters: the three inherited AbstractRequest
 * fields first, then the class's own four. The Gson, active parameter and both profile providers
 * are wrapped in DoubleCheck.lazy. The two parameter-set providers are passed on unwrapped, so
 * AdReportRequest calls get() each time it builds a report.
 */
package com.pelvolio.ad.api.internal;

import com.google.gson.Gson;
import com.pelvolio.ad.profile.AdvertisingProfile;
import com.pelvolio.opensdk.account.profile.KaolaProfile;
import com.pelvolio.opensdk.api.AbstractRequest_MembersInjector;
import com.pelvolio.opensdk.http.core.IRepositoryManager;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import java.util.Set;

import javax.inject.Provider;

public final class AdReportRequest_Factory implements Factory<AdReportRequest> {
  private final Provider<IRepositoryManager> mRepositoryManagerProvider;

  private final Provider<KaolaProfile> mProfileLazyProvider;

  private final Provider<Gson> mGsonLazyProvider;

  private final Provider<String> activeParamProvider;

  private final Provider<AdvertisingProfile> profileProvider;

  private final Provider<Set<OrderedPair>> commonParamsProvider;

  private final Provider<Set<OrderedPair>> basicParamsProvider;

  public AdReportRequest_Factory(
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

  /**
   * Each call resolves the repository manager again and creates new Lazy wrappers. The factory
   * itself caches nothing.
   */
  @Override
  public AdReportRequest get() {
    return provideInstance(mRepositoryManagerProvider, mProfileLazyProvider, mGsonLazyProvider, activeParamProvider, profileProvider, commonParamsProvider, basicParamsProvider);
  }

  public static AdReportRequest provideInstance(
      Provider<IRepositoryManager> mRepositoryManagerProvider,
      Provider<KaolaProfile> mProfileLazyProvider,
      Provider<Gson> mGsonLazyProvider,
      Provider<String> activeParamProvider,
      Provider<AdvertisingProfile> profileProvider,
      Provider<Set<OrderedPair>> commonParamsProvider,
      Provider<Set<OrderedPair>> basicParamsProvider) {
    // The constructor already injects through the advert subcomponent. The setters below assign
    // the listed fields again from this factory's providers, so their values are the ones that
    // remain.
    AdReportRequest instance = new AdReportRequest();
    AbstractRequest_MembersInjector.injectMRepositoryManager(instance, mRepositoryManagerProvider.get());
    AbstractRequest_MembersInjector.injectMProfileLazy(instance, DoubleCheck.lazy(mProfileLazyProvider));
    AbstractRequest_MembersInjector.injectMGsonLazy(instance, DoubleCheck.lazy(mGsonLazyProvider));
    // Neither value is resolved here. Each is fetched on the first get() of its Lazy.
    AdReportRequest_MembersInjector.injectActiveParam(instance, DoubleCheck.lazy(activeParamProvider));
    AdReportRequest_MembersInjector.injectProfile(instance, DoubleCheck.lazy(profileProvider));
    // Kept as providers because a Lazy would cache one set and hand it to every report.
    AdReportRequest_MembersInjector.injectCommonParams(instance, commonParamsProvider);
    AdReportRequest_MembersInjector.injectBasicParams(instance, basicParamsProvider);
    return instance;
  }

  /**
   * Builds a factory that holds the providers. Nothing is resolved until get() is called.
   */
  public static AdReportRequest_Factory create(
      Provider<IRepositoryManager> mRepositoryManagerProvider,
      Provider<KaolaProfile> mProfileLazyProvider,
      Provider<Gson> mGsonLazyProvider,
      Provider<String> activeParamProvider,
      Provider<AdvertisingProfile> profileProvider,
      Provider<Set<OrderedPair>> commonParamsProvider,
      Provider<Set<OrderedPair>> basicParamsProvider) {
    return new AdReportRequest_Factory(mRepositoryManagerProvider, mProfileLazyProvider, mGsonLazyProvider, activeParamProvider, profileProvider, commonParamsProvider, basicParamsProvider);
  }

  /**
   * Creates an instance with only the constructor's own subcomponent injection. None of this
   * factory's setters run.
   */
  public static AdReportRequest newAdReportRequest() {
    return new AdReportRequest();
  }
}
