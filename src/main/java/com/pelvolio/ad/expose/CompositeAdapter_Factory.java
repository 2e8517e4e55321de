/*
 * Dagger factory that builds a CompositeAdapter, asking its CompositeExecutor provider for an
 * executor on each get.
 */
package com.pelvolio.ad.expose;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CompositeAdapter_Factory implements Factory<CompositeAdapter> {
  private final Provider<CompositeExecutor> executorProvider;

  public CompositeAdapter_Factory(Provider<CompositeExecutor> executorProvider) {
    this.executorProvider = executorProvider;
  }

  @Override
  public CompositeAdapter get() {
    return provideInstance(executorProvider);
  }

  public static CompositeAdapter provideInstance(
      Provider<CompositeExecutor> executorProvider) {
    return new CompositeAdapter(executorProvider.get());
  }

  public static CompositeAdapter_Factory create(
      Provider<CompositeExecutor> executorProvider) {
    // Unlike the factories for adapters without dependencies, each create call returns a new
    // factory wrapping the given provider.
    return new CompositeAdapter_Factory(executorProvider);
  }

  /**
   * Takes Object and casts, so an argument that is not a CompositeExecutor throws
   * ClassCastException here.
   */
  public static CompositeAdapter newCompositeAdapter(Object executor) {
    return new CompositeAdapter((CompositeExecutor) executor);
  }
}
