/*
 * Fills the injected fields of an existing InitRequest from five providers, the same set and order
 * that InitRequest_Factory uses. The repository manager and URL manager are resolved at injection
 * time, while the profile and Gson are wrapped as lazy values. The init parameter provider is
 * stored as is, so its map is produced only when an activation asks for it.
 */
package com.pelvolio.opensdk.api.init;

import com.google.gson.Gson;
import com.pelvolio.opensdk.account.profile.KaolaProfile;
import com.pelvolio.opensdk.api.AbstractRequest_MembersInjector;
import com.pelvolio.opensdk.api.BaseRequest_MembersInjector;
import com.pelvolio.opensdk.http.core.IRepositoryManager;
import com.pelvolio.opensdk.http.urlmanager.UrlManager;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import java.util.Map;

import javax.inject.Provider;

public final class InitRequest_MembersInjector implements MembersInjector<InitRequest> {
  private final Provider<IRepositoryManager> mRepositoryManagerProvider;

  private final Provider<KaolaProfile> mProfileLazyProvider;

  private final Provider<Gson> mGsonLazyProvider;

  private final Provider<UrlManager> mUrlManagerProvider;

  private final Provider<Map<String, String>> mKaolaInitParamsProvider;

  public InitRequest_MembersInjector(Provider<IRepositoryManager> mRepositoryManagerProvider,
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

  public static MembersInjector<InitRequest> create(Provider<IRepositoryManager> mRepositoryManagerProvider,
      Provider<KaolaProfile> mProfileLazyProvider,
      Provider<Gson> mGsonLazyProvider,
      Provider<UrlManager> mUrlManagerProvider,
      Provider<Map<String, String>> mKaolaInitParamsProvider) {
    return new InitRequest_MembersInjector(mRepositoryManagerProvider, mProfileLazyProvider, mGsonLazyProvider, mUrlManagerProvider, mKaolaInitParamsProvider);
  }

  @Override
  public void injectMembers(InitRequest instance) {
    // injectMembers may be called on an instance that already ran its own constructor injection.
    // Each call overwrites those fields with values from this injector's providers.
    AbstractRequest_MembersInjector.injectMRepositoryManager(instance, this.mRepositoryManagerProvider.get());
    AbstractRequest_MembersInjector.injectMProfileLazy(instance, DoubleCheck.lazy(this.mProfileLazyProvider));
    AbstractRequest_MembersInjector.injectMGsonLazy(instance, DoubleCheck.lazy(this.mGsonLazyProvider));
    BaseRequest_MembersInjector.injectMUrlManager(instance, this.mUrlManagerProvider.get());
    injectMKaolaInitParams(instance, mKaolaInitParamsProvider);
  }

  /**
   * Also called by InitRequest_Factory. It writes the package-private field directly, which only
   * works because this class shares InitRequest's package.
   */
  public static void injectMKaolaInitParams(InitRequest instance,
      Provider<Map<String, String>> mKaolaInitParams) {
    instance.mKaolaInitParams = mKaolaInitParams;
  }
}
