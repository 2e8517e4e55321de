/*
 * Builds SocketEngine instances, giving each one a lazily resolved OkHttpClient from the supplied
 * provider.
 */
package com.pelvolio.opensdk.http.socket;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class SocketEngine_Factory implements Factory<SocketEngine> {
  private final Provider<OkHttpClient> okHttpClientLazyProvider;

  public SocketEngine_Factory(Provider<OkHttpClient> okHttpClientLazyProvider) {
    this.okHttpClientLazyProvider = okHttpClientLazyProvider;
  }

  @Override
  public SocketEngine get() {
    return provideInstance(okHttpClientLazyProvider);
  }

  /**
   * The DoubleCheck wrapper asks the provider once, on the first get(), and reuses that client for
   * this instance.
   */
  public static SocketEngine provideInstance(Provider<OkHttpClient> okHttpClientLazyProvider) {
    SocketEngine instance = new SocketEngine();
    SocketEngine_MembersInjector.injectOkHttpClientLazy(instance, DoubleCheck.lazy(okHttpClientLazyProvider));
    return instance;
  }

  public static SocketEngine_Factory create(Provider<OkHttpClient> okHttpClientLazyProvider) {
    return new SocketEngine_Factory(okHttpClientLazyProvider);
  }

  /**
   * Returns an instance with no client injected, so its options() can only run when Options
   * supplies both factories.
   */
  public static SocketEngine newSocketEngine() {
    return new SocketEngine();
  }
}
