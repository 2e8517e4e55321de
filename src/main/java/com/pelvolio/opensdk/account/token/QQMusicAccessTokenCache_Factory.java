/*
 * Builds a QQMusicAccessTokenCache in two steps. The constructor receives only the Application,
 * then the Gson provider is wrapped as a Lazy, the token provider is called once, and both results
 * are assigned through the members injector. Each get builds a new cache, and the factory keeps no
 * instance itself.
 */
package com.pelvolio.opensdk.account.token;

import android.app.Application;

import com.google.gson.Gson;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class QQMusicAccessTokenCache_Factory implements Factory<QQMusicAccessTokenCache> {
  private final Provider<Application> applicationProvider;

  private final Provider<Gson> mGsonLazyProvider;

  private final Provider<QQMusicAccessToken> mAccessTokenProvider;

  public QQMusicAccessTokenCache_Factory(Provider<Application> applicationProvider,
      Provider<Gson> mGsonLazyProvider, Provider<QQMusicAccessToken> mAccessTokenProvider) {
    this.applicationProvider = applicationProvider;
    this.mGsonLazyProvider = mGsonLazyProvider;
    this.mAccessTokenProvider = mAccessTokenProvider;
  }

  @Override
  public QQMusicAccessTokenCache get() {
    return provideInstance(applicationProvider, mGsonLazyProvider, mAccessTokenProvider);
  }

  public static QQMusicAccessTokenCache provideInstance(
      Provider<Application> applicationProvider, Provider<Gson> mGsonLazyProvider,
      Provider<QQMusicAccessToken> mAccessTokenProvider) {
    // Field injection has to come after construction because the fields can only be written on an
    // existing object. The constructor itself uses only the Application.
    QQMusicAccessTokenCache instance = new QQMusicAccessTokenCache(applicationProvider.get());
    // DoubleCheck.lazy delays Gson creation until the cache first calls get, and after that it
    // returns the same instance.
    QQMusicAccessTokenCache_MembersInjector.injectMGsonLazy(instance, DoubleCheck.lazy(mGsonLazyProvider));
    // The token is fetched once here, so the cache starts with whatever object the provider
    // returns at this moment.
    QQMusicAccessTokenCache_MembersInjector.injectMAccessToken(instance, mAccessTokenProvider.get());
    return instance;
  }

  public static QQMusicAccessTokenCache_Factory create(Provider<Application> applicationProvider,
      Provider<Gson> mGsonLazyProvider, Provider<QQMusicAccessToken> mAccessTokenProvider) {
    return new QQMusicAccessTokenCache_Factory(applicationProvider, mGsonLazyProvider, mAccessTokenProvider);
  }

  /**
   * No field injection happens here, so mGsonLazy and mAccessToken stay null until they are
   * assigned separately.
   */
  public static QQMusicAccessTokenCache newQQMusicAccessTokenCache(Application application) {
    return new QQMusicAccessTokenCache(application);
  }
}
