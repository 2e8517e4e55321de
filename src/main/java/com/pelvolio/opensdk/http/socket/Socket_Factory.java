/*
 * Dagger factory that builds a Socket from a SocketConnection and a Parser.Encoder. create wraps
 * the two providers, and each get call asks both providers once through provideInstance and passes
 * the values to the Socket constructor. newSocket takes ready instances and bypasses the
 * providers.
 */
package com.pelvolio.opensdk.http.socket;

import com.pelvolio.opensdk.http.socket.parser.Parser;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class Socket_Factory implements Factory<Socket> {
  private final Provider<SocketConnection> connectionProvider;

  private final Provider<Parser.Encoder> encoderProvider;

  public Socket_Factory(Provider<SocketConnection> connectionProvider,
      Provider<Parser.Encoder> encoderProvider) {
    this.connectionProvider = connectionProvider;
    this.encoderProvider = encoderProvider;
  }

  @Override
  public Socket get() {
    return provideInstance(connectionProvider, encoderProvider);
  }

  public static Socket provideInstance(Provider<SocketConnection> connectionProvider,
      Provider<Parser.Encoder> encoderProvider) {
    // Java evaluates arguments left to right, so the connection provider is asked before the
    // encoder provider.
    return new Socket(connectionProvider.get(), encoderProvider.get());
  }

  public static Socket_Factory create(Provider<SocketConnection> connectionProvider,
      Provider<Parser.Encoder> encoderProvider) {
    return new Socket_Factory(connectionProvider, encoderProvider);
  }

  public static Socket newSocket(SocketConnection connection, Parser.Encoder encoder) {
    return new Socket(connection, encoder);
  }
}
