/*
 * Builds InitRequest instances for the dependency graph. provideInstance first calls the
 * constructor, which already injects itself through the session subcomponent. It then assigns the
 * repository manager, the lazy profile and Gson, the URL manager and the init parameter provider,
 * with base class fields first. Because these assignments come after the constructor, values from
 * this factory's providers replace whatever the constructor's own injection set. newInitRequest
 * skips these assignments and relies only on the constructor.
 */
package com.pelvolio.opensdk.api.init;

import com.google.gson.Gson;
import com.pelvolio.opensdk.account.profile.KaolaProfile;
import com.pelvolio.opensdk.api.AbstractRequest_MembersInjector;
import com.pelvolio.opensdk.api.BaseRequest_MembersInjector;
import com.pelvolio.opensdk.http.core.IRepositoryManager;
import com.pelvolio.opensdk.http.urlmanager.UrlManager;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import java.util.Map;

import javax.inject.Provider;

public final class InitRequest_Factory implements Factory<InitRequest> {
  private final Provider<IRepositoryManager> mRepositoryManagerProvider;

  private final Provider<KaolaProfile> mProfileLazyProvider;

  private final Provider<Gson> mGsonLazyProvider;

  private final Provider<UrlManager> mUrlManagerProvider;

  private final Provider<Map<String, String>> mKaolaInitParamsProvider;

  public InitRequest_Factory(Provider<IRepositoryManager> mRepositoryManagerProvider,
      Provider<KaolaProfile> mProfileLazyProvider,
      Provider<Gson> mGsonLazyProvider,
      Provider<UrlManager> mUrlManagerProvider,
      Provider<Map<String, String>> mKaolaInitParamsProvider) {
    this.mRepositoryManagerProvider = mRepositoryManagerProvider;
    this.mProfileLazyProvider = mProfileLazyProvider;
    this.mGsonLazyProvider = mGsonLazyProvider;
    this.mUrlManagerProvider = mUrlManagerProvider;
    this.mKaolaInitParamsProvider = mKaolaInitParamsProvider;
  }

  @Override
  public InitRequest get() {
    return provideInstance(mRepositoryManagerProvider, mProfileLazyProvider, mGsonLazyProvider, mUrlManagerProvider, mKaolaInitParamsProvider);
  }

  public static InitRequest provideInstance(Provider<IRepositoryManager> mRepositoryManagerProvider,
      Provider<KaolaProfile> mProfileLazyProvider,
      Provider<Gson> mGsonLazyProvider,
      Provider<UrlManager> mUrlManagerProvider,
      Provider<Map<String, String>> mKaolaInitParamsProvider) {
    InitRequest instance = new InitRequest();
    AbstractRequest_MembersInjector.injectMRepositoryManager(instance, mRepositoryManagerProvider.get());
    // DoubleCheck.lazy wraps the provider so the profile is created on first use and then reused
    // by that instance.
    AbstractRequest_MembersInjector.injectMProfileLazy(instance, DoubleCheck.lazy(mProfileLazyProvider));
    AbstractRequest_MembersInjector.injectMGsonLazy(instance, DoubleCheck.lazy(mGsonLazyProvider));
    BaseRequest_MembersInjector.injectMUrlManager(instance, mUrlManagerProvider.get());
    // The provider itself is stored, not a map, so each activation fetches the parameters anew.
    InitRequest_MembersInjector.injectMKaolaInitParams(instance, mKaolaInitParamsProvider);
    return instance;
  }

  public static InitRequest_Factory create(Provider<IRepositoryManager> mRepositoryManagerProvider,
      Provider<KaolaProfile> mProfileLazyProvider,
      Provider<Gson> mGsonLazyProvider,
      Provider<UrlManager> mUrlManagerProvider,
      Provider<Map<String, String>> mKaolaInitParamsProvider) {
    return new InitRequest_Factory(mRepositoryManagerProvider, mProfileLazyProvider, mGsonLazyProvider, mUrlManagerProvider, mKaolaInitParamsProvider);
  }

  public static InitRequest newInitRequest() {
    return new InitRequest();
  }
}
