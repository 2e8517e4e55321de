/*
 * Builds a request parameter map from the module, a profile and an access token. get goes through
 * provideInstance, which fetches the profile and then the token from their providers and passes
 * both, with the module, to the proxy method that calls provideKaolaParams and rejects a null map.
 * Each get repeats both provider lookups, so if the token provider returns a new token, the next
 * call passes it on.
 */
package com.pelvolio.opensdk.di.module;

import com.pelvolio.opensdk.account.profile.KaolaProfile;
import com.pelvolio.opensdk.account.token.KaolaAccessToken;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Map;

import javax.inject.Provider;

public final class CommonParamModule_ProvideKaolaParamsFactory implements Factory<Map<String, String>> {
    private final CommonParamModule module;
    private final Provider<KaolaProfile> profileProvider;
    /**
     * Read on every get, after the profile provider.
     */
    private final Provider<KaolaAccessToken> accessTokenProvider;

    public CommonParamModule_ProvideKaolaParamsFactory(CommonParamModule module, Provider<KaolaProfile> profileProvider,
                                                       Provider<KaolaAccessToken> accessTokenProvider) {
        this.module = module;
        this.profileProvider = profileProvider;
        this.accessTokenProvider = accessTokenProvider;
    }

    @Override
    public Map<String, String> get() {
        return provideInstance(module, profileProvider, accessTokenProvider);
    }

    public static Map<String, String> provideInstance(CommonParamModule module, Provider<KaolaProfile> profileProvider,
                                                      Provider<KaolaAccessToken> accessTokenProvider) {
        // The profile is obtained before the token because Java evaluates arguments left to right;
        // if either provider throws, no map is built.
        Map<String, String> p = proxyProvideKaolaParams(module, profileProvider.get(), accessTokenProvider.get());
        return p;
    }

    public static CommonParamModule_ProvideKaolaParamsFactory create(CommonParamModule module, Provider<KaolaProfile> profileProvider,
                                                                     Provider<KaolaAccessToken> accessTokenProvider) {
        return new CommonParamModule_ProvideKaolaParamsFactory(module, profileProvider, accessTokenProvider);
    }

    public static Map<String, String> proxyProvideKaolaParams(CommonParamModule instance, KaolaProfile profile, KaolaAccessToken accessToken) {
        // A null map from the module ends in a NullPointerException with this message instead of
        // being returned.
        return Preconditions.checkNotNull(instance.provideKaolaParams(profile, accessToken), "Cannot return null from a non-@Nullable @Provides method");
    }
}
