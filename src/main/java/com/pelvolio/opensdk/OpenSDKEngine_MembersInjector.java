/*
 * Fills the dependency fields of an existing OpenSDKEngine from Dagger providers that are captured
 * once at construction. Each injectMembers call asks four providers for their objects at once: the
 * profile manager, the music profile manager, the access token manager and the activation
 * verifier. It hands these to static helpers on BaseEngine_MembersInjector and
 * KradioSDKInternalEngine_MembersInjector. The advertising engine and init request providers are
 * wrapped in DoubleCheck lazies instead, so neither object is built until the engine first asks
 * for it.
 */
package com.pelvolio.opensdk;

import com.pelvolio.ad.AdvertisingInternalEngine;
import com.pelvolio.opensdk.account.profile.KaolaProfileManager;
import com.pelvolio.opensdk.account.profile.QQMusicProfileManger;
import com.pelvolio.opensdk.account.token.RealAccessTokenManager;
import com.pelvolio.opensdk.api.init.InitRequest;
import com.pelvolio.opensdk.http.core.VerifyActivation;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class OpenSDKEngine_MembersInjector implements MembersInjector<OpenSDKEngine> {
    private final Provider<KaolaProfileManager> mProfileManagerProvider;

    private final Provider<QQMusicProfileManger> mMusicProfileMangerProvider;

    private final Provider<RealAccessTokenManager> mAccessTokenManagerProvider;

    private final Provider<VerifyActivation> mVerifyActivationProvider;

    private final Provider<AdvertisingInternalEngine> mAdvertisingInternalEngineLazyProvider;

    private final Provider<InitRequest> mInitRequestLazyProvider;

    public OpenSDKEngine_MembersInjector(Provider<KaolaProfileManager> profileManagerProvider,
                                         Provider<QQMusicProfileManger> musicProfileMangerProvider,
                                         Provider<RealAccessTokenManager> accessTokenManagerProvider,
                                         Provider<VerifyActivation> verifyActivationProvider,
                                         Provider<AdvertisingInternalEngine> advertisingInternalEngineLazyProvider,
                                         Provider<InitRequest> initRequestLazyProvider) {
        this.mProfileManagerProvider = profileManagerProvider;
        this.mMusicProfileMangerProvider = musicProfileMangerProvider;
        this.mAccessTokenManagerProvider = accessTokenManagerProvider;
        this.mVerifyActivationProvider = verifyActivationProvider;
        this.mAdvertisingInternalEngineLazyProvider = advertisingInternalEngineLazyProvider;
        this.mInitRequestLazyProvider = initRequestLazyProvider;
    }

    /**
     * Like the constructor, this only stores the providers and calls none of them, so nothing is
     * built until injectMembers runs.
     */
    public static MembersInjector<OpenSDKEngine> create(
            Provider<KaolaProfileManager> profileManagerProvider,
            Provider<QQMusicProfileManger> musicProfileMangerProvider,
            Provider<RealAccessTokenManager> accessTokenManagerProvider,
            Provider<VerifyActivation> verifyActivationProvider,
            Provider<AdvertisingInternalEngine> advertisingInternalEngineLazyProvider,
            Provider<InitRequest> initRequestLazyProvider) {
        return new OpenSDKEngine_MembersInjector(
                profileManagerProvider, musicProfileMangerProvider, accessTokenManagerProvider, verifyActivationProvider, advertisingInternalEngineLazyProvider, initRequestLazyProvider);
    }

    @Override
    public void injectMembers(OpenSDKEngine instance) {
        // These four get() calls run during injection, in this order, so an exception from
        // building any of them propagates out of injectMembers and skips the lines after it.
        BaseEngine_MembersInjector.injectMProfileManager(instance, mProfileManagerProvider.get());

        KradioSDKInternalEngine_MembersInjector.injectMMusicProfileManger(instance, mMusicProfileMangerProvider.get());

        KradioSDKInternalEngine_MembersInjector.injectMAccessTokenManager(instance, mAccessTokenManagerProvider.get());

        KradioSDKInternalEngine_MembersInjector.injectMVerifyActivation(instance, mVerifyActivationProvider.get());

        // DoubleCheck.lazy calls the provider's get() at most once, on the first Lazy.get(), and
        // returns that cached object afterwards. A new Lazy is made on every injectMembers call,
        // so two engines injected here do not share a cached object through the Lazy itself.
        injectMAdvertisingInternalEngineLazy(instance, DoubleCheck.lazy(mAdvertisingInternalEngineLazyProvider));
        injectMInitRequestLazy(instance, DoubleCheck.lazy(mInitRequestLazyProvider));
    }

    /**
     * Assigns the field directly, so the field must be visible from this package; being static, it
     * can inject this one field without an injector instance.
     */
    public static void injectMAdvertisingInternalEngineLazy(OpenSDKEngine instance, Lazy<AdvertisingInternalEngine> mAdvertisingInternalEngineLazy) {
        instance.mAdvertisingInternalEngineLazy = mAdvertisingInternalEngineLazy;
    }

    public static void injectMInitRequestLazy(OpenSDKEngine instance, Lazy<InitRequest> mInitRequestLazy) {
        instance.mInitRequestLazy = mInitRequestLazy;
    }
}
