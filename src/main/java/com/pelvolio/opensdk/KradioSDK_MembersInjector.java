/*
 * Dagger members injector for KradioSDK, which adds no injected fields of its own. It takes the
 * same four providers as the internal-engine injector. On injectMembers it assigns one instance
 * from each to the inherited fields, calling the static setters of BaseEngine_MembersInjector and
 * KradioSDKInternalEngine_MembersInjector.
 */
package com.pelvolio.opensdk;

import com.pelvolio.opensdk.account.profile.KaolaProfileManager;
import com.pelvolio.opensdk.account.profile.QQMusicProfileManger;
import com.pelvolio.opensdk.account.token.RealAccessTokenManager;
import com.pelvolio.opensdk.http.core.VerifyActivation;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class KradioSDK_MembersInjector implements MembersInjector<KradioSDK> {
    /**
     * Same four providers, in the same order, as KradioSDKInternalEngine_MembersInjector.
     */
    private final Provider<KaolaProfileManager> mProfileManagerProvider;
    private final Provider<QQMusicProfileManger> mMusicProfileMangerProvider;
    private final Provider<RealAccessTokenManager> mAccessTokenManagerProvider;
    private final Provider<VerifyActivation> mVerifyActivationProvider;

    public KradioSDK_MembersInjector(
            Provider<KaolaProfileManager> mProfileManagerProvider,
            Provider<QQMusicProfileManger> mMusicProfileMangerProvider,
            Provider<RealAccessTokenManager> mAccessTokenManagerProvider,
            Provider<VerifyActivation> mVerifyActivationProvider) {
        this.mProfileManagerProvider = mProfileManagerProvider;
        this.mMusicProfileMangerProvider = mMusicProfileMangerProvider;
        this.mAccessTokenManagerProvider = mAccessTokenManagerProvider;
        this.mVerifyActivationProvider = mVerifyActivationProvider;
    }

    public static MembersInjector<KradioSDK> create(
            Provider<KaolaProfileManager> mProfileManagerProvider,
            Provider<QQMusicProfileManger> mMusicProfileMangerProvider,
            Provider<RealAccessTokenManager> mAccessTokenManagerProvider,
            Provider<VerifyActivation> mVerifyActivationProvider) {
        return new KradioSDK_MembersInjector(mProfileManagerProvider,
                mMusicProfileMangerProvider,
                mAccessTokenManagerProvider,
                mVerifyActivationProvider);
    }

    @Override
    public void injectMembers(KradioSDK instance) {
        // Order: the base-class profile manager, then the music profile manager, the access-token
        // manager and the activation verifier. Each get() result is assigned only to this
        // instance.
        BaseEngine_MembersInjector.injectMProfileManager(instance, mProfileManagerProvider.get());
        KradioSDKInternalEngine_MembersInjector.injectMMusicProfileManger(instance,
                mMusicProfileMangerProvider.get());
        KradioSDKInternalEngine_MembersInjector.injectMAccessTokenManager(instance,
                mAccessTokenManagerProvider.get());
        KradioSDKInternalEngine_MembersInjector.injectMVerifyActivation(instance,
                mVerifyActivationProvider.get());
    }
}
