/*
 * Sets the two injected fields of an existing QQMusicProfileManger. It takes them either from the
 * held providers in injectMembers or directly through the static helpers that the factory calls.
 */
package com.pelvolio.opensdk.account.profile;

import android.app.Application;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class QQMusicProfileManger_MembersInjector implements MembersInjector<QQMusicProfileManger> {
  private final Provider<Application> mApplicationProvider;

  private final Provider<QQMusicProfile> mMusicProfileProvider;

  public QQMusicProfileManger_MembersInjector(
      Provider<Application> mApplicationProvider,
      Provider<QQMusicProfile> mMusicProfileProvider) {
    this.mApplicationProvider = mApplicationProvider;
    this.mMusicProfileProvider = mMusicProfileProvider;
  }

  public static MembersInjector<QQMusicProfileManger> create(
      Provider<Application> mApplicationProvider,
      Provider<QQMusicProfile> mMusicProfileProvider) {
    return new QQMusicProfileManger_MembersInjector(mApplicationProvider, mMusicProfileProvider);
  }

  @Override
  public void injectMembers(QQMusicProfileManger instance) {
    // Each call asks the providers again, so injecting twice may replace the profile the manager
    // holds.
    injectMApplication(instance, mApplicationProvider.get());
    injectMMusicProfile(instance, mMusicProfileProvider.get());
  }

  public static void injectMApplication(
      QQMusicProfileManger instance, Application mApplication) {
    instance.mApplication = mApplication;
  }

  /**
   * The parameter is Object and is cast here; anything other than a QQMusicProfile throws
   * ClassCastException.
   */
  public static void injectMMusicProfile(
      QQMusicProfileManger instance, Object mMusicProfile) {
    instance.mMusicProfile = (QQMusicProfile) mMusicProfile;
  }
}
