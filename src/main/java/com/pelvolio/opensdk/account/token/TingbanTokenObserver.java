/*
 * Fixes the observer's token type to KaolaAccessToken, the type used by RealAccessTokenManager's
 * registration methods.
 */
package com.pelvolio.opensdk.account.token;

public interface TingbanTokenObserver extends AccessTokenObserver<KaolaAccessToken> {
}
