/*
 * Injects the five @Inject fields of an existing RepositoryManager from providers. injectMembers
 * resolves the cache factory and listener list at injection time, wraps Retrofit in
 * DoubleCheck.lazy so it is created on first use, and stores the two retry providers as they are.
 * The static setters write the package-private fields directly and are also called by
 * RepositoryManager_Factory. That direct access is why this class must stay in RepositoryManager's
 * package. Calling injectMembers again on the same instance replaces every field, including a new
 * lazy Retrofit holder.
 */
package com.pelvolio.opensdk.http.core;

import com.pelvolio.opensdk.http.cache.Cache;
import com.pelvolio.opensdk.http.error.ResponseErrorListener;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import java.util.List;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class RepositoryManager_MembersInjector implements MembersInjector<RepositoryManager> {
  private final Provider<Cache.Factory> mCacheFactoryProvider;

  private final Provider<Retrofit> mRetrofitProvider;

  private final Provider<List<ResponseErrorListener>> mResponseErrorListenerListProvider;

  private final Provider<SingleRetryFunction> mSingleRetryFunctionProvideProvider;

  private final Provider<ObservableRetryFunction> mObservableRetryFunctionLazyProvider;

  public RepositoryManager_MembersInjector(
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

  /**
   * Returns a new injector on each call; injectors hold only providers, so separate ones behave
   * alike.
   */
  public static MembersInjector<RepositoryManager> create(
      Provider<Cache.Factory> mCacheFactoryProvider,
      Provider<Retrofit> mRetrofitProvider,
      Provider<List<ResponseErrorListener>> mResponseErrorListenerListProvider,
      Provider<SingleRetryFunction> mSingleRetryFunctionProvideProvider,
      Provider<ObservableRetryFunction> mObservableRetryFunctionLazyProvider) {
    return new RepositoryManager_MembersInjector(
        mCacheFactoryProvider,
        mRetrofitProvider,
        mResponseErrorListenerListProvider,
        mSingleRetryFunctionProvideProvider,
        mObservableRetryFunctionLazyProvider);
  }

  @Override
  public void injectMembers(RepositoryManager instance) {
    injectMCacheFactory(instance, mCacheFactoryProvider.get());
    // Wrapping here, not in the provider, means Retrofit is not created until the manager first
    // asks for a service.
    injectMRetrofit(instance, DoubleCheck.lazy(mRetrofitProvider));
    injectMResponseErrorListenerList(instance, mResponseErrorListenerListProvider.get());
    injectMSingleRetryFunctionProvide(instance, mSingleRetryFunctionProvideProvider);
    injectMObservableRetryFunctionLazy(instance, mObservableRetryFunctionLazyProvider);
  }

  public static void injectMCacheFactory(
      RepositoryManager instance, Cache.Factory mCacheFactory) {
    instance.mCacheFactory = mCacheFactory;
  }

  public static void injectMRetrofit(RepositoryManager instance, Lazy<Retrofit> mRetrofit) {
    instance.mRetrofit = mRetrofit;
  }

  public static void injectMResponseErrorListenerList(
      RepositoryManager instance, List<ResponseErrorListener> mResponseErrorListenerList) {
    instance.mResponseErrorListenerList = mResponseErrorListenerList;
  }

  public static void injectMSingleRetryFunctionProvide(
      RepositoryManager instance, Provider<SingleRetryFunction> mSingleRetryFunctionProvide) {
    instance.mSingleRetryFunctionProvide = mSingleRetryFunctionProvide;
  }

  public static void injectMObservableRetryFunctionLazy(
      RepositoryManager instance, Provider<ObservableRetryFunction> mObservableRetryFunctionLazy) {
    instance.mObservableRetryFunctionLazy = mObservableRetryFunctionLazy;
  }
}
