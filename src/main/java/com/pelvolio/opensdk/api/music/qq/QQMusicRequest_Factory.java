/*
 * Builds QQMusicRequest objects with their dependencies filled in. get() and provideInstance first
 * create the object with its no-argument constructor, then inject fields in order: first those of
 * AbstractRequest and BaseRequest, then the class's own. The repository manager and URL manager
 * are resolved at once. Profile, Gson and the access token manager are wrapped with
 * DoubleCheck.lazy, so each is fetched at most once, on first use. The four parameter-map
 * providers are injected as they are, so every get() on them reaches the provider again.
 */
package com.pelvolio.opensdk.api.music.qq;

import com.google.gson.Gson;
import com.pelvolio.opensdk.account.profile.KaolaProfile;
import com.pelvolio.opensdk.account.token.AccessTokenManager;
import com.pelvolio.opensdk.api.AbstractRequest_MembersInjector;
import com.pelvolio.opensdk.api.BaseRequest_MembersInjector;
import com.pelvolio.opensdk.http.core.IRepositoryManager;
import com.pelvolio.opensdk.http.urlmanager.UrlManager;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import java.util.Map;

import javax.inject.Provider;

public final class QQMusicRequest_Factory implements Factory<QQMusicRequest> {
  /**
   * Each field holds one dependency source, in the same order as the constructor and create
   * parameters.
   */
  private final Provider<IRepositoryManager> mRepositoryManagerProvider;

  private final Provider<KaolaProfile> mProfileLazyProvider;

  private final Provider<Gson> mGsonLazyProvider;

  private final Provider<UrlManager> mUrlManagerProvider;

  private final Provider<Map<String, String>> mQQMusicCommonParamsProvider;

  private final Provider<Map<String, String>> mWxRefreshParamsLazyProvider;

  private final Provider<Map<String, String>> mQQRefreshParamsLazyProvider;

  private final Provider<Map<String, String>> mQQUserInfoParamsLazyProvider;

  private final Provider<AccessTokenManager> mAccessTokenManagerLazyProvider;

  public QQMusicRequest_Factory(Provider<IRepositoryManager> mRepositoryManagerProvider,
      Provider<KaolaProfile> mProfileLazyProvider, Provider<Gson> mGsonLazyProvider,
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

  @Override
  public QQMusicRequest get() {
    // Builds a new instance on every call; nothing is cached at this level.
    return provideInstance(mRepositoryManagerProvider, mProfileLazyProvider, mGsonLazyProvider, mUrlManagerProvider, mQQMusicCommonParamsProvider, mWxRefreshParamsLazyProvider, mQQRefreshParamsLazyProvider, mQQUserInfoParamsLazyProvider, mAccessTokenManagerLazyProvider);
  }

  public static QQMusicRequest provideInstance(
      Provider<IRepositoryManager> mRepositoryManagerProvider,
      Provider<KaolaProfile> mProfileLazyProvider, Provider<Gson> mGsonLazyProvider,
      Provider<UrlManager> mUrlManagerProvider,
      Provider<Map<String, String>> mQQMusicCommonParamsProvider,
      Provider<Map<String, String>> mWxRefreshParamsLazyProvider,
      Provider<Map<String, String>> mQQRefreshParamsLazyProvider,
      Provider<Map<String, String>> mQQUserInfoParamsLazyProvider,
      Provider<AccessTokenManager> mAccessTokenManagerLazyProvider) {
    // The constructor runs before every injection step below, so fields are filled in only after
    // it returns.
    QQMusicRequest instance = new QQMusicRequest();
    // Superclass fields are set first, then the subclass fields.
    AbstractRequest_MembersInjector.injectMRepositoryManager(instance, mRepositoryManagerProvider.get());
    // DoubleCheck.lazy memoizes: the profile provider is asked only once, on the first get() of
    // the returned Lazy.
    AbstractRequest_MembersInjector.injectMProfileLazy(instance, DoubleCheck.lazy(mProfileLazyProvider));
    AbstractRequest_MembersInjector.injectMGsonLazy(instance, DoubleCheck.lazy(mGsonLazyProvider));
    BaseRequest_MembersInjector.injectMUrlManager(instance, mUrlManagerProvider.get());
    // The parameter-map providers are stored directly, not wrapped, so QQMusicRequest asks them
    // again on every use.
    QQMusicRequest_MembersInjector.injectMQQMusicCommonParams(instance, mQQMusicCommonParamsProvider);
    QQMusicRequest_MembersInjector.injectMWxRefreshParamsLazy(instance, mWxRefreshParamsLazyProvider);
    QQMusicRequest_MembersInjector.injectMQQRefreshParamsLazy(instance, mQQRefreshParamsLazyProvider);
    QQMusicRequest_MembersInjector.injectMQQUserInfoParamsLazy(instance, mQQUserInfoParamsLazyProvider);
    // Wrapped lazily, so the token manager is obtained only when a login mapper first calls get().
    QQMusicRequest_MembersInjector.injectMAccessTokenManagerLazy(instance, DoubleCheck.lazy(mAccessTokenManagerLazyProvider));
    return instance;
  }

  /**
   * Static entry point taking the same providers; it only calls the constructor.
   */
  public static QQMusicRequest_Factory create(
      Provider<IRepositoryManager> mRepositoryManagerProvider,
      Provider<KaolaProfile> mProfileLazyProvider, Provider<Gson> mGsonLazyProvider,
      Provider<UrlManager> mUrlManagerProvider,
      Provider<Map<String, String>> mQQMusicCommonParamsProvider,
      Provider<Map<String, String>> mWxRefreshParamsLazyProvider,
      Provider<Map<String, String>> mQQRefreshParamsLazyProvider,
      Provider<Map<String, String>> mQQUserInfoParamsLazyProvider,
      Provider<AccessTokenManager> mAccessTokenManagerLazyProvider) {
    return new QQMusicRequest_Factory(mRepositoryManagerProvider, mProfileLazyProvider, mGsonLazyProvider, mUrlManagerProvider, mQQMusicCommonParamsProvider, mWxRefreshParamsLazyProvider, mQQRefreshParamsLazyProvider, mQQUserInfoParamsLazyProvider, mAccessTokenManagerLazyProvider);
  }

  public static QQMusicRequest newQQMusicRequest() {
    // Returns a bare instance with no fields injected, so all its injected references stay null.
    return new QQMusicRequest();
  }
}
