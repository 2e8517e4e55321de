/*
 * Writes the two injected fields of an existing QQMusicAccessTokenCache. injectMembers fills both
 * from its providers, and the static methods let a factory assign them one at a time. The direct
 * assignments depend on the fields being package-visible.
 */
package com.pelvolio.opensdk.account.token;

import com.google.gson.Gson;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class QQMusicAccessTokenCache_MembersInjector implements MembersInjector<QQMusicAccessTokenCache> {
  private final Provider<Gson> mGsonLazyProvider;

  private final Provider<QQMusicAccessToken> mAccessTokenProvider;

  public QQMusicAccessTokenCache_MembersInjector(Provider<Gson> mGsonLazyProvider,
      Provider<QQMusicAccessToken> mAccessTokenProvider) {
    this.mGsonLazyProvider = mGsonLazyProvider;
    this.mAccessTokenProvider = mAccessTokenProvider;
  }

  public static MembersInjector<QQMusicAccessTokenCache> create(Provider<Gson> mGsonLazyProvider,
      Provider<QQMusicAccessToken> mAccessTokenProvider) {
    return new QQMusicAccessTokenCache_MembersInjector(mGsonLazyProvider, mAccessTokenProvider);
  }

  @Override
  public void injectMembers(QQMusicAccessTokenCache instance) {
    // Each call makes a new Lazy wrapper, so every injected cache resolves Gson on its own first
    // use.
    injectMGsonLazy(instance, DoubleCheck.lazy(mGsonLazyProvider));
    injectMAccessToken(instance, mAccessTokenProvider.get());
  }

  public static void injectMGsonLazy(QQMusicAccessTokenCache instance, Lazy<Gson> mGsonLazy) {
    instance.mGsonLazy = mGsonLazy;
  }

  public static void injectMAccessToken(QQMusicAccessTokenCache instance,
      QQMusicAccessToken mAccessToken) {
    // Replaces any token the cache held, including one it had loaded from preferences.
    instance.mAccessToken = mAccessToken;
  }
}
