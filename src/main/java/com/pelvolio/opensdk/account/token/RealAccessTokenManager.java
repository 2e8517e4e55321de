/*
 * Routes token operations to a map of TokenCache objects keyed by tag, so callers use one object
 * instead of each cache. The bulk methods walk every entry, and the tag methods look up a single
 * cache. setCurrentAccessToken lets each cache decide through accept whether a token belongs to
 * it, so several caches may store the same token. The cache under TOKEN_KAOLA also holds the Kaola
 * observers.
 */
package com.pelvolio.opensdk.account.token;

import com.pelvolio.opensdk.di.component.ComponentKit;
import com.pelvolio.opensdk.di.qualifier.AccessTokenQualifier;
import com.pelvolio.opensdk.di.scope.AppScope;

import java.util.Map;

import javax.inject.Inject;

/**
 * 无锁的Token缓存管理类。
 * 该类不是线程安全的类。
 *
 */
@AppScope
public class RealAccessTokenManager {

    /**
     * Map key of the cache that getKaolaAccessToken reads and that registerObserver and
     * unregisterObserver cast to KaolaAccessTokenCache.
     */
    public static final String TOKEN_KAOLA = "token_kaola";

    @AccessTokenQualifier
    @Inject
    Map<String, TokenCache> mTokenCaches;

    @Inject
    public RealAccessTokenManager() {
        // When built through the factory, mTokenCaches is assigned from the factory's provider
        // after this returns, and that map is the one used afterwards.
        ComponentKit.getInstance().inject(this);
    }

    public void loadCurrentAccessToken() {
        // A null or empty map turns this and the other bulk methods into no-ops.
        if (mTokenCaches == null || mTokenCaches.isEmpty()) {
            return;
        }

        for (Map.Entry<String, TokenCache> entry : mTokenCaches.entrySet()) {
            TokenCache tokenCache = entry.getValue();
            if (tokenCache != null) {
                // Copies each cache's stored token into its memory copy; the returned tokens are
                // discarded here.
                tokenCache.load();
            }
        }
    }

    public void logout(String cacheTokenTag) {
        TokenCache tokenCache = mTokenCaches.get(cacheTokenTag);
        if (tokenCache != null) {
            tokenCache.logout();
        }
    }

    public void logoutAll() {
        if (mTokenCaches == null || mTokenCaches.isEmpty()) {
            return;
        }

        for (Map.Entry<String, TokenCache> entry : mTokenCaches.entrySet()) {
            TokenCache tokenCache = entry.getValue();
            if (tokenCache != null) {
                tokenCache.logout();
            }
        }
    }

    public void clearAll() {
        if (mTokenCaches == null || mTokenCaches.isEmpty()) {
            return;
        }

        for (Map.Entry<String, TokenCache> entry : mTokenCaches.entrySet()) {
            TokenCache tokenCache = entry.getValue();
            if (tokenCache != null) {
                tokenCache.clear();
            }
        }
    }

    public void clear(String cacheTokenTag) {
        TokenCache tokenCache = mTokenCaches.get(cacheTokenTag);
        if (tokenCache != null) {
            tokenCache.clear();
        }
    }

    public void setCurrentAccessToken(AccessToken accessToken) {
        if (mTokenCaches == null || mTokenCaches.isEmpty()) {
            return;
        }

        for (Map.Entry<String, TokenCache> entry : mTokenCaches.entrySet()) {
            TokenCache tokenCache = entry.getValue();
            // Each cache is asked in turn. For example, a QQMusicAccessToken is saved only by
            // caches whose accept returns true for it, such as QQMusicAccessTokenCache. A null
            // token fails that cache's instanceof check, so it never reaches save there and never
            // triggers its logout.
            boolean isAccept = tokenCache.accept(accessToken);
            if (isAccept) {
                tokenCache.save(accessToken);
            }
        }
    }

    @SuppressWarnings("unchecked")
    public <T extends AccessToken> T getCurrentAccessToken(String cacheTokenTag) {
        if (mTokenCaches == null) {
            return null;
        }

        TokenCache tokenCache = mTokenCaches.get(cacheTokenTag);
        if (tokenCache != null) {
            return (T) tokenCache.getToken();
        } else {
            return null;
        }
    }

    /**
     * 获取今听Token，如果为null，则返回新建的{@link KaolaAccessToken}
     * @return 今听Token
     */
    public KaolaAccessToken getKaolaAccessToken() {
        KaolaAccessToken accessToken = getCurrentAccessToken(TOKEN_KAOLA);
        // Callers always get a non-null token. The fresh KaolaAccessToken is not saved, so the
        // cache stays empty.
        return accessToken == null ? new KaolaAccessToken() :  accessToken;
    }

    /**
     * 注册Token变更观察者，该接口不是线程安全的
     * @param observer 观察者
     */
    public void registerObserver(TingbanTokenObserver observer) {
        if (observer != null) {
            // Requires the TOKEN_KAOLA entry to be a KaolaAccessTokenCache, because the cast is
            // unchecked before it is used.
            KaolaAccessTokenCache monitor =
                    (KaolaAccessTokenCache) mTokenCaches.get(TOKEN_KAOLA);
            monitor.registerObserver(observer);
        }
    }

    /**
     * 取消注册Token变更观察者，该接口不是线程安全的
     * @param observer 观察者
     */
    public void unregisterObserver(TingbanTokenObserver observer) {
        if (observer != null) {
            KaolaAccessTokenCache monitor =
                    (KaolaAccessTokenCache) mTokenCaches.get(TOKEN_KAOLA);
            monitor.unregisterObserver(observer);
        }
    }
}
