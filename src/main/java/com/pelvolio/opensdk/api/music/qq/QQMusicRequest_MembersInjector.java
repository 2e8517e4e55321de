/*
 * Fills the injectable fields of a QQMusicRequest from nine providers: three through the shared
 * helpers of its request base types, and the rest by writing QQMusicRequest's own fields directly.
 * Providers are stored at construction and consulted only when injectMembers runs. Each run
 * resolves the repository manager and URL manager at once. It wraps the profile, Gson and token
 * manager in lazy holders, and hands the four string-map providers over unwrapped. The static
 * setters are public so other generated code can reuse them on an existing instance.
 */
package com.pelvolio.opensdk.api.music.qq;

import com.google.gson.Gson;
import com.pelvolio.opensdk.account.profile.KaolaProfile;
import com.pelvolio.opensdk.account.token.AccessTokenManager;
import com.pelvolio.opensdk.api.AbstractRequest_MembersInjector;
import com.pelvolio.opensdk.api.BaseRequest_MembersInjector;
import com.pelvolio.opensdk.http.core.IRepositoryManager;
import com.pelvolio.opensdk.http.urlmanager.UrlManager;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import java.util.Map;

import javax.inject.Provider;

/**
 * Holds providers, not resolved objects, so one injector can fill many QQMusicRequest instances,
 * and each call to injectMembers gets its values from the providers at that moment.
 */
public final class QQMusicRequest_MembersInjector implements MembersInjector<QQMusicRequest> {
  private final Provider<IRepositoryManager> mRepositoryManagerProvider;

  private final Provider<KaolaProfile> mProfileLazyProvider;

  private final Provider<Gson> mGsonLazyProvider;

  private final Provider<UrlManager> mUrlManagerProvider;

  /**
   * The four map providers share the type Provider<Map<String, String>> and differ only in which
   * argument slot they came from, so the compiler cannot catch two of them being passed in swapped
   * order.
   */
  private final Provider<Map<String, String>> mQQMusicCommonParamsProvider;

  private final Provider<Map<String, String>> mWxRefreshParamsLazyProvider;

  private final Provider<Map<String, String>> mQQRefreshParamsLazyProvider;

  private final Provider<Map<String, String>> mQQUserInfoParamsLazyProvider;

  private final Provider<AccessTokenManager> mAccessTokenManagerLazyProvider;

  /**
   * The argument order here must match the order used by create and by whoever calls it, because
   * several parameters share a type.
   */
  public QQMusicRequest_MembersInjector(
      Provider<IRepositoryManager> mRepositoryManagerProvider,
      Provider<KaolaProfile> mProfileLazyProvider,
      Provider<Gson> mGsonLazyProvider,
      Provider<UrlManager> mUrlManagerProvider,
      Provider<Map<String, String>> mQQMusicCommonParamsProvider,
      Provider<Map<String, String>> mWxRefreshParamsLazyProvider,
      Provider<Map<String, String>> mQQRefreshParamsLazyProvider,
      Provider<Map<String, String>> mQQUserInfoParamsLazyProvider,
      Provider<AccessTokenManager> mAccessTokenManagerLazyProvider) {
    this.mRepositoryManagerProvider = mRepositoryManagerProvider;
    this.mProfileLazyProvider = mProfileLazyProvider;
    this.mGsonLazyProvider = mGsonLazyProvider;
    this.mUrlManagerProvider = mUrlManagerProvider;
    this.mQQMusicCommonParamsProvider = mQQMusicCommonParamsProvider;
    this.mWxRefreshParamsLazyProvider = mWxRefreshParamsLazyProvider;
    this.mQQRefreshParamsLazyProvider = mQQRefreshParamsLazyProvider;
    this.mQQUserInfoParamsLazyProvider = mQQUserInfoParamsLazyProvider;
    this.mAccessTokenManagerLazyProvider = mAccessTokenManagerLazyProvider;
  }

  /**
   * Static entry point that only forwards its arguments, in the same order, to the constructor.
   */
  public static MembersInjector<QQMusicRequest> create(
      Provider<IRepositoryManager> mRepositoryManagerProvider,
      Provider<KaolaProfile> mProfileLazyProvider,
      Provider<Gson> mGsonLazyProvider,
      Provider<UrlManager> mUrlManagerProvider,
      Provider<Map<String, String>> mQQMusicCommonParamsProvider,
      Provider<Map<String, String>> mWxRefreshParamsLazyProvider,
      Provider<Map<String, String>> mQQRefreshParamsLazyProvider,
      Provider<Map<String, String>> mQQUserInfoParamsLazyProvider,
      Provider<AccessTokenManager> mAccessTokenManagerLazyProvider) {
    return new QQMusicRequest_MembersInjector(mRepositoryManagerProvider, mProfileLazyProvider, mGsonLazyProvider, mUrlManagerProvider, mQQMusicCommonParamsProvider, mWxRefreshParamsLazyProvider, mQQRefreshParamsLazyProvider, mQQUserInfoParamsLazyProvider, mAccessTokenManagerLazyProvider);
  }

  /**
   * Order matters only in that all fields are set before the instance is used; none of these
   * assignments reads another field.
   */
  @Override
  public void injectMembers(QQMusicRequest instance) {
    // The repository manager and the URL manager get instances resolved once, here, through get().
    // The profile, Gson and token manager instead receive what DoubleCheck.b returns for their provider.
    AbstractRequest_MembersInjector.injectMRepositoryManager(instance, mRepositoryManagerProvider.get());
    // DoubleCheck.lazy defers the provider call until the first get() on the returned Lazy, caches
    // that result, and returns the cached value on later calls, so the profile and Gson are not
    // built during injection.
    AbstractRequest_MembersInjector.injectMProfileLazy(instance, DoubleCheck.lazy(mProfileLazyProvider));
    AbstractRequest_MembersInjector.injectMGsonLazy(instance, DoubleCheck.lazy(mGsonLazyProvider));
    // Unlike the lazy fields, the URL manager is obtained from its provider right here, so a
    // failure in that provider surfaces during injection.
    BaseRequest_MembersInjector.injectMUrlManager(instance, mUrlManagerProvider.get());
    // The map providers are passed through without DoubleCheck, so every get() on these fields
    // goes back to the provider and nothing is cached on this side.
    injectMQQMusicCommonParams(instance, mQQMusicCommonParamsProvider);
    injectMWxRefreshParamsLazy(instance, mWxRefreshParamsLazyProvider);
    injectMQQRefreshParamsLazy(instance, mQQRefreshParamsLazyProvider);
    injectMQQUserInfoParamsLazy(instance, mQQUserInfoParamsLazyProvider);
    // The token manager gets the same wrapping as the profile and Gson: resolved on the first
    // get(), then reused.
    injectMAccessTokenManagerLazy(instance, DoubleCheck.lazy(mAccessTokenManagerLazyProvider));
  }

  /**
   * These setters assign the field directly, so the fields they write must be visible from this
   * package.
   */
  public static void injectMQQMusicCommonParams(QQMusicRequest instance,
      Provider<Map<String, String>> mQQMusicCommonParamsProvider) {
    instance.mQQMusicCommonParams = mQQMusicCommonParamsProvider;
  }

  public static void injectMWxRefreshParamsLazy(QQMusicRequest instance,
      Provider<Map<String, String>> mWxRefreshParamsLazyProvider) {
    instance.mWxRefreshParamsLazy = mWxRefreshParamsLazyProvider;
  }

  public static void injectMQQRefreshParamsLazy(QQMusicRequest instance,
      Provider<Map<String, String>> mQQRefreshParamsLazyProvider) {
    instance.mQQRefreshParamsLazy = mQQRefreshParamsLazyProvider;
  }

  public static void injectMQQUserInfoParamsLazy(QQMusicRequest instance,
      Provider<Map<String, String>> mQQUserInfoParamsLazyProvider) {
    instance.mQQUserInfoParamsLazy = mQQUserInfoParamsLazyProvider;
  }

  /**
   * Unlike the map setters, this one takes an Lazy<AccessTokenManager>, which is the type of value
   * DoubleCheck.b produces in injectMembers.
   */
  public static void injectMAccessTokenManagerLazy(QQMusicRequest instance,
      Lazy<AccessTokenManager> mAccessTokenManagerLazyProvider) {
    instance.mAccessTokenManagerLazy = mAccessTokenManagerLazyProvider;
  }
}
