/*
 * Dagger factory for AlarmTimer. get builds the timer from the Application provider and then sets
 * the inherited mAdvertDBManager through AbstractTimer_MembersInjector, so the returned instance
 * can reach the database in expose and stop.
 */
package com.pelvolio.ad.timer;

import android.app.Application;

import com.pelvolio.ad.db.manager.AdvertDBManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AlarmTimer_Factory implements Factory<AlarmTimer> {
  private final Provider<Application> contextProvider;

  private final Provider<AdvertDBManager> mAdvertDBManagerProvider;

  public AlarmTimer_Factory(Provider<Application> contextProvider,
      Provider<AdvertDBManager> mAdvertDBManagerProvider) {
    this.contextProvider = contextProvider;
    this.mAdvertDBManagerProvider = mAdvertDBManagerProvider;
  }

  @Override
  public AlarmTimer get() {
    return provideInstance(contextProvider, mAdvertDBManagerProvider);
  }

  public static AlarmTimer provideInstance(Provider<Application> contextProvider,
      Provider<AdvertDBManager> mAdvertDBManagerProvider) {
    AlarmTimer instance = new AlarmTimer(contextProvider.get());
    AbstractTimer_MembersInjector.injectMAdvertDBManager(instance, mAdvertDBManagerProvider.get());
    return instance;
  }

  public static AlarmTimer_Factory create(Provider<Application> contextProvider,
      Provider<AdvertDBManager> mAdvertDBManagerProvider) {
    return new AlarmTimer_Factory(contextProvider, mAdvertDBManagerProvider);
  }

  /**
   * Constructs the timer without field injection, so mAdvertDBManager stays null until an injector
   * fills it.
   */
  public static AlarmTimer newAlarmTimer(Application context) {
    return new AlarmTimer(context);
  }
}
