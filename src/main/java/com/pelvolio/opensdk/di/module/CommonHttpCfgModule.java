/*
 * Dagger module that wires the SDK's shared HTTP setup: it chooses a cache directory and binds the
 * URL manager, request interceptor and repository manager to their implementations. It declares
 * multibound sets of interceptors, Gson type adapter factories and error listeners, and turns the
 * listener set into a list. It also exposes the current profile, the access token and a domain map
 * built from the @DomainQualifier entries that CommonParamModule contributes. App-scoped bindings
 * are created once per component, while the unscoped profile and token providers ask their
 * managers again on each injection.
 */
package com.pelvolio.opensdk.di.module;

import android.app.Application;
import android.os.Environment;

import com.google.gson.TypeAdapterFactory;
import com.pelvolio.opensdk.account.profile.KaolaProfile;
import com.pelvolio.opensdk.account.profile.KaolaProfileManager;
import com.pelvolio.opensdk.account.token.KaolaAccessToken;
import com.pelvolio.opensdk.account.token.KaolaAccessTokenCache;
import com.pelvolio.opensdk.account.token.RealAccessTokenManager;
import com.pelvolio.opensdk.account.token.TokenCache;
import com.pelvolio.opensdk.di.qualifier.AccessTokenQualifier;
import com.pelvolio.opensdk.di.qualifier.CacheDir;
import com.pelvolio.opensdk.di.qualifier.DomainMapQualifier;
import com.pelvolio.opensdk.di.qualifier.DomainQualifier;
import com.pelvolio.opensdk.di.qualifier.HandlerInterceptor;
import com.pelvolio.opensdk.di.qualifier.HttpInterceptor;
import com.pelvolio.opensdk.di.qualifier.ProfileQualifier;
import com.pelvolio.opensdk.di.scope.AppScope;
import com.pelvolio.opensdk.http.cache.Cache;
import com.pelvolio.opensdk.http.core.HttpBeforeHandler;
import com.pelvolio.opensdk.http.core.HttpHandler;
import com.pelvolio.opensdk.http.core.IRepositoryManager;
import com.pelvolio.opensdk.http.core.RepositoryManager;
import com.pelvolio.opensdk.http.core.RequestInterceptor;
import com.pelvolio.opensdk.http.error.ResponseErrorListener;
import com.pelvolio.opensdk.http.urlmanager.UrlManager;
import com.pelvolio.opensdk.http.urlmanager.ServerSetting;
import com.pelvolio.opensdk.http.urlmanager.UrlManagerImpl;
import com.pelvolio.opensdk.log.LogLevel;
import com.pelvolio.opensdk.log.Logging;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.Multibinds;
import dagger.multibindings.StringKey;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;

@dagger.Module
public abstract class CommonHttpCfgModule {

    /**
     * Uses the external cache directory when external storage reports mounted and the internal
     * cache directory otherwise; because the binding is app-scoped, the choice is made once.
     */
    @CacheDir
    @AppScope
    @Provides
    static File provideCacheFile(Application application) {
        File cacheDir;
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)
        ) {
            /*若存在SD卡则将缓存文件保存到SD卡*/
            cacheDir = application.getExternalCacheDir();
            // getExternalCacheDir can return null even while storage reports mounted, so a
            // directory named after the package is created under a fixed path instead.
            if (cacheDir == null) {
                cacheDir = new File("/mnt/sdcard/" + application.getPackageName());
                if (!cacheDir.exists()) {
                    cacheDir.mkdirs();
                }
            }
        } else {
            /*若不存在SD卡则将缓存文件保存到应用的目录下*/
            cacheDir = application.getCacheDir();
        }
        return cacheDir;
    }

    /**
     * UrlManagerImpl serves as the UrlManager here and also as an entry of the HttpBeforeHandler
     * set below.
     */
    @Binds
    abstract UrlManager bindUrlManagerImpl(@AppScope UrlManagerImpl urlManagerImpl);

    @AppScope
    @Binds
    abstract Interceptor bindInterceptor(RequestInterceptor interceptor);

    /**
     * Reads the level when it is first requested; the app scope then caches that value for the
     * component's lifetime.
     */
    @AppScope
    @Provides
    static LogLevel.RequestLevel providePrintHttpLogLevel() {
        return Logging.getRequestLevel();
    }

    /**
     * Contributes one entry to the ResponseErrorListener set, so the set has at least this
     * listener.
     */
    @Provides
    @IntoSet
    static ResponseErrorListener provideErrorListenerList() {
        return (e) -> {
            // 目前没有实现
        };
    }

    /**
     * 将 {@code Set<ResponseErrorListener>} 转换成 {@code List<ResponseErrorListener>}
     */
    @AppScope
    @Provides
    static List<ResponseErrorListener> provideResponseErrorListeners(Set<ResponseErrorListener> listenerSet) {
        // Copying gives consumers an indexable list whose order is whatever order the set iterates
        // in.
        return new ArrayList<>(listenerSet);
    }

    @Multibinds
    abstract Set<TypeAdapterFactory> provideTypeAdapterFactory();

    @Multibinds
    @HttpInterceptor
    abstract Set<Interceptor> bindHttpInterceptor();

    @HandlerInterceptor
    @Binds
    abstract Interceptor bindHttpHandlerInterceptor(HttpHandler httpHandler);

    /**
     * Adds UrlManagerImpl to the set of HttpBeforeHandler entries.
     */
    @Binds
    @IntoSet
    abstract HttpBeforeHandler bindUrlManager(@AppScope UrlManagerImpl urlManagerImpl);

    @AppScope
    @Binds
    abstract IRepositoryManager bindRepositoryManager(RepositoryManager repositoryManager);

    @Provides
    @AppScope
    static Cache.Factory provideCacheFactory(Application application) {
        // Each build() call returns a new Cache whose get returns null, whose put stores nothing
        // and whose size is 0.
        return new Cache.Factory() {
            @Override
            public Cache build() {
                // 只实现必要方法，返回空实现
                return new Cache() {
                    @Override
                    public Object get(Object key) {
                        return null;
                    }

                    @Override
                    public Object put(Object key, Object value) {
                        return null;
                    }

                    @Override
                    public boolean containsKey(Object key) {
                        return false;
                    }

                    @Override
                    public void clear() {

                    }

                    @Override
                    public boolean isEmpty() {
                        return true;
                    }

                    @Override
                    public long size() {
                        return 0;
                    }
                };
            }
        };
    }

    /**
     * Unscoped, so each injection asks the manager for its current profile instead of reusing an
     * earlier one.
     */
    @ProfileQualifier
    @Provides
    static KaolaProfile provideProfile(@AppScope KaolaProfileManager profileManager) {
        return profileManager.getProfile();
    }

    /**
     * Unscoped for the same reason, so each injection reads the manager's current token.
     */
    @AccessTokenQualifier
    @Provides
    static KaolaAccessToken provideKaolaAccessToken(@AppScope RealAccessTokenManager tokenManager) {
        return tokenManager.getKaolaAccessToken();
    }

    /**
     * Registers the token cache in a string-keyed map under "token_kaola".
     */
    @AccessTokenQualifier
    @Binds
    @IntoMap
    @StringKey("token_kaola")
    abstract TokenCache provideKaolaAccessTokenCache(KaolaAccessTokenCache tokenCache);

    @DomainMapQualifier
    @Provides
    static Map<String, String> provideDomains(@DomainQualifier Map<String, String> domainMap) {
        HashMap<String, String> domains = new HashMap<>(domainMap);
        // When no server setting exists, MINUS_FEED_BACK and ReportSDK are added only if the
        // source map already has them.
        if (ServerSetting.isSet()) {
            // The server setting comes before the first-wins putDomain calls of these keys.
            domains.put("MINUS_FEED_BACK", ServerSetting.host("/MINUS_FEED_BACK", null));
            domains.put("ReportSDK", ServerSetting.host("/ReportSDK", null));
        }
        return domains;
    }

    @AppScope
    @Provides
    static HttpUrl provideApiUrl() {
        // HttpUrl.parse returns null for malformed input, so this string must stay a valid http or
        // https URL.
        return HttpUrl.parse("https://host-one.example");
    }


}
