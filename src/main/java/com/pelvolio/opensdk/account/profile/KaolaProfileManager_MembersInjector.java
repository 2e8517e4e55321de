/*
 * Injects an already created KaolaProfileManager with its application, URL manager, KaolaProfile
 * and Options. It fixes the generic profile and options types of
 * AbstractProfileManager_MembersInjector to these concrete types. The four providers are kept from
 * construction; on each injectMembers call it fetches one value from each and passes it to the
 * matching static setter of AbstractProfileManager_MembersInjector.
 */
package com.pelvolio.opensdk.account.profile;

import android.app.Application;

import com.pelvolio.opensdk.Options;
import com.pelvolio.opensdk.http.urlmanager.UrlManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class KaolaProfileManager_MembersInjector implements MembersInjector<KaolaProfileManager> {
    private final Provider<Application> mApplicationProvider;

    private final Provider<UrlManager> mUrlManagerProvider;

    private final Provider<KaolaProfile> mProfileProvider;

    private final Provider<Options> optionsProvider;

    public KaolaProfileManager_MembersInjector(Provider<Application> applicationProvider, Provider<UrlManager> urlManagerProvider, Provider<KaolaProfile> profileProvider, Provider<Options> optionsProvider) {
        this.mApplicationProvider = applicationProvider;
        this.mUrlManagerProvider = urlManagerProvider;
        this.mProfileProvider = profileProvider;
        this.optionsProvider = optionsProvider;
    }

    public static MembersInjector<KaolaProfileManager> create(Provider<Application> applicationProvider,
                                                Provider<UrlManager> urlManagerProvider,
                                                Provider<KaolaProfile> profileProvider,
                                                Provider<Options> optionsProvider) {
        return new KaolaProfileManager_MembersInjector(applicationProvider, urlManagerProvider, profileProvider, optionsProvider);
    }

    /**
     * Uses the same setters in the same order as KaolaProfileManager_Factory.provideInstance. A
     * manager from newKaolaProfileManager that is injected here therefore ends up set the same way
     * as one from the factory's get().
     */
    @Override
    public void injectMembers(KaolaProfileManager instance) {
        AbstractProfileManager_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
        AbstractProfileManager_MembersInjector.injectMUrlManager(instance, mUrlManagerProvider.get());
        AbstractProfileManager_MembersInjector.injectMProfile(instance, mProfileProvider.get());

        AbstractProfileManager_MembersInjector.injectOptions(instance, optionsProvider.get());
    }
}
