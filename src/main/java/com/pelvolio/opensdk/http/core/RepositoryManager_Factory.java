/*
 * Builds RepositoryManager instances for Dagger's Factory contract. get() creates a new object on
 * every call and fills its injected fields through RepositoryManager_MembersInjector's static
 * setters, in the same order injectMembers uses. The cache factory and listener list are resolved
 * at build time. Retrofit is wrapped in DoubleCheck.lazy so it is created on first use and then
 * reused by that instance, and the two retry-function providers are handed over unresolved. This
 * class keeps no instance of its own, so any sharing of one manager must come from whoever holds
 * the factory.
 */
package com.pelvolio.opensdk.http.core;

import com.pelvolio.opensdk.http.cache.Cache;
import com.pelvolio.opensdk.http.error.ResponseErrorListener;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import java.util.List;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class RepositoryManager_Factory implements Factory<RepositoryManager> {
  private final Provider<Cache.Factory> mCacheFactoryProvider;

  private final Provider<Retrofit> mRetrofitProvider;

  private final Provider<List<ResponseErrorListener>> mResponseErrorListenerListProvider;

  private final Provider<SingleRetryFunction> mSingleRetryFunctionProvideProvider;

  private final Provider<ObservableRetryFunction> mObservableRetryFunctionLazyProvider;

  public RepositoryManager_Factory(
      Provider<Cache.Factory> mCacheFactoryProvider,
      Provider<Retrofit> mRetrofitProvider,
      Provider<List<ResponseErrorListener>> mResponseErrorListenerListProvider,
      Provider<SingleRetryFunction> mSingleRetryFunctionProvideProvider,
      Provider<ObservableRetryFunction> mObservableRetryFunctionLazyProvider) {
    this.mCacheFactoryProvider = mCacheFactoryProvider;
    this.mRetrofitProvider = mRetrofitProvider;
    this.mResponseErrorListenerListProvider = mResponseErrorListenerListProvider;
    this.mSingleRetryFunctionProvideProvider = mSingleRetryFunctionProvideProvider;
    this.mObservableRetryFunctionLazyProvider = mObservableRetryFunctionLazyProvider;
  }

  @Override
  public RepositoryManager get() {
    return provideInstance(
        mCacheFactoryProvider,
        mRetrofitProvider,
        mResponseErrorListenerListProvider,
        mSingleRetryFunctionProvideProvider,
        mObservableRetryFunctionLazyProvider);
  }

  /**
   * Static, so code that already holds the five providers can build an injected instance without
   * creating a factory object.
   */
  public static RepositoryManager provideInstance(
      Provider<Cache.Factory> mCacheFactoryProvider,
      Provider<Retrofit> mRetrofitProvider,
      Provider<List<ResponseErrorListener>> mResponseErrorListenerListProvider,
      Provider<SingleRetryFunction> mSingleRetryFunctionProvideProvider,
      Provider<ObservableRetryFunction> mObservableRetryFunctionLazyProvider) {
    RepositoryManager instance = new RepositoryManager();
    RepositoryManager_MembersInjector.injectMCacheFactory(instance, mCacheFactoryProvider.get());
    // A new DoubleCheck per instance: each manager gets its own lazy holder, and whether they end
    // up with the same Retrofit depends on mRetrofitProvider.
    RepositoryManager_MembersInjector.injectMRetrofit(instance, DoubleCheck.lazy(mRetrofitProvider));
    RepositoryManager_MembersInjector.injectMResponseErrorListenerList(
        instance, mResponseErrorListenerListProvider.get());
    RepositoryManager_MembersInjector.injectMSingleRetryFunctionProvide(
        instance, mSingleRetryFunctionProvideProvider);
    RepositoryManager_MembersInjector.injectMObservableRetryFunctionLazy(
        instance, mObservableRetryFunctionLazyProvider);
    return instance;
  }

  public static RepositoryManager_Factory create(
      Provider<Cache.Factory> mCacheFactoryProvider,
      Provider<Retrofit> mRetrofitProvider,
      Provider<List<ResponseErrorListener>> mResponseErrorListenerListProvider,
      Provider<SingleRetryFunction> mSingleRetryFunctionProvideProvider,
      Provider<ObservableRetryFunction> mObservableRetryFunctionLazyProvider) {
    return new RepositoryManager_Factory(
        mCacheFactoryProvider,
        mRetrofitProvider,
        mResponseErrorListenerListProvider,
        mSingleRetryFunctionProvideProvider,
        mObservableRetryFunctionLazyProvider);
  }

  /**
   * Returns a manager whose injected fields are still null; only mDisposables is set, by its
   * initializer.
   */
  public static RepositoryManager newRepositoryManager() {
    return new RepositoryManager();
  }
}
