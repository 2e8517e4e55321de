/*
 * Dagger members injector that sets an AdInternalRequest's fields from seven providers. The
 * constructor, or create, only stores the providers. injectMembers then sets them in a fixed
 * order: inherited AbstractRequest fields first, then the BaseRequest URL manager, then
 * AdInternalRequest's own three fields through the static inject methods. Profile, Gson and the
 * report request are wrapped with DoubleCheck.lazy, so each is fetched on the first get() of its
 * Lazy. The other four values are resolved at once during injection.
 */
package com.pelvolio.ad.api.internal;

import com.google.gson.Gson;
import com.pelvolio.opensdk.account.profile.KaolaProfile;
import com.pelvolio.opensdk.api.AbstractRequest_MembersInjector;
import com.pelvolio.opensdk.api.BaseRequest_MembersInjector;
import com.pelvolio.opensdk.http.core.IRepositoryManager;
import com.pelvolio.opensdk.http.urlmanager.UrlManager;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import java.util.Map;

import javax.inject.Provider;

public final class AdInternalRequest_MembersInjector implements MembersInjector<AdInternalRequest> {
  private final Provider<IRepositoryManager> mRepositoryManagerProvider;

  private final Provider<KaolaProfile> mProfileLazyProvider;

  private final Provider<Gson> mGsonLazyProvider;

  private final Provider<UrlManager> mUrlManagerProvider;

  private final Provider<AdReportRequest> reportRequestLazyProvider;

  /**
   * Resolved once per injectMembers call. The values are themselves providers, so each inner
   * parameter map is only produced when the request calls get() on that entry.
   */
  private final Provider<Map<String, Provider<Map<String, String>>>> mCommonParamsProvider;

  private final Provider<String> mSocketHostProvider;

  public AdInternalRequest_MembersInjector(
      Provider<IRepositoryManager> mRepositoryManagerProvider,
      Provider<KaolaProfile> mProfileLazyProvider,
      Provider<Gson> mGsonLazyProvider,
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

  /**
   * Works like the constructor and adds no caching, so each call yields a new injector that holds
   * the same providers.
   */
  public static MembersInjector<AdInternalRequest> create(
      Provider<IRepositoryManager> mRepositoryManagerProvider,
      Provider<KaolaProfile> mProfileLazyProvider,
      Provider<Gson> mGsonLazyProvider,
      Provider<UrlManager> mUrlManagerProvider,
      Provider<AdReportRequest> reportRequestLazyProvider,
      Provider<Map<String, Provider<Map<String, String>>>> mCommonParamsProvider,
      Provider<String> mSocketHostProvider) {
    return new AdInternalRequest_MembersInjector(
        mRepositoryManagerProvider,
        mProfileLazyProvider,
        mGsonLazyProvider,
        mUrlManagerProvider,
        reportRequestLazyProvider,
        mCommonParamsProvider,
        mSocketHostProvider);
  }

  /**
   * The inherited fields are set before the subclass's own, and each setter writes straight into
   * the instance it is given.
   */
  @Override
  public void injectMembers(AdInternalRequest instance) {
    AbstractRequest_MembersInjector.injectMRepositoryManager(instance, mRepositoryManagerProvider.get());
    // DoubleCheck.lazy does not create the profile here. The first get() on the Lazy fetches it
    // from the provider, and later calls return that same object.
    AbstractRequest_MembersInjector.injectMProfileLazy(instance, DoubleCheck.lazy(mProfileLazyProvider));
    AbstractRequest_MembersInjector.injectMGsonLazy(instance, DoubleCheck.lazy(mGsonLazyProvider));
    BaseRequest_MembersInjector.injectMUrlManager(instance, mUrlManagerProvider.get());
    // Putting the report request behind a Lazy means AdReportRequest is only built when the
    // internal request first needs it. Its constructor runs its own subcomponent injection.
    injectReportRequestLazy(instance, DoubleCheck.lazy(reportRequestLazyProvider));
    // Unlike the lazy values, these two are fetched eagerly, so any exception from their providers
    // is thrown during injection instead of on first use.
    injectMCommonParams(instance, mCommonParamsProvider.get());
    injectMSocketHost(instance, mSocketHostProvider.get());
  }

  /**
   * The static setters let a component assign one field directly without an injector. They
   * overwrite the field with whatever value is passed.
   */
  public static void injectReportRequestLazy(AdInternalRequest instance,
      Lazy<AdReportRequest> reportRequestLazy) {
    instance.reportRequestLazy = reportRequestLazy;
  }

  public static void injectMCommonParams(AdInternalRequest instance,
      Map<String, Provider<Map<String, String>>> mCommonParams) {
    instance.mCommonParams = mCommonParams;
  }

  public static void injectMSocketHost(AdInternalRequest instance, String mSocketHost) {
    instance.mSocketHost = mSocketHost;
  }
}
