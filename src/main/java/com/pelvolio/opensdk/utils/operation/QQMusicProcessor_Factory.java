/*
 * Dagger factory for QQMusicProcessor: create returns the same shared factory object every time,
 * and get, provideInstance and newQQMusicProcessor each construct a new processor.
 */
package com.pelvolio.opensdk.utils.operation;

import dagger.internal.Factory;

public final class QQMusicProcessor_Factory implements Factory<QQMusicProcessor> {
  private static final QQMusicProcessor_Factory INSTANCE = new QQMusicProcessor_Factory();

  @Override
  public QQMusicProcessor get() {
    return provideInstance();
  }

  public static QQMusicProcessor provideInstance() {
    return new QQMusicProcessor();
  }

  public static QQMusicProcessor_Factory create() {
    return INSTANCE;
  }

  public static QQMusicProcessor newQQMusicProcessor() {
    return new QQMusicProcessor();
  }
}
