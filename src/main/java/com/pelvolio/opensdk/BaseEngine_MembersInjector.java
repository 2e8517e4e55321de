/*
 * Dagger members injector for BaseEngine. It holds a provider for the profile manager, and
 * injectMembers takes one instance from it and writes it into the engine's public mProfileManager
 * field. The static injectMProfileManager is also called by subclass injectors, so they set the
 * base field the same way.
 */
package com.pelvolio.opensdk;

import com.pelvolio.opensdk.account.profile.AbstractProfileManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseEngine_MembersInjector<O extends Options, M extends AbstractProfileManager>
        implements MembersInjector<BaseEngine<O, M>> {
    private final Provider<M> mProfileManagerProvider;

    public BaseEngine_MembersInjector(Provider<M> mProfileManagerProvider) {
        this.mProfileManagerProvider = mProfileManagerProvider;
    }

    public static <O extends Options, M extends AbstractProfileManager> MembersInjector<BaseEngine<O, M>>
    create(Provider<M> mProfileManagerProvider) {
        return new BaseEngine_MembersInjector<O, M>(mProfileManagerProvider);
    }

    @Override
    public void injectMembers(BaseEngine<O, M> instance) {
        // Provider.get() is called on each injection, so whether engines share one manager depends
        // on the provider's scope.
        injectMProfileManager(instance, mProfileManagerProvider.get());
    }

    public static <O extends Options, M extends AbstractProfileManager> void injectMProfileManager(
            BaseEngine<O, M> instance, M mProfileManager) {
        instance.mProfileManager = mProfileManager;
    }
}
