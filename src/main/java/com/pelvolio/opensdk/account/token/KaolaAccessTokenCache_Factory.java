/*
 * Factory for KaolaAccessTokenCache. It calls the constructor with the provided Application, then
 * injects a token and a lazy Gson through the members injector. get and provideInstance build a
 * new cache every time. create only wraps the three providers, and newKaolaAccessTokenCache runs
 * the constructor alone.
 */
package com.pelvolio.opensdk.account.token;

import android.app.Application;

import com.google.gson.Gson;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class KaolaAccessTokenCache_Factory implements Factory<KaolaAccessTokenCache> {
  private final Provider<Application> applicationProvider;

  private final Provider<KaolaAccessToken> mAccessTokenProvider;

  private final Provider<Gson> mGsonLazyProvider;

  public KaolaAccessTokenCache_Factory(
      Provider<Application> applicationProvider,
      Provider<KaolaAccessToken> mAccessTokenProvider,
      Provider<Gson> mGsonLazyProvider) {
    this.applicationProvider = applicationProvider;
    this.mAccessTokenProvider = mAccessTokenProvider;
    this.mGsonLazyProvider = mGsonLazyProvider;
  }

  @Override
  public KaolaAccessTokenCache get() {
    return provideInstance(applicationProvider, mAccessTokenProvider, mGsonLazyProvider);
  }

  public static KaolaAccessTokenCache provideInstance(
      Provider<Application> applicationProvider,
      Provider<KaolaAccessToken> mAccessTokenProvider,
      Provider<Gson> mGsonLazyProvider) {
    // The constructor registers the preferences file before any field is set, so it may use only
    // the Application.
    KaolaAccessTokenCache instance = new KaolaAccessTokenCache(applicationProvider.get());
    KaolaAccessTokenCache_MembersInjector.injectMAccessToken(
        instance, mAccessTokenProvider.get());
    KaolaAccessTokenCache_MembersInjector.injectMGsonLazy(
        instance, DoubleCheck.lazy(mGsonLazyProvider));
    return instance;
  }

  public static KaolaAccessTokenCache_Factory create(
      Provider<Application> applicationProvider,
      Provider<KaolaAccessToken> mAccessTokenProvider,
      Provider<Gson> mGsonLazyProvider) {
    return new KaolaAccessTokenCache_Factory(
        applicationProvider, mAccessTokenProvider, mGsonLazyProvider);
  }

  /**
   * The returned cache must have its members injected before load, save, logout or clear.
   */
  public static KaolaAccessTokenCache newKaolaAccessTokenCache(Application application) {
    return new KaolaAccessTokenCache(application);
  }
}
