/*
 * Dagger factory for BroadcastProcessor: create always returns the same shared factory object,
 * whereas get, provideInstance and newBroadcastProcessor each build a new processor.
 */
package com.pelvolio.opensdk.utils.operation;

import dagger.internal.Factory;

public final class BroadcastProcessor_Factory implements Factory<BroadcastProcessor> {
  private static final BroadcastProcessor_Factory INSTANCE = new BroadcastProcessor_Factory();

  @Override
  public BroadcastProcessor get() {
    return provideInstance();
  }

  public static BroadcastProcessor provideInstance() {
    return new BroadcastProcessor();
  }

  public static BroadcastProcessor_Factory create() {
    return INSTANCE;
  }

  public static BroadcastProcessor newBroadcastProcessor() {
    return new BroadcastProcessor();
  }
}
