/*
 * Injects an existing AlarmTimer. Its only injected field is inherited, so injectMembers delegates
 * to AbstractTimer_MembersInjector with the provider's current value.
 */
package com.pelvolio.ad.timer;

import com.pelvolio.ad.db.manager.AdvertDBManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AlarmTimer_MembersInjector implements MembersInjector<AlarmTimer> {
  private final Provider<AdvertDBManager> mAdvertDBManagerProvider;

  public AlarmTimer_MembersInjector(Provider<AdvertDBManager> mAdvertDBManagerProvider) {
    this.mAdvertDBManagerProvider = mAdvertDBManagerProvider;
  }

  public static MembersInjector<AlarmTimer> create(
      Provider<AdvertDBManager> mAdvertDBManagerProvider) {
    return new AlarmTimer_MembersInjector(mAdvertDBManagerProvider);
  }

  @Override
  public void injectMembers(AlarmTimer instance) {
    AbstractTimer_MembersInjector.injectMAdvertDBManager(instance, mAdvertDBManagerProvider.get());
  }
}
