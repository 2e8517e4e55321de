/*
 * Stateless factory for the ResponseErrorListener binding, backed by the static
 * CommonHttpCfgModule.provideErrorListenerList, which takes no inputs.
 */
package com.pelvolio.opensdk.di.module;

import com.pelvolio.opensdk.http.error.ResponseErrorListener;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CommonHttpCfgModule_ProvideErrorListenerListFactory implements Factory<ResponseErrorListener> {
  /**
   * The factory holds no state, so create() returns this one object to every caller.
   */
  private static final CommonHttpCfgModule_ProvideErrorListenerListFactory INSTANCE = new CommonHttpCfgModule_ProvideErrorListenerListFactory();

  @Override
  public ResponseErrorListener get() {
    return provideInstance();
  }

  public static ResponseErrorListener provideInstance() {
    return proxyProvideErrorListenerList();
  }

  public static CommonHttpCfgModule_ProvideErrorListenerListFactory create() {
    return INSTANCE;
  }

  public static ResponseErrorListener proxyProvideErrorListenerList() {
    // Throws NullPointerException with this message if the module method returns null.
    return Preconditions.checkNotNull(CommonHttpCfgModule.provideErrorListenerList(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
