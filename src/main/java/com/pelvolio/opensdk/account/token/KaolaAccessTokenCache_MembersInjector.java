/*
 * Fills the two injected fields of KaolaAccessTokenCache, the in-memory token and the lazy Gson.
 * It takes them from its providers or through the static helpers the factory calls.
 */
package com.pelvolio.opensdk.account.token;

import com.google.gson.Gson;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class KaolaAccessTokenCache_MembersInjector
    implements MembersInjector<KaolaAccessTokenCache> {
  private final Provider<KaolaAccessToken> mAccessTokenProvider;

  private final Provider<Gson> mGsonLazyProvider;

  public KaolaAccessTokenCache_MembersInjector(
      Provider<KaolaAccessToken> mAccessTokenProvider, Provider<Gson> mGsonLazyProvider) {
    this.mAccessTokenProvider = mAccessTokenProvider;
    this.mGsonLazyProvider = mGsonLazyProvider;
  }

  public static MembersInjector<KaolaAccessTokenCache> create(
      Provider<KaolaAccessToken> mAccessTokenProvider, Provider<Gson> mGsonLazyProvider) {
    return new KaolaAccessTokenCache_MembersInjector(mAccessTokenProvider, mGsonLazyProvider);
  }

  @Override
  public void injectMembers(KaolaAccessTokenCache instance) {
    // Token first, then Gson. Each call pulls a token from the provider again and replaces the one
    // in memory, without touching stored data.
    injectMAccessToken(instance, mAccessTokenProvider.get());
    // A new memoizing Lazy is made per call, so Gson is fetched again after re-injection.
    injectMGsonLazy(instance, DoubleCheck.lazy(mGsonLazyProvider));
  }

  public static void injectMAccessToken(
      KaolaAccessTokenCache instance, KaolaAccessToken mAccessToken) {
    instance.mAccessToken = mAccessToken;
  }

  public static void injectMGsonLazy(KaolaAccessTokenCache instance, Lazy<Gson> mGsonLazy) {
    instance.mGsonLazy = mGsonLazy;
  }
}
