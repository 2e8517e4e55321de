/*
 * Creates AdvertisingInternalEngine instances for the injection graph. Each instance is built with
 * the no-argument constructor, and its two fields are then set through the static injector
 * methods.
 */
package com.pelvolio.ad;

import com.pelvolio.ad.api.internal.AdReportRequest;
import com.pelvolio.ad.profile.AdProfileManager;
import com.pelvolio.opensdk.BaseEngine_MembersInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class AdvertisingInternalEngine_Factory implements Factory<AdvertisingInternalEngine> {
  private final Provider<AdProfileManager> mProfileManagerProvider;

  private final Provider<AdReportRequest> reportRequestLazyProvider;

  public AdvertisingInternalEngine_Factory(
      Provider<AdProfileManager> mProfileManagerProvider,
      Provider<AdReportRequest> reportRequestLazyProvider) {
    this.mProfileManagerProvider = mProfileManagerProvider;
    this.reportRequestLazyProvider = reportRequestLazyProvider;
  }

  @Override
  public AdvertisingInternalEngine get() {
    // Each get runs the providers again, so the profile manager comes from whatever its provider
    // returns on each call.
    return provideInstance(mProfileManagerProvider, reportRequestLazyProvider);
  }

  public static AdvertisingInternalEngine provideInstance(
      Provider<AdProfileManager> mProfileManagerProvider,
      Provider<AdReportRequest> reportRequestLazyProvider) {
    AdvertisingInternalEngine instance = new AdvertisingInternalEngine();
    // The fields are set after construction, so the constructor body cannot use them.
    BaseEngine_MembersInjector.injectMProfileManager(instance, mProfileManagerProvider.get());
    // Each instance gets its own lazy wrapper around the provider.
    AdvertisingInternalEngine_MembersInjector.injectReportRequestLazy(instance, DoubleCheck.lazy(reportRequestLazyProvider));
    return instance;
  }

  public static AdvertisingInternalEngine_Factory create(
      Provider<AdProfileManager> mProfileManagerProvider,
      Provider<AdReportRequest> reportRequestLazyProvider) {
    return new AdvertisingInternalEngine_Factory(mProfileManagerProvider, reportRequestLazyProvider);
  }

  /**
   * Returns an instance with no fields injected; mProfileManager and reportRequestLazy stay unset
   * until a members injector runs on it.
   */
  public static AdvertisingInternalEngine newAdvertisingInternalEngine() {
    return new AdvertisingInternalEngine();
  }
}
