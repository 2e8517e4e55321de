package com.pelvolio.opensdk.account.token;

import com.google.gson.Gson;

import dagger.a;
import dagger.b;
import dagger.internal.c;

import javax.inject.Provider;

public final class QQMusicAccessTokenCache_MembersInjector implements b<QQMusicAccessTokenCache> {
  private final Provider<Gson> mGsonLazyProvider;

  private final Provider<QQMusicAccessToken> mAccessTokenProvider;

  public QQMusicAccessTokenCache_MembersInjector(Provider<Gson> mGsonLazyProvider,
      Provider<QQMusicAccessToken> mAccessTokenProvider) {
    this.mGsonLazyProvider = mGsonLazyProvider;
    this.mAccessTokenProvider = mAccessTokenProvider;
  }

  public static b<QQMusicAccessTokenCache> create(Provider<Gson> mGsonLazyProvider,
      Provider<QQMusicAccessToken> mAccessTokenProvider) {
    return new QQMusicAccessTokenCache_MembersInjector(mGsonLazyProvider, mAccessTokenProvider);
  }

  @Override
  public void injectMembers(QQMusicAccessTokenCache instance) {
    injectMGsonLazy(instance, c.b(mGsonLazyProvider));
    // Each call replaces mAccessToken with a new value from the provider, dropping any token
    // already loaded or saved in memory.
    injectMAccessToken(instance, mAccessTokenProvider.get());
  }

  public static void injectMGsonLazy(QQMusicAccessTokenCache instance, a<Gson> mGsonLazy) {
    instance.mGsonLazy = mGsonLazy;
  }

  public static void injectMAccessToken(QQMusicAccessTokenCache instance,
      QQMusicAccessToken mAccessToken) {
    instance.mAccessToken = mAccessToken;
  }
}
