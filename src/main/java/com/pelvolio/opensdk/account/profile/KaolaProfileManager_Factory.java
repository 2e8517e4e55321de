/*
 * Builds fully injected KaolaProfileManager objects for Dagger. get() delegates to
 * provideInstance, which creates a manager with its no-argument constructor. It then fills the
 * application, the URL manager, the KaolaProfile and the Options, in that order, through the
 * static setters of AbstractProfileManager_MembersInjector. Nothing is cached here, so each get()
 * returns a new manager and calls all four providers again.
 */
package com.pelvolio.opensdk.account.profile;

import android.app.Application;

import com.pelvolio.opensdk.Options;
import com.pelvolio.opensdk.http.urlmanager.UrlManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class KaolaProfileManager_Factory implements Factory<KaolaProfileManager> {
  private final Provider<Application> mApplicationProvider;

  private final Provider<UrlManager> mUrlManagerProvider;

  private final Provider<KaolaProfile> mProfileProvider;

  private final Provider<Options> optionsProvider;

  public KaolaProfileManager_Factory(
      Provider<Application> mApplicationProvider,
      Provider<UrlManager> mUrlManagerProvider,
      Provider<KaolaProfile> mProfileProvider,
      Provider<Options> optionsProvider) {
    this.mApplicationProvider = mApplicationProvider;
    this.mUrlManagerProvider = mUrlManagerProvider;
    this.mProfileProvider = mProfileProvider;
    this.optionsProvider = optionsProvider;
  }

  @Override
  public KaolaProfileManager get() {
    return provideInstance(
        mApplicationProvider, mUrlManagerProvider, mProfileProvider, optionsProvider);
  }

  public static KaolaProfileManager provideInstance(
      Provider<Application> mApplicationProvider,
      Provider<UrlManager> mUrlManagerProvider,
      Provider<KaolaProfile> mProfileProvider,
      Provider<Options> optionsProvider) {
    KaolaProfileManager instance = new KaolaProfileManager();
    AbstractProfileManager_MembersInjector.injectMApplication(
        instance, mApplicationProvider.get());
    AbstractProfileManager_MembersInjector.injectMUrlManager(
        instance, mUrlManagerProvider.get());
    AbstractProfileManager_MembersInjector.injectMProfile(
        instance, mProfileProvider.get());
    AbstractProfileManager_MembersInjector.injectOptions(
        instance, optionsProvider.get());
    return instance;
  }

  /**
   * Only stores the providers; none is called until get().
   */
  public static KaolaProfileManager_Factory create(
      Provider<Application> mApplicationProvider,
      Provider<UrlManager> mUrlManagerProvider,
      Provider<KaolaProfile> mProfileProvider,
      Provider<Options> optionsProvider) {
    return new KaolaProfileManager_Factory(
        mApplicationProvider, mUrlManagerProvider, mProfileProvider, optionsProvider);
  }

  /**
   * Returns a manager with none of the four fields set. They stay null unless something else
   * injects them, for example KaolaProfileManager_MembersInjector.
   */
  public static KaolaProfileManager newKaolaProfileManager() {
    return new KaolaProfileManager();
  }
}
