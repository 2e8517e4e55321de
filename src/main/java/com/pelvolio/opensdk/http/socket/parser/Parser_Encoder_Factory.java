/*
 * Dagger factory for Parser.Encoder. create returns one shared factory instance, and each get,
 * provideInstance or newEncoder call makes a new Encoder, which needs no arguments.
 */
package com.pelvolio.opensdk.http.socket.parser;

import dagger.internal.Factory;

public final class Parser_Encoder_Factory implements Factory<Parser.Encoder> {
  private static final Parser_Encoder_Factory INSTANCE = new Parser_Encoder_Factory();

  @Override
  public Parser.Encoder get() {
    return provideInstance();
  }

  public static Parser.Encoder provideInstance() {
    return new Parser.Encoder();
  }

  public static Parser_Encoder_Factory create() {
    return INSTANCE;
  }

  public static Parser.Encoder newEncoder() {
    return new Parser.Encoder();
  }
}
