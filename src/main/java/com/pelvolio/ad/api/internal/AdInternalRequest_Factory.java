/*
 * Builds AdInternalRequest instances from a fixed set of providers. get creates a fresh instance
 * on each call through provideInstance, which runs the constructor and then assigns members. The
 * members of the AbstractRequest and BaseRequest bases are assigned first, then the class's own
 * three fields. Lazily used members are wrapped with DoubleCheck.lazy, so their provider is called
 * once, on first use, and the value is kept. create and the constructor only store providers, and
 * the factory keeps no instance itself.
 */
package com.pelvolio.ad.api.internal;

import com.google.gson.Gson;
import com.pelvolio.opensdk.account.profile.KaolaProfile;
import com.pelvolio.opensdk.api.AbstractRequest_MembersInjector;
import com.pelvolio.opensdk.api.BaseRequest_MembersInjector;
import com.pelvolio.opensdk.http.core.IRepositoryManager;
import com.pelvolio.opensdk.http.urlmanager.UrlManager;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import java.util.Map;

import javax.inject.Provider;

public final class AdInternalRequest_Factory implements Factory<AdInternalRequest> {
  private final Provider<IRepositoryManager> mRepositoryManagerProvider;

  private final Provider<KaolaProfile> mProfileLazyProvider;

  private final Provider<Gson> mGsonLazyProvider;

  private final Provider<UrlManager> mUrlManagerProvider;

  private final Provider<AdReportRequest> reportRequestLazyProvider;

  private final Provider<Map<String, Provider<Map<String, String>>>> mCommonParamsProvider;

  private final Provider<String> mSocketHostProvider;

  public AdInternalRequest_Factory(Provider<IRepositoryManager> mRepositoryManagerProvider,
      Provider<KaolaProfile> mProfileLazyProvider, Provider<Gson> mGsonLazyProvider,
      Provider<UrlManager> mUrlManagerProvider,
      Provider<AdReportRequest> reportRequestLazyProvider,
      Provider<Map<String, Provider<Map<String, String>>>> mCommonParamsProvider,
      Provider<String> mSocketHostProvider) {
    this.mRepositoryManagerProvider = mRepositoryManagerProvider;
    this.mProfileLazyProvider = mProfileLazyProvider;
    this.mGsonLazyProvider = mGsonLazyProvider;
    this.mUrlManagerProvider = mUrlManagerProvider;
    this.reportRequestLazyProvider = reportRequestLazyProvider;
    this.mCommonParamsProvider = mCommonParamsProvider;
    this.mSocketHostProvider = mSocketHostProvider;
  }

  @Override
  public AdInternalRequest get() {
    // No caching here: each call returns a new object.
    return provideInstance(mRepositoryManagerProvider, mProfileLazyProvider, mGsonLazyProvider,
        mUrlManagerProvider, reportRequestLazyProvider, mCommonParamsProvider, mSocketHostProvider);
  }

  public static AdInternalRequest provideInstance(
      Provider<IRepositoryManager> mRepositoryManagerProvider,
      Provider<KaolaProfile> mProfileLazyProvider, Provider<Gson> mGsonLazyProvider,
      Provider<UrlManager> mUrlManagerProvider,
      Provider<AdReportRequest> reportRequestLazyProvider,
      Provider<Map<String, Provider<Map<String, String>>>> mCommonParamsProvider,
      Provider<String> mSocketHostProvider) {
    // The constructor already injects through the application subcomponent and looks up its
    // service; the calls below then assign the members again from this factory's providers.
    AdInternalRequest instance = new AdInternalRequest();
    // Eager members call get immediately; base-class members come first, then the class's own.
    AbstractRequest_MembersInjector.injectMRepositoryManager(instance, mRepositoryManagerProvider.get());
    // DoubleCheck.lazy defers the provider call to first use and caches the value, matching the
    // Lazy field types.
    AbstractRequest_MembersInjector.injectMProfileLazy(instance, DoubleCheck.lazy(mProfileLazyProvider));
    AbstractRequest_MembersInjector.injectMGsonLazy(instance, DoubleCheck.lazy(mGsonLazyProvider));
    BaseRequest_MembersInjector.injectMUrlManager(instance, mUrlManagerProvider.get());
    AdInternalRequest_MembersInjector.injectReportRequestLazy(instance, DoubleCheck.lazy(reportRequestLazyProvider));
    // The parameter map is fetched once here; its inner providers are called later, on each timed
    // request.
    AdInternalRequest_MembersInjector.injectMCommonParams(instance, mCommonParamsProvider.get());
    AdInternalRequest_MembersInjector.injectMSocketHost(instance, mSocketHostProvider.get());
    return instance;
  }

  public static AdInternalRequest_Factory create(
      Provider<IRepositoryManager> mRepositoryManagerProvider,
      Provider<KaolaProfile> mProfileLazyProvider, Provider<Gson> mGsonLazyProvider,
      Provider<UrlManager> mUrlManagerProvider,
      Provider<AdReportRequest> reportRequestLazyProvider,
      Provider<Map<String, Provider<Map<String, String>>>> mCommonParamsProvider,
      Provider<String> mSocketHostProvider) {
    return new AdInternalRequest_Factory(mRepositoryManagerProvider, mProfileLazyProvider, mGsonLazyProvider,
        mUrlManagerProvider, reportRequestLazyProvider, mCommonParamsProvider, mSocketHostProvider);
  }

  /**
   * Returns an instance with only the constructor's own injection; none of this factory's
   * providers are used.
   */
  public static AdInternalRequest newAdInternalRequest() {
    return new AdInternalRequest();
  }
}
