/*
 * Dagger MembersInjector for TimedAdvertManager. It holds one Provider per injected field, and
 * injectMembers assigns each field from its provider's get(), so whether instances are shared
 * depends on how the providers are scoped. The static inject methods write a single field
 * directly, which works because those fields are package-visible and this class shares their
 * package.
 */
package com.pelvolio.ad.timer;

import com.pelvolio.ad.api.internal.AdInternalRequest;
import com.pelvolio.ad.db.manager.AdvertDBManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TimedAdvertManager_MembersInjector implements MembersInjector<TimedAdvertManager> {
  private final Provider<AdvertDBManager> mAdvertDBManagerProvider;

  private final Provider<AdInternalRequest> mInternalRequestProvider;

  private final Provider<Timer> mTimerProvider;

  public TimedAdvertManager_MembersInjector(Provider<AdvertDBManager> mAdvertDBManagerProvider,
      Provider<AdInternalRequest> mInternalRequestProvider, Provider<Timer> mTimerProvider) {
    this.mAdvertDBManagerProvider = mAdvertDBManagerProvider;
    this.mInternalRequestProvider = mInternalRequestProvider;
    this.mTimerProvider = mTimerProvider;
  }

  /**
   * Static factory equivalent to calling the constructor.
   */
  public static MembersInjector<TimedAdvertManager> create(
      Provider<AdvertDBManager> mAdvertDBManagerProvider,
      Provider<AdInternalRequest> mInternalRequestProvider, Provider<Timer> mTimerProvider) {
    return new TimedAdvertManager_MembersInjector(
        mAdvertDBManagerProvider, mInternalRequestProvider, mTimerProvider);
  }

  @Override
  public void injectMembers(TimedAdvertManager instance) {
    // Each call pulls a value from every provider. The three assignments are independent, so their
    // order has no effect.
    injectMAdvertDBManager(instance, mAdvertDBManagerProvider.get());
    injectMInternalRequest(instance, mInternalRequestProvider.get());
    injectMTimer(instance, mTimerProvider.get());
  }

  public static void injectMAdvertDBManager(TimedAdvertManager instance,
      AdvertDBManager mAdvertDBManager) {
    instance.mAdvertDBManager = mAdvertDBManager;
  }

  public static void injectMInternalRequest(TimedAdvertManager instance,
      AdInternalRequest mInternalRequest) {
    instance.mInternalRequest = mInternalRequest;
  }

  public static void injectMTimer(TimedAdvertManager instance, Timer mTimer) {
    instance.mTimer = mTimer;
  }
}
