/*
 * Dagger factory that builds AdProfileManager instances from four providers. Each get() constructs
 * a manager through its empty constructor. It then injects the application, URL manager, profile
 * and options into the base-class fields through the base class's static injection helpers. create
 * only wraps the given providers in a new factory. newAdProfileManager returns a bare instance
 * with nothing injected.
 */
package com.pelvolio.ad.profile;

import android.app.Application;

import com.pelvolio.ad.AdvertOptions;
import com.pelvolio.opensdk.account.profile.AbstractProfileManager_MembersInjector;
import com.pelvolio.opensdk.http.urlmanager.UrlManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AdProfileManager_Factory implements Factory<AdProfileManager> {
  private final Provider<Application> mApplicationProvider;

  private final Provider<UrlManager> mUrlManagerProvider;

  private final Provider<AdvertisingProfile> mProfileProvider;

  private final Provider<AdvertOptions> optionsProvider;

  public AdProfileManager_Factory(
      Provider<Application> mApplicationProvider,
      Provider<UrlManager> mUrlManagerProvider,
      Provider<AdvertisingProfile> mProfileProvider,
      Provider<AdvertOptions> optionsProvider) {
    this.mApplicationProvider = mApplicationProvider;
    this.mUrlManagerProvider = mUrlManagerProvider;
    this.mProfileProvider = mProfileProvider;
    this.optionsProvider = optionsProvider;
  }

  @Override
  public AdProfileManager get() {
    // Each call builds a fresh manager; this factory caches no instance.
    return provideInstance(mApplicationProvider, mUrlManagerProvider, mProfileProvider, optionsProvider);
  }

  public static AdProfileManager provideInstance(
       Provider<Application> mApplicationProvider,
       Provider<UrlManager> mUrlManagerProvider,
       Provider<AdvertisingProfile> mProfileProvider,
       Provider<AdvertOptions> optionsProvider) {
    AdProfileManager instance = new AdProfileManager();
    // Fields are filled after construction, so the constructor cannot rely on them. Each
    // provider's get() is called once per built instance.
    AbstractProfileManager_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    AbstractProfileManager_MembersInjector.injectMUrlManager(instance, mUrlManagerProvider.get());
    AbstractProfileManager_MembersInjector.injectMProfile(instance, mProfileProvider.get());
    AbstractProfileManager_MembersInjector.injectOptions(instance, optionsProvider.get());
    return instance;
  }

  /**
   * Stores the providers without calling them; no values are pulled until get() runs.
   */
  public static AdProfileManager_Factory create(
      Provider<Application> mApplicationProvider,
      Provider<UrlManager> mUrlManagerProvider,
      Provider<AdvertisingProfile> mProfileProvider,
      Provider<AdvertOptions> optionsProvider) {
    return new AdProfileManager_Factory(mApplicationProvider, mUrlManagerProvider, mProfileProvider, optionsProvider);
  }

  /**
   * The returned manager's application, URL manager, profile and options stay unset until a
   * members injector fills them, so loading its profile before that would find no profile object.
   */
  public static AdProfileManager newAdProfileManager() {
    return new AdProfileManager();
  }
}
