/*
 * Builds QQMusicProfileManger objects for the dependency graph. create only wraps the two
 * providers. Each get or provideInstance call makes a fresh manager with the no-arg constructor,
 * then sets its application and profile fields through the members injector.
 */
package com.pelvolio.opensdk.account.profile;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class QQMusicProfileManger_Factory implements Factory<QQMusicProfileManger> {
  private final Provider<Application> mApplicationProvider;

  private final Provider<QQMusicProfile> mMusicProfileProvider;

  public QQMusicProfileManger_Factory(Provider<Application> mApplicationProvider,
      Provider<QQMusicProfile> mMusicProfileProvider) {
    this.mApplicationProvider = mApplicationProvider;
    this.mMusicProfileProvider = mMusicProfileProvider;
  }

  @Override
  public QQMusicProfileManger get() {
    return provideInstance(mApplicationProvider, mMusicProfileProvider);
  }

  public static QQMusicProfileManger provideInstance(
      Provider<Application> mApplicationProvider, Provider<QQMusicProfile> mMusicProfileProvider) {
    // The fields are filled after construction, so the constructor must not touch mApplication or
    // mMusicProfile.
    QQMusicProfileManger instance = new QQMusicProfileManger();
    QQMusicProfileManger_MembersInjector.injectMApplication(
        instance, mApplicationProvider.get());
    QQMusicProfileManger_MembersInjector.injectMMusicProfile(
        instance, mMusicProfileProvider.get());
    return instance;
  }

  public static QQMusicProfileManger_Factory create(
      Provider<Application> mApplicationProvider,
      Provider<QQMusicProfile> mMusicProfileProvider) {
    return new QQMusicProfileManger_Factory(mApplicationProvider, mMusicProfileProvider);
  }

  /**
   * Returns a manager with both fields null; it needs member injection before any method that uses
   * them.
   */
  public static QQMusicProfileManger newQQMusicProfileManger() {
    return new QQMusicProfileManger();
  }
}
