/*
 * Fills the two injected fields of an AdvertisingEngine from providers. The profile manager is
 * fetched at once, while the report request is wrapped so it is built only when it is first used.
 */
package com.pelvolio.ad;

import com.pelvolio.ad.api.internal.AdReportRequest;
import com.pelvolio.ad.profile.AdProfileManager;
import com.pelvolio.opensdk.BaseEngine_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class AdvertisingEngine_MembersInjector implements MembersInjector<AdvertisingEngine> {
  private final Provider<AdProfileManager> mProfileManagerProvider;

  private final Provider<AdReportRequest> reportRequestLazyProvider;

  public AdvertisingEngine_MembersInjector(Provider<AdProfileManager> mProfileManagerProvider,
      Provider<AdReportRequest> reportRequestLazyProvider) {
    this.mProfileManagerProvider = mProfileManagerProvider;
    this.reportRequestLazyProvider = reportRequestLazyProvider;
  }

  public static MembersInjector<AdvertisingEngine> create(
      Provider<AdProfileManager> mProfileManagerProvider,
      Provider<AdReportRequest> reportRequestLazyProvider) {
    return new AdvertisingEngine_MembersInjector(mProfileManagerProvider, reportRequestLazyProvider);
  }

  @Override
  public void injectMembers(AdvertisingEngine instance) {
    // Calls get now, so the profile manager exists as soon as injection ends.
    BaseEngine_MembersInjector.injectMProfileManager(instance, mProfileManagerProvider.get());
    // DoubleCheck.lazy makes the provider run on the first get only, and later gets return that
    // same AdReportRequest.
    AdvertisingInternalEngine_MembersInjector.injectReportRequestLazy(instance, DoubleCheck.lazy(reportRequestLazyProvider));

  }
}
