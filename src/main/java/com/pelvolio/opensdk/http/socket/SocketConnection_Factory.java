package com.pelvolio.opensdk.http.socket;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory for SocketConnection. get and both static builders create a new connection from
 * the engine provider on every call, so no instance is shared here.
 */
public final class SocketConnection_Factory implements Factory<SocketConnection> {
  private final Provider<SocketEngine> engineProvider;

  public SocketConnection_Factory(Provider<SocketEngine> engineProvider) {
    this.engineProvider = engineProvider;
  }

  @Override
  public SocketConnection get() {
    // Each get returns a new connection with the same engine provider.
    return provideInstance(engineProvider);
  }

  public static SocketConnection provideInstance(Provider<SocketEngine> engineProvider) {
    return new SocketConnection(engineProvider);
  }

  public static SocketConnection_Factory create(Provider<SocketEngine> engineProvider) {
    return new SocketConnection_Factory(engineProvider);
  }

  public static SocketConnection newSocketConnection(Provider<SocketEngine> engineProvider) {
    return new SocketConnection(engineProvider);
  }
}
