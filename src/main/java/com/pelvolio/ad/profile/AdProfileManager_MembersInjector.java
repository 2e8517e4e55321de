/*
 * Dagger members injector that fills the base-class fields of an already constructed
 * AdProfileManager from four providers. create builds an injector around the providers.
 * injectMembers pulls one value from each provider and passes it to the base class's static
 * injection helpers, in the order application, URL manager, profile, options.
 */
package com.pelvolio.ad.profile;

import android.app.Application;

import com.pelvolio.ad.AdvertOptions;
import com.pelvolio.opensdk.account.profile.AbstractProfileManager_MembersInjector;
import com.pelvolio.opensdk.http.urlmanager.UrlManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AdProfileManager_MembersInjector implements MembersInjector<AdProfileManager> {
  private final Provider<Application> mApplicationProvider;

  private final Provider<UrlManager> mUrlManagerProvider;

  private final Provider<AdvertisingProfile> mProfileProvider;

  private final Provider<AdvertOptions> optionsProvider;

  public AdProfileManager_MembersInjector(
      Provider<Application> mApplicationProvider,
      Provider<UrlManager> mUrlManagerProvider,
      Provider<AdvertisingProfile> mProfileProvider,
      Provider<AdvertOptions> optionsProvider) {
    this.mApplicationProvider = mApplicationProvider;
    this.mUrlManagerProvider = mUrlManagerProvider;
    this.mProfileProvider = mProfileProvider;
    this.optionsProvider = optionsProvider;
  }

  /**
   * Returns the interface type, so callers only reach injectMembers.
   */
  public static MembersInjector<AdProfileManager> create(
      Provider<Application> mApplicationProvider,
      Provider<UrlManager> mUrlManagerProvider,
      Provider<AdvertisingProfile> mProfileProvider,
      Provider<AdvertOptions> optionsProvider) {
    return new AdProfileManager_MembersInjector(
        mApplicationProvider, mUrlManagerProvider, mProfileProvider, optionsProvider);
  }

  @Override
  public void injectMembers(AdProfileManager instance) {
    // Values are fetched at injection time, not at construction, so each injectMembers call asks
    // every provider anew and unscoped providers can hand out new objects.
    AbstractProfileManager_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    AbstractProfileManager_MembersInjector.injectMUrlManager(instance, mUrlManagerProvider.get());
    AbstractProfileManager_MembersInjector.injectMProfile(instance, mProfileProvider.get());
    AbstractProfileManager_MembersInjector.injectOptions(instance, optionsProvider.get());
  }
}
