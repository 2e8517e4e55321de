/*
 * Dagger members injector for BaseRequest: it fills the three inherited fields through
 * AbstractRequest_MembersInjector's static methods, with the same eager and lazy handling, then
 * sets the URL manager. It holds its own copies of the superclass providers instead of delegating
 * to an AbstractRequest_MembersInjector instance.
 */
package com.pelvolio.opensdk.api;

import com.google.gson.Gson;
import com.pelvolio.opensdk.account.profile.KaolaProfile;
import com.pelvolio.opensdk.http.core.IRepositoryManager;
import com.pelvolio.opensdk.http.urlmanager.UrlManager;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class BaseRequest_MembersInjector implements MembersInjector<BaseRequest> {
	private final Provider<IRepositoryManager> mRepositoryManagerProvider;
	private final Provider<KaolaProfile> mProfileLazyProvider;
	private final Provider<Gson> mGsonLazyProvider;
	private final Provider<UrlManager> mUrlManagerProvider;

	public BaseRequest_MembersInjector(Provider<IRepositoryManager> mRepositoryManagerProvider,
			Provider<KaolaProfile> mProfileLazyProvider, Provider<Gson> mGsonLazyProvider,
			Provider<UrlManager> mUrlManagerProvider) {
		this.mRepositoryManagerProvider = mRepositoryManagerProvider;
		this.mProfileLazyProvider = mProfileLazyProvider;
		this.mGsonLazyProvider = mGsonLazyProvider;
		this.mUrlManagerProvider = mUrlManagerProvider;
	}

	/**
	 * Static factory with the same argument order as the constructor.
	 */
	public static MembersInjector<BaseRequest> create(Provider<IRepositoryManager> mRepositoryManagerProvider,
			Provider<KaolaProfile> mProfileLazyProvider, Provider<Gson> mGsonLazyProvider,
			Provider<UrlManager> mUrlManagerProvider) {
		return new BaseRequest_MembersInjector(mRepositoryManagerProvider, mProfileLazyProvider, mGsonLazyProvider, mUrlManagerProvider);
	}

	@Override
	public void injectMembers(BaseRequest instance) {
		// Inherited fields come first, then this class's own field, matching superclass-first
		// order.
		AbstractRequest_MembersInjector.injectMRepositoryManager(instance, mRepositoryManagerProvider.get());
		AbstractRequest_MembersInjector.injectMProfileLazy(instance, DoubleCheck.lazy(mProfileLazyProvider));
		AbstractRequest_MembersInjector.injectMGsonLazy(instance, DoubleCheck.lazy(mGsonLazyProvider));
		// Obtained from its provider during injection, like the repository manager, not on first
		// use.
		injectMUrlManager(instance, mUrlManagerProvider.get());
	}

	public static void injectMUrlManager(BaseRequest instance, UrlManager mUrlManager) {
		instance.mUrlManager = mUrlManager;
	}
}
