/*
 * Dagger members injector for AbstractTimer. It holds a provider of AdvertDBManager, and on
 * injectMembers it fetches one instance and assigns it to the package-private mAdvertDBManager
 * field.
 */
package com.pelvolio.ad.timer;

import com.pelvolio.ad.db.manager.AdvertDBManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AbstractTimer_MembersInjector implements MembersInjector<AbstractTimer> {
  private final Provider<AdvertDBManager> mAdvertDBManagerProvider;

  public AbstractTimer_MembersInjector(Provider<AdvertDBManager> mAdvertDBManagerProvider) {
    this.mAdvertDBManagerProvider = mAdvertDBManagerProvider;
  }

  public static MembersInjector<AbstractTimer> create(
      Provider<AdvertDBManager> mAdvertDBManagerProvider) {
    return new AbstractTimer_MembersInjector(mAdvertDBManagerProvider);
  }

  @Override
  public void injectMembers(AbstractTimer instance) {
    injectMAdvertDBManager(instance, mAdvertDBManagerProvider.get());
  }

  /**
   * Static so that AlarmTimer_Factory and AlarmTimer_MembersInjector can set the inherited field
   * without creating this injector.
   */
  public static void injectMAdvertDBManager(AbstractTimer instance,
      AdvertDBManager mAdvertDBManager) {
    instance.mAdvertDBManager = mAdvertDBManager;
  }
}
