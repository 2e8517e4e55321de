/*
 * Sets the four injected fields of an existing AbstractProfileManager, generic over its profile
 * type T and options type O, from Dagger providers. injectMembers asks each provider for one value
 * per call and assigns the application, the URL manager, the profile and the options in that
 * order. It does this through the static inject methods. KaolaProfileManager_Factory and
 * KaolaProfileManager_MembersInjector call those same static methods directly.
 */
package com.pelvolio.opensdk.account.profile;

import android.app.Application;

import com.pelvolio.opensdk.Options;
import com.pelvolio.opensdk.http.urlmanager.UrlManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AbstractProfileManager_MembersInjector<T extends Profile, O extends Options> implements MembersInjector<AbstractProfileManager<T, O>> {
    private final Provider<Application> mApplicationProvider;

    private final Provider<UrlManager> mUrlManagerProvider;

    private final Provider<T> mProfileProvider;

    private final Provider<O> optionsProvider;

    public AbstractProfileManager_MembersInjector(Provider<Application> applicationProvider, Provider<UrlManager> urlManagerProvider, Provider<T> profileProvider, Provider<O> optionsProvider) {
        this.mApplicationProvider = applicationProvider;
        this.mUrlManagerProvider = urlManagerProvider;
        this.mProfileProvider = profileProvider;
        this.optionsProvider = optionsProvider;
    }

    public static <T extends Profile, O extends Options> MembersInjector<AbstractProfileManager<T, O>> create(
            Provider<Application> applicationProvider,
            Provider<UrlManager> urlManagerProvider,
            Provider<T> profileProvider,
            Provider<O> optionsProvider) {
        return new AbstractProfileManager_MembersInjector<T, O>(
                applicationProvider, urlManagerProvider, profileProvider, optionsProvider);
    }

    /**
     * Every provider's get() runs on each call. Whether managers share an Application, UrlManager,
     * profile or options therefore depends on how those providers are scoped, not on this class.
     */
    @Override
    public void injectMembers(AbstractProfileManager<T, O> instance) {
        injectMApplication(instance, mApplicationProvider.get());
        injectMUrlManager(instance, mUrlManagerProvider.get());
        injectMProfile(instance, mProfileProvider.get());

        injectOptions(instance, optionsProvider.get());
    }

    /**
     * The static setters assign fields directly with no null check, so a provider that returns
     * null leaves the field null.
     */
    public static <T extends Profile, O extends Options> void injectMApplication(AbstractProfileManager<T, O> instance, Application mApplication) {
        instance.mApplication = mApplication;
    }

    public static <T extends Profile, O extends Options> void injectMUrlManager(AbstractProfileManager<T, O> instance, UrlManager mUrlManager) {
        instance.mUrlManager = mUrlManager;
    }

    public static <T extends Profile, O extends Options> void injectMProfile(AbstractProfileManager<T, O> instance, T mProfile) {
        instance.mProfile = mProfile;
    }

    public static <T extends Profile, O extends Options> void injectOptions(AbstractProfileManager<T, O> instance, O options) {
        instance.options = options;
    }
}
