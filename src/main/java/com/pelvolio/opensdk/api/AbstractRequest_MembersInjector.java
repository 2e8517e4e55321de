/*
 * Dagger members injector for AbstractRequest: it keeps one provider per injected field and writes
 * the fields straight into an instance, which works because it shares the class's package and the
 * fields are protected. The static inject methods are public so that subclass injectors can fill
 * the inherited fields.
 */
package com.pelvolio.opensdk.api;

import com.google.gson.Gson;
import com.pelvolio.opensdk.account.profile.KaolaProfile;
import com.pelvolio.opensdk.http.core.IRepositoryManager;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class AbstractRequest_MembersInjector implements MembersInjector<AbstractRequest> {
	private final Provider<IRepositoryManager> mRepositoryManagerProvider;
	private final Provider<KaolaProfile> mProfileLazyProvider;
	private final Provider<Gson> mGsonLazyProvider;

	public AbstractRequest_MembersInjector(Provider<IRepositoryManager> mRepositoryManagerProvider,
			Provider<KaolaProfile> mProfileLazyProvider, Provider<Gson> mGsonLazyProvider) {
		this.mRepositoryManagerProvider = mRepositoryManagerProvider;
		this.mProfileLazyProvider = mProfileLazyProvider;
		this.mGsonLazyProvider = mGsonLazyProvider;
	}

	public static MembersInjector<AbstractRequest> create(Provider<IRepositoryManager> mRepositoryManagerProvider,
			Provider<KaolaProfile> mProfileLazyProvider, Provider<Gson> mGsonLazyProvider) {
		return new AbstractRequest_MembersInjector(mRepositoryManagerProvider, mProfileLazyProvider, mGsonLazyProvider);
	}

	/**
	 * Fills the three fields in declaration order. The repository manager is taken from its
	 * provider now; the other two are passed through DoubleCheck.b to match their Lazy<...> field types.
	 */
	@Override
	public void injectMembers(AbstractRequest instance) {
		injectMRepositoryManager(instance, mRepositoryManagerProvider.get());
		// DoubleCheck.lazy builds a new Lazy on each injection, so memoization is per request
		// object; whether the profile itself is shared depends on the provider.
		injectMProfileLazy(instance, DoubleCheck.lazy(mProfileLazyProvider));
		injectMGsonLazy(instance, DoubleCheck.lazy(mGsonLazyProvider));
	}

	/**
	 * Reused by BaseRequest_MembersInjector to fill this inherited field.
	 */
	public static void injectMRepositoryManager(AbstractRequest instance, IRepositoryManager mRepositoryManager) {
		instance.mRepositoryManager = mRepositoryManager;
	}

	public static void injectMProfileLazy(AbstractRequest instance, Lazy<KaolaProfile> mProfileLazy) {
		instance.mProfileLazy = mProfileLazy;
	}

	public static void injectMGsonLazy(AbstractRequest instance, Lazy<Gson> mGsonLazy) {
		instance.mGsonLazy = mGsonLazy;
	}
}
