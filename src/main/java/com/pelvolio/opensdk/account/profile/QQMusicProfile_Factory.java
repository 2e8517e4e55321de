/*
 * Stateless factory for QQMusicProfile: create returns one shared factory, while get,
 * provideInstance and newQQMusicProfile each build a new profile.
 */
package com.pelvolio.opensdk.account.profile;

import dagger.internal.Factory;

public final class QQMusicProfile_Factory implements Factory<QQMusicProfile> {
  private static final QQMusicProfile_Factory INSTANCE = new QQMusicProfile_Factory();

  @Override
  public QQMusicProfile get() {
    return provideInstance();
  }

  public static QQMusicProfile provideInstance() {
    return new QQMusicProfile();
  }

  public static QQMusicProfile_Factory create() {
    return INSTANCE;
  }

  public static QQMusicProfile newQQMusicProfile() {
    return new QQMusicProfile();
  }
}
