/*
 * Dagger factory for UrlManagerImpl. It stores four providers, and each get() builds a fresh
 * instance through provideInstance: the no-argument constructor runs first, then the
 * MembersInjector static setters fill each field. The domain map, the parameter map and Options
 * are resolved when the instance is built. The token manager is wrapped in a Lazy instead, so its
 * provider is not called until first use.
 */
package com.pelvolio.opensdk.http.urlmanager;

import com.pelvolio.opensdk.Options;
import com.pelvolio.opensdk.account.token.RealAccessTokenManager;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import java.util.Map;

import javax.inject.Provider;

public final class UrlManagerImpl_Factory implements Factory<UrlManagerImpl>{

	public UrlManagerImpl_Factory(Provider<Map<String,String>> mDomainNamesProvider, Provider<Map<String,Provider<Map<String,String>>>> mCommonParamsProvider, Provider<RealAccessTokenManager> mRealAccessTokenManagerLazyProvider, Provider<Options> mOptionsProvider) {
		this.mDomainNamesProvider = mDomainNamesProvider;
		this.mCommonParamsProvider = mCommonParamsProvider;
		this.mRealAccessTokenManagerLazyProvider = mRealAccessTokenManagerLazyProvider;
		this.mOptionsProvider = mOptionsProvider;
	}

	@Override
	public UrlManagerImpl get() {
		// Each call yields a new instance unless a scoped wrapper outside this class caches it.
		return provideInstance(mDomainNamesProvider, mCommonParamsProvider, mRealAccessTokenManagerLazyProvider, mOptionsProvider);
	}

 	public static UrlManagerImpl provideInstance(Provider<Map<String,String>> domainNamesProvider, Provider<Map<String,Provider<Map<String,String>>>> commonParamsProvider, Provider<RealAccessTokenManager> realAccessTokenManagerProvider, Provider<Options> optionsProvider) {
		UrlManagerImpl instance = new UrlManagerImpl();
		UrlManagerImpl_MembersInjector.injectMDomainNames(instance, domainNamesProvider.get());
		UrlManagerImpl_MembersInjector.injectMCommonParams(instance, commonParamsProvider.get());
		// The token manager provider is passed through DoubleCheck.b instead of being resolved with get()
		// like the other three.
		UrlManagerImpl_MembersInjector.injectMRealAccessTokenManagerLazy(instance, DoubleCheck.lazy(realAccessTokenManagerProvider));
		UrlManagerImpl_MembersInjector.injectMOptions(instance, optionsProvider.get());
		return instance;
 	}

	public static UrlManagerImpl_Factory create(Provider<Map<String,String>> domainNamesProvider, Provider<Map<String,Provider<Map<String,String>>>> commonParamsProvider, Provider<RealAccessTokenManager> realAccessTokenManagerProvider, Provider<Options> optionsProvider) { 
 		// Only stores the providers; nothing is resolved until get().
 		return new UrlManagerImpl_Factory(domainNamesProvider, commonParamsProvider, realAccessTokenManagerProvider, optionsProvider);
 	}
 	
 	public static UrlManagerImpl newUrlManagerImpl() { 
 		// Returns an uninjected instance whose fields are all null.
 		return new UrlManagerImpl();
 	}

	/**
	 * Kept unresolved so each get() pulls current values.
	 */
	private final Provider<Map<String,String>> mDomainNamesProvider;
	private final Provider<Map<String,Provider<Map<String,String>>>> mCommonParamsProvider;
	private final Provider<RealAccessTokenManager> mRealAccessTokenManagerLazyProvider;
	private final Provider<Options> mOptionsProvider;
}
