package com.pelvolio.ad.expose;

import com.pelvolio.ad.api.internal.AdInternalRequest;
import com.pelvolio.ad.db.manager.AdvertDBManager;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills AdvertRepository's two injected fields. injectMembers takes one value from each provider
 * per call and assigns it. The static inject methods let the factory set a field directly, which
 * works because the fields are package-private and this class shares their package.
 */
public final class AdvertRepository_MembersInjector implements MembersInjector<AdvertRepository> {
  private final Provider<AdInternalRequest> mRequestProvider;

  private final Provider<AdvertDBManager> mAdvertDBManagerProvider;

  public AdvertRepository_MembersInjector(Provider<AdInternalRequest> mRequestProvider,
      Provider<AdvertDBManager> mAdvertDBManagerProvider) {
    this.mRequestProvider = mRequestProvider;
    this.mAdvertDBManagerProvider = mAdvertDBManagerProvider;
  }

  public static MembersInjector<AdvertRepository> create(Provider<AdInternalRequest> mRequestProvider, Provider<AdvertDBManager> mAdvertDBManagerProvider) {
    return new AdvertRepository_MembersInjector(mRequestProvider, mAdvertDBManagerProvider);
  }

  @Override
  public void injectMembers(AdvertRepository instance) {
    // The request is set before the database manager, each from a fresh provider get(). A later
    // call overwrites both fields.
    injectMRequest(instance, mRequestProvider.get());
    injectMAdvertDBManager(instance, mAdvertDBManagerProvider.get());
  }

  public static void injectMRequest(AdvertRepository instance, AdInternalRequest mRequest) {
    instance.mRequest = mRequest;
  }

  public static void injectMAdvertDBManager(AdvertRepository instance, AdvertDBManager mAdvertDBManager) {
    instance.mAdvertDBManager = mAdvertDBManager;
  }
}
