/*
 * Dagger members injector for UrlManagerImpl. It assigns the four package-visible fields on an
 * instance that already exists. injectMembers resolves the stored providers at call time, wrapping
 * only the token manager provider in a Lazy. The static inject methods are plain field
 * assignments, which UrlManagerImpl_Factory also calls after construction. The assignments do not
 * depend on one another, so their order has no effect.
 */
package com.pelvolio.opensdk.http.urlmanager;

import com.pelvolio.opensdk.Options;
import com.pelvolio.opensdk.account.token.RealAccessTokenManager;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import java.util.Map;

import javax.inject.Provider;

public final class UrlManagerImpl_MembersInjector implements MembersInjector<UrlManagerImpl>{

	public UrlManagerImpl_MembersInjector(Provider<Map<String,String>> mDomainNamesProvider, Provider<Map<String,Provider<Map<String,String>>>> mCommonParamsProvider, Provider<RealAccessTokenManager> mRealAccessTokenManagerLazyProvider, Provider<Options> mOptionsProvider) {
		this.mDomainNamesProvider = mDomainNamesProvider;
		this.mCommonParamsProvider = mCommonParamsProvider;
		this.mRealAccessTokenManagerLazyProvider = mRealAccessTokenManagerLazyProvider;
		this.mOptionsProvider = mOptionsProvider;
	}

	/**
	 * Builds the injector around the providers; no provider is called here.
	 */
	public static MembersInjector<UrlManagerImpl> create(Provider<Map<String,String>> domainNamesProvider, Provider<Map<String,Provider<Map<String,String>>>> commonParamsProvider, Provider<RealAccessTokenManager> realAccessTokenManagerProvider, Provider<Options> optionsProvider) {
		return new UrlManagerImpl_MembersInjector(domainNamesProvider, commonParamsProvider, realAccessTokenManagerProvider, optionsProvider);
	}

	@Override
	public void injectMembers(UrlManagerImpl instance) {
		// Each injectMembers call gets the providers' current maps, so injecting twice can replace
		// maps that earlier registrations wrote into.
		injectMDomainNames(instance, mDomainNamesProvider.get());
		injectMCommonParams(instance, mCommonParamsProvider.get());
		// Only this dependency goes through DoubleCheck.b; the others are resolved with get() at injection
		// time.
		injectMRealAccessTokenManagerLazy(instance, DoubleCheck.lazy(mRealAccessTokenManagerLazyProvider));
		injectMOptions(instance, mOptionsProvider.get());
	}

	/**
	 * Assigns the map itself, so registrations made through the instance land in whatever map the
	 * provider handed over.
	 */
	public static void injectMDomainNames(UrlManagerImpl instance, Map<String,String> mDomainNames){
		instance.mDomainNames = mDomainNames;
	}

	/**
	 * Same sharing as the domain map: the instance adds its providers into this map.
	 */
	public static void injectMCommonParams(UrlManagerImpl instance, Map<String,Provider<Map<String,String>>> mCommonParams){
		instance.mCommonParams = mCommonParams;
	}

	public static void injectMRealAccessTokenManagerLazy(UrlManagerImpl instance, Lazy<RealAccessTokenManager> mRealAccessTokenManagerLazy){
		instance.mRealAccessTokenManagerLazy = mRealAccessTokenManagerLazy;
	}

	/**
	 * Options is stored as given and is not read until isUseHttps runs.
	 */
	public static void injectMOptions(UrlManagerImpl instance, Options mOptions){
		instance.mOptions = mOptions;
	}

	/**
	 * Held as providers so values are resolved per injectMembers call, not at construction.
	 */
	private final Provider<Map<String,String>> mDomainNamesProvider;
	private final Provider<Map<String,Provider<Map<String,String>>>> mCommonParamsProvider;
	private final Provider<RealAccessTokenManager> mRealAccessTokenManagerLazyProvider;
	private final Provider<Options> mOptionsProvider;

}
