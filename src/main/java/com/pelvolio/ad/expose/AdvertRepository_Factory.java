package com.pelvolio.ad.expose;

import com.pelvolio.ad.api.internal.AdInternalRequest;
import com.pelvolio.ad.db.manager.AdvertDBManager;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory that builds an AdvertRepository. provideInstance calls the no-argument
 * constructor, then fills mRequest and mAdvertDBManager through AdvertRepository_MembersInjector,
 * using values fetched from the two providers.
 */
public final class AdvertRepository_Factory implements Factory<AdvertRepository> {
  private final Provider<AdInternalRequest> mRequestProvider;

  private final Provider<AdvertDBManager> mAdvertDBManagerProvider;

  public AdvertRepository_Factory(Provider<AdInternalRequest> mRequestProvider,
      Provider<AdvertDBManager> mAdvertDBManagerProvider) {
    this.mRequestProvider = mRequestProvider;
    this.mAdvertDBManagerProvider = mAdvertDBManagerProvider;
  }

  @Override 
  public AdvertRepository get() {  
    return provideInstance(mRequestProvider, mAdvertDBManagerProvider);
  }

  public static AdvertRepository provideInstance(Provider<AdInternalRequest> mRequestProvider, Provider<AdvertDBManager> mAdvertDBManagerProvider) {
    // The factory keeps no instance, so each get() returns a newly built and newly injected
    // repository. Any sharing has to come from the component holding this factory.
    AdvertRepository instance = new AdvertRepository();
    AdvertRepository_MembersInjector.injectMRequest(instance, mRequestProvider.get());
    AdvertRepository_MembersInjector.injectMAdvertDBManager(instance, mAdvertDBManagerProvider.get());
    return instance;
  }

  public static AdvertRepository_Factory create(Provider<AdInternalRequest> mRequestProvider, Provider<AdvertDBManager> mAdvertDBManagerProvider) {
    return new AdvertRepository_Factory(mRequestProvider, mAdvertDBManagerProvider);
  }

  /**
   * Returns a repository with both fields still null. They must be injected before any method that
   * uses them is called.
   */
  public static AdvertRepository newAdvertRepository() {
    return new AdvertRepository();
  }
}
