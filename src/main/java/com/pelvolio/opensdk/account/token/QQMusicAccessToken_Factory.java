/*
 * Supplies QQMusicAccessToken objects, which need no dependencies. create returns one shared
 * factory, while each get or newQQMusicAccessToken call builds a fresh token.
 */
package com.pelvolio.opensdk.account.token;

import dagger.internal.Factory;

public final class QQMusicAccessToken_Factory implements Factory<QQMusicAccessToken> {
  private static final QQMusicAccessToken_Factory INSTANCE = new QQMusicAccessToken_Factory();

  @Override
  public QQMusicAccessToken get() {
    return provideInstance();
  }

  public static QQMusicAccessToken provideInstance() {
    return new QQMusicAccessToken();
  }

  public static QQMusicAccessToken_Factory create() {
    return INSTANCE;
  }

  public static QQMusicAccessToken newQQMusicAccessToken() {
    return new QQMusicAccessToken();
  }
}
