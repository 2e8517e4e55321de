/*
 * Dagger members injector for KradioSDKInternalEngine. It fills four fields from four providers:
 * the profile manager declared in BaseEngine, plus the music profile manager, the access-token
 * manager and the activation verifier declared on the internal engine. injectMembers takes one
 * instance from each provider and assigns it through the static inject methods. It hands the
 * base-class field to BaseEngine_MembersInjector. KradioSDK_MembersInjector reuses the static
 * per-field methods, so the subclass injector sets these fields the same way.
 */
package com.pelvolio.opensdk;

import com.pelvolio.opensdk.account.profile.KaolaProfileManager;
import com.pelvolio.opensdk.account.profile.QQMusicProfileManger;
import com.pelvolio.opensdk.account.token.RealAccessTokenManager;
import com.pelvolio.opensdk.http.core.VerifyActivation;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class KradioSDKInternalEngine_MembersInjector<T extends Options>
        implements MembersInjector<KradioSDKInternalEngine<T>> {

    /**
     * Its value goes to BaseEngine's mProfileManager field, not to a field declared on the
     * internal engine.
     */
    private final Provider<KaolaProfileManager> mProfileManagerProvider;
    private final Provider<QQMusicProfileManger> mMusicProfileMangerProvider;
    private final Provider<RealAccessTokenManager> mAccessTokenManagerProvider;
    private final Provider<VerifyActivation> mVerifyActivationProvider;

    public KradioSDKInternalEngine_MembersInjector(
            Provider<KaolaProfileManager> mProfileManagerProvider,
            Provider<QQMusicProfileManger> mMusicProfileMangerProvider,
            Provider<RealAccessTokenManager> mAccessTokenManagerProvider,
            Provider<VerifyActivation> mVerifyActivationProvider) {
        this.mProfileManagerProvider = mProfileManagerProvider;
        this.mMusicProfileMangerProvider = mMusicProfileMangerProvider;
        this.mAccessTokenManagerProvider = mAccessTokenManagerProvider;
        this.mVerifyActivationProvider = mVerifyActivationProvider;
    }

    /**
     * Factory that takes the same four providers, in the same order, as the constructor, with T
     * chosen by the caller.
     */
    public static <T extends Options> MembersInjector<KradioSDKInternalEngine<T>> create(
            Provider<KaolaProfileManager> mProfileManagerProvider,
            Provider<QQMusicProfileManger> mMusicProfileMangerProvider,
            Provider<RealAccessTokenManager> mAccessTokenManagerProvider,
            Provider<VerifyActivation> mVerifyActivationProvider) {
        return new KradioSDKInternalEngine_MembersInjector<T>(
                mProfileManagerProvider,
                mMusicProfileMangerProvider,
                mAccessTokenManagerProvider,
                mVerifyActivationProvider);
    }

    @Override
    public void injectMembers(KradioSDKInternalEngine<T> instance) {
        // The base-class field is set first, then the three internal-engine fields. Each provider
        // is queried once per injectMembers call.
        BaseEngine_MembersInjector.injectMProfileManager(instance, mProfileManagerProvider.get());
        injectMMusicProfileManger(instance, mMusicProfileMangerProvider.get());
        injectMAccessTokenManager(instance, mAccessTokenManagerProvider.get());
        injectMVerifyActivation(instance, mVerifyActivationProvider.get());
    }

    /**
     * Public and static so subclass injectors can assign this field through the same code.
     */
    public static <T extends Options> void injectMMusicProfileManger(
            KradioSDKInternalEngine<T> instance, QQMusicProfileManger mMusicProfileManger) {
        instance.mMusicProfileManger = mMusicProfileManger;
    }

    public static <T extends Options> void injectMAccessTokenManager(
            KradioSDKInternalEngine<T> instance, RealAccessTokenManager mAccessTokenManager) {
        instance.mAccessTokenManager = mAccessTokenManager;
    }

    public static <T extends Options> void injectMVerifyActivation(
            KradioSDKInternalEngine<T> instance, VerifyActivation mVerifyActivation) {
        instance.mVerifyActivation = mVerifyActivation;
    }
}
