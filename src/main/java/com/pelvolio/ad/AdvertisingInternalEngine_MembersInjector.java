/*
 * Injects an existing AdvertisingInternalEngine. The profile manager is set through the base
 * engine's injector, and the lazy report request is set through this class's static method.
 */
package com.pelvolio.ad;

import com.pelvolio.ad.api.internal.AdReportRequest;
import com.pelvolio.ad.profile.AdProfileManager;
import com.pelvolio.opensdk.BaseEngine_MembersInjector;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class AdvertisingInternalEngine_MembersInjector implements MembersInjector<AdvertisingInternalEngine> {
  private final Provider<AdProfileManager> mProfileManagerProvider;

  private final Provider<AdReportRequest> reportRequestLazyProvider;

  public AdvertisingInternalEngine_MembersInjector(
      Provider<AdProfileManager> mProfileManagerProvider,
      Provider<AdReportRequest> reportRequestLazyProvider) {
    this.mProfileManagerProvider = mProfileManagerProvider;
    this.reportRequestLazyProvider = reportRequestLazyProvider;
  }

  public static MembersInjector<AdvertisingInternalEngine> create(
      Provider<AdProfileManager> mProfileManagerProvider,
      Provider<AdReportRequest> reportRequestLazyProvider) {
    return new AdvertisingInternalEngine_MembersInjector(mProfileManagerProvider, reportRequestLazyProvider);
  }

  @Override
  public void injectMembers(AdvertisingInternalEngine instance) {
    // The base class field is set first, using the BaseEngine injector, because that field is
    // declared in BaseEngine.
    BaseEngine_MembersInjector.injectMProfileManager(instance, mProfileManagerProvider.get());
    injectReportRequestLazy(instance, DoubleCheck.lazy(reportRequestLazyProvider));
  }

  /**
   * Static so that the factory and the AdvertisingEngine injector can set the field without
   * creating an injector instance; it writes the package-private field directly.
   */
  public static void injectReportRequestLazy(AdvertisingInternalEngine instance,
      Lazy<AdReportRequest> reportRequestLazy) {
    instance.reportRequestLazy = reportRequestLazy;
  }
}
