/*
 * Unscoped subcomponent that injects InitRequest and AccessTokenManager; KradioComponent exposes
 * it as its subcomponent.
 */
package com.pelvolio.opensdk.di.component;

import com.pelvolio.opensdk.account.token.AccessTokenManager;
import com.pelvolio.opensdk.api.init.InitRequest;

import dagger.Subcomponent;

@Subcomponent
public interface SessionComponent extends BaseSubcomponent {

    void inject(InitRequest initRequest);

    void inject(AccessTokenManager tokenManager);
}
