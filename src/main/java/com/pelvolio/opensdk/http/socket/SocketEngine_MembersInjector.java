/*
 * Sets the lazily resolved OkHttpClient on an existing SocketEngine; the class sits in the same
 * package because that field is package-private.
 */
package com.pelvolio.opensdk.http.socket;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class SocketEngine_MembersInjector implements MembersInjector<SocketEngine> {
  private final Provider<OkHttpClient> okHttpClientLazyProvider;

  public SocketEngine_MembersInjector(Provider<OkHttpClient> okHttpClientLazyProvider) {
    this.okHttpClientLazyProvider = okHttpClientLazyProvider;
  }

  public static MembersInjector<SocketEngine> create(
      Provider<OkHttpClient> okHttpClientLazyProvider) {
    return new SocketEngine_MembersInjector(okHttpClientLazyProvider);
  }

  @Override
  public void injectMembers(SocketEngine instance) {
    // Each injection wraps the provider in a new DoubleCheck, so each engine's Lazy asks the
    // provider at most once.
    injectOkHttpClientLazy(instance, DoubleCheck.lazy(okHttpClientLazyProvider));
  }

  public static void injectOkHttpClientLazy(SocketEngine instance,
      Lazy<OkHttpClient> okHttpClientLazy) {
    instance.okHttpClientLazy = okHttpClientLazy;
  }
}
