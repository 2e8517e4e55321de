/*
 * Fills a SocketManager's package-private fields: the Socket provider is set as given, and the
 * Gson provider is wrapped so Gson is resolved lazily.
 */
package com.pelvolio.opensdk.http.socket;

import com.google.gson.Gson;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class SocketManager_MembersInjector implements MembersInjector<SocketManager> {
  private final Provider<Socket> mSocketProvider;

  private final Provider<Gson> mGsonLazyProvider;

  public SocketManager_MembersInjector(Provider<Socket> mSocketProvider,
      Provider<Gson> mGsonLazyProvider) {
    this.mSocketProvider = mSocketProvider;
    this.mGsonLazyProvider = mGsonLazyProvider;
  }

  public static MembersInjector<SocketManager> create(Provider<Socket> mSocketProvider,
      Provider<Gson> mGsonLazyProvider) {
    return new SocketManager_MembersInjector(mSocketProvider, mGsonLazyProvider);
  }

  /**
   * DoubleCheck.lazy makes the manager ask the Gson provider at most once, on its first
   * mGsonLazy.get(), while each mSocketProvider.get() still goes to the provider itself.
   */
  @Override
  public void injectMembers(SocketManager instance) {
    injectMSocketProvider(instance, mSocketProvider);
    injectMGsonLazy(instance, DoubleCheck.lazy(mGsonLazyProvider));
  }

  public static void injectMSocketProvider(SocketManager instance,
      Provider<Socket> mSocketProvider) {
    instance.mSocketProvider = mSocketProvider;
  }

  public static void injectMGsonLazy(SocketManager instance, Lazy<Gson> mGsonLazy) {
    instance.mGsonLazy = mGsonLazy;
  }
}
