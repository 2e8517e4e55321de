/*
 * Builds the advertising SDK's object graph with Dagger. The Builder collects an Application and
 * AdvertOptions, and initialize() links one Provider per dependency without creating any object,
 * so instances appear only on their first get(). Providers wrapped in DoubleCheck keep one
 * instance for the component's lifetime, while plain factories build a fresh value on every get().
 * Two DelegateFactory placeholders close the cycles between the URL manager, the profile managers
 * and the request parameters, and they must be filled before any get(). The inject methods,
 * including those on the per-call subcomponent classes, set fields on caller-owned objects from
 * these shared providers.
 */
package com.pelvolio.ad.di.component;

import android.app.Application;

import com.google.gson.Gson;
import com.pelvolio.ad.AdvertOptions;
import com.pelvolio.ad.AdvertisingEngine;
import com.pelvolio.ad.AdvertisingInternalEngine_MembersInjector;
import com.pelvolio.ad.api.internal.AdInternalRequest;
import com.pelvolio.ad.api.internal.AdInternalRequest_Factory;
import com.pelvolio.ad.api.internal.AdInternalRequest_MembersInjector;
import com.pelvolio.ad.api.internal.AdReportRequest;
import com.pelvolio.ad.api.internal.AdReportRequest_Factory;
import com.pelvolio.ad.api.internal.AdReportRequest_MembersInjector;
import com.pelvolio.ad.db.manager.AdvertDBManager;
import com.pelvolio.ad.db.manager.AdvertDBManager_Factory;
import com.pelvolio.ad.di.module.AdCommonParamModule;
import com.pelvolio.ad.di.module.AdCommonParamModule_IsUseHttpsFactory;
import com.pelvolio.ad.di.module.AdCommonParamModule_ProvideActiveParamFactory;
import com.pelvolio.ad.di.module.AdCommonParamModule_ProvideBasicCommonParamFactory;
import com.pelvolio.ad.di.module.AdCommonParamModule_ProvideCommonParamFactory;
import com.pelvolio.ad.di.module.AdCommonParamModule_ProvideEngineHostFactory;
import com.pelvolio.ad.di.module.AdCommonParamModule_ProvideEngineParamsFactory;
import com.pelvolio.ad.di.module.AdCommonParamModule_ProvideParamsFactory;
import com.pelvolio.ad.di.module.AdCommonParamModule_ProvideReportHostFactory;
import com.pelvolio.ad.di.module.AdCommonParamModule_ProvideSocketHostFactory;
import com.pelvolio.ad.di.module.AdvertConfigModule_ProvideAdvertOptionsFactory;
import com.pelvolio.ad.di.module.AdvertConfigModule_ProvideAdvertisingProfileFactory;
import com.pelvolio.ad.di.module.EmptyModule_ProvideEmptyTokenRefreshFactory;
import com.pelvolio.ad.expose.Adapter;
import com.pelvolio.ad.expose.AdvertRepository;
import com.pelvolio.ad.expose.AdvertRepository_Factory;
import com.pelvolio.ad.expose.AdvertisingImagerAdapter;
import com.pelvolio.ad.expose.AdvertisingImagerAdapter_Factory;
import com.pelvolio.ad.expose.AdvertisingManager;
import com.pelvolio.ad.expose.AdvertisingManager_MembersInjector;
import com.pelvolio.ad.expose.AdvertisingPlayerAdapter;
import com.pelvolio.ad.expose.AdvertisingPlayerAdapter_Factory;
import com.pelvolio.ad.expose.CompositeAdapter;
import com.pelvolio.ad.expose.CompositeAdapter_Factory;
import com.pelvolio.ad.expose.CompositeExecutor_Factory;
import com.pelvolio.ad.profile.AdProfileManager;
import com.pelvolio.ad.profile.AdProfileManager_Factory;
import com.pelvolio.ad.profile.AdvertisingProfile_Factory;
import com.pelvolio.ad.timer.AlarmTimer;
import com.pelvolio.ad.timer.AlarmTimer_Factory;
import com.pelvolio.ad.timer.TimedAdvertManager;
import com.pelvolio.ad.timer.TimedAdvertManager_MembersInjector;
import com.pelvolio.opensdk.BaseEngine_MembersInjector;
import com.pelvolio.opensdk.Options;
import com.pelvolio.opensdk.account.profile.KaolaProfileManager;
import com.pelvolio.opensdk.account.profile.KaolaProfileManager_Factory;
import com.pelvolio.opensdk.account.profile.KaolaProfile_Factory;
import com.pelvolio.opensdk.account.token.KaolaAccessToken;
import com.pelvolio.opensdk.account.token.KaolaAccessTokenCache;
import com.pelvolio.opensdk.account.token.KaolaAccessTokenCache_Factory;
import com.pelvolio.opensdk.account.token.KaolaAccessTokenCache_MembersInjector;
import com.pelvolio.opensdk.account.token.KaolaAccessToken_Factory;
import com.pelvolio.opensdk.account.token.RealAccessTokenManager;
import com.pelvolio.opensdk.account.token.RealAccessTokenManager_Factory;
import com.pelvolio.opensdk.account.token.RealAccessTokenManager_MembersInjector;
import com.pelvolio.opensdk.account.token.TokenCache;
import com.pelvolio.opensdk.api.AbstractRequest_MembersInjector;
import com.pelvolio.opensdk.api.BaseRequest;
import com.pelvolio.opensdk.api.BaseRequest_MembersInjector;
import com.pelvolio.opensdk.di.component.RequestComponent;
import com.pelvolio.opensdk.di.module.CommonHttpCfgModule_ProvideApiUrlFactory;
import com.pelvolio.opensdk.di.module.CommonHttpCfgModule_ProvideCacheFactoryFactory;
import com.pelvolio.opensdk.di.module.CommonHttpCfgModule_ProvideDomainsFactory;
import com.pelvolio.opensdk.di.module.CommonHttpCfgModule_ProvideErrorListenerListFactory;
import com.pelvolio.opensdk.di.module.CommonHttpCfgModule_ProvideKaolaAccessTokenFactory;
import com.pelvolio.opensdk.di.module.CommonHttpCfgModule_ProvidePrintHttpLogLevelFactory;
import com.pelvolio.opensdk.di.module.CommonHttpCfgModule_ProvideProfileFactory;
import com.pelvolio.opensdk.di.module.CommonHttpCfgModule_ProvideResponseErrorListenersFactory;
import com.pelvolio.opensdk.di.module.HttpClientModule;
import com.pelvolio.opensdk.di.module.HttpClientModule_ProvideGsonFactory;
import com.pelvolio.opensdk.di.module.HttpClientModule_ProvideOkHttpClientBuilderFactory;
import com.pelvolio.opensdk.di.module.HttpClientModule_ProvideOkHttpClientFactory;
import com.pelvolio.opensdk.di.module.HttpClientModule_ProvideRetrofitFactory;
import com.pelvolio.opensdk.http.cache.Cache;
import com.pelvolio.opensdk.http.core.FormatPrinter_Factory;
import com.pelvolio.opensdk.http.core.HttpBeforeHandler;
import com.pelvolio.opensdk.http.core.HttpHandler;
import com.pelvolio.opensdk.http.core.HttpHandler_Factory;
import com.pelvolio.opensdk.http.core.ObservableRetryFunction_Factory;
import com.pelvolio.opensdk.http.core.RepositoryManager;
import com.pelvolio.opensdk.http.core.RepositoryManager_Factory;
import com.pelvolio.opensdk.http.core.RequestInterceptor;
import com.pelvolio.opensdk.http.core.RequestInterceptor_Factory;
import com.pelvolio.opensdk.http.core.SingleRetryFunction_Factory;
import com.pelvolio.opensdk.http.error.ResponseErrorListener;
import com.pelvolio.opensdk.http.socket.SocketConnection_Factory;
import com.pelvolio.opensdk.http.socket.SocketEngine_Factory;
import com.pelvolio.opensdk.http.socket.SocketManager;
import com.pelvolio.opensdk.http.socket.SocketManager_MembersInjector;
import com.pelvolio.opensdk.http.socket.Socket_Factory;
import com.pelvolio.opensdk.http.socket.parser.Parser_Encoder_Factory;
import com.pelvolio.opensdk.http.urlmanager.UrlManagerImpl;
import com.pelvolio.opensdk.http.urlmanager.UrlManagerImpl_Factory;
import com.pelvolio.opensdk.log.LogLevel;

import dagger.internal.DelegateFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.MapBuilder;
import dagger.internal.MapFactory;
import dagger.internal.MapProviderFactory;
import dagger.internal.Preconditions;
import dagger.internal.SetFactory;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.inject.Provider;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * One instance per build() call; every memoized provider below is shared by this component and by
 * each subcomponent it hands out.
 */
public final class DaggerAdvertisingComponent implements AdvertisingComponent {

    /**
     * Memoized Gson shared by Retrofit, the token caches, every request type and the socket
     * manager.
     */
    private Provider<Gson> provideGsonProvider;

    /**
     * Raw Application from the Builder, returned unchanged by application() and used directly when
     * a token cache is built by hand.
     */
    private Application application;

    /**
     * Raw options from the Builder; options() and getUseHttps() read this field rather than going
     * through a provider.
     */
    private AdvertOptions options;

    /**
     * Wraps the options instance so factories can depend on it; each get() returns that same
     * object.
     */
    private Provider<AdvertOptions> optionsProvider;

    private Provider<Application> applicationProvider;
    private AdvertConfigModule_ProvideAdvertOptionsFactory provideAdvertOptionsProvider;
    private AdCommonParamModule_IsUseHttpsFactory isUseHttpsProvider;

    private AdCommonParamModule_ProvideSocketHostFactory provideSocketHostProvider;

    private AdCommonParamModule_ProvideEngineHostFactory provideEngineHostProvider;

    private AdCommonParamModule_ProvideReportHostFactory provideReportHostProvider;

    /**
     * Maps domain keys to host strings; each get() builds a new map and recomputes both hosts,
     * because the host factories are not memoized.
     */
    private Provider<Map<String, String>> domainQualifierMapOfStringAndStringProvider;

    private CommonHttpCfgModule_ProvideDomainsFactory provideDomainsProvider;

    /**
     * Starts as a DelegateFactory so the advertising profile can be wired before the profile
     * manager exists; initialize() later replaces it with the memoized provider.
     */
    private Provider<AdProfileManager> adProfileManagerProvider;

    private AdvertConfigModule_ProvideAdvertisingProfileFactory provideAdvertisingProfileProvider;

    /**
     * Starts as a placeholder like adProfileManagerProvider, because the profile managers need the
     * URL manager and the URL manager needs params built from the profiles.
     */
    private Provider<UrlManagerImpl> urlManagerImplProvider;
    private Provider<KaolaProfileManager> kaolaProfileManagerProvider;

    private CommonHttpCfgModule_ProvideProfileFactory provideProfileProvider;

    private KaolaAccessTokenCache_Factory kaolaAccessTokenCacheProvider;

    /**
     * Keyed token caches used to build the memoized RealAccessTokenManager; only the key
     * token_kaola is registered.
     */
    private Provider<Map<String, TokenCache>>
            accessTokenQualifierMapOfStringAndTokenCacheProvider;

    private Provider<RealAccessTokenManager> realAccessTokenManagerProvider;

    private CommonHttpCfgModule_ProvideKaolaAccessTokenFactory provideKaolaAccessTokenProvider;

    private Provider<Map<String, String>> provideParamsProvider;

    private AdCommonParamModule_ProvideEngineParamsFactory provideEngineParamsProvider;

    /**
     * Holds params as a provider rather than a value under the advertising key, so each lookup
     * recomputes the engine params from the memoized base params.
     */
    private Provider<Map<String, Provider<Map<String, String>>>>
            paramQualifierMapOfStringAndProviderOfMapOfStringAndStringProvider;

    private Provider<Cache.Factory> provideCacheFactoryProvider;

    private Provider<LogLevel.RequestLevel> providePrintHttpLogLevelProvider;

    private Provider<RequestInterceptor> requestInterceptorProvider;

    /**
     * One-element set holding the URL manager, handed to HttpHandler.
     */
    private Provider<Set<HttpBeforeHandler>> setOfHttpBeforeHandlerProvider;

    private ObservableRetryFunction_Factory observableRetryFunctionProvider;

    private SingleRetryFunction_Factory singleRetryFunctionProvider;

    private Provider<HttpHandler> httpHandlerProvider;

    private Provider<OkHttpClient.Builder> provideOkHttpClientBuilderProvider;

    private Provider<OkHttpClient> provideOkHttpClientProvider;

    private Provider<HttpUrl> provideApiUrlProvider;

    private Provider<Retrofit> provideRetrofitProvider;

    private Provider<Set<ResponseErrorListener>> setOfResponseErrorListenerProvider;

    /**
     * List form of the one-element listener set, given to RepositoryManager.
     */
    private Provider<List<ResponseErrorListener>> provideResponseErrorListenersProvider;

    private Provider<RepositoryManager> repositoryManagerProvider;

    private AdCommonParamModule_ProvideActiveParamFactory provideActiveParamProvider;

    private AdCommonParamModule_ProvideBasicCommonParamFactory provideBasicCommonParamProvider;

    private AdCommonParamModule_ProvideCommonParamFactory provideCommonParamProvider;

    private Provider<AdReportRequest> adReportRequestProvider;

    private Provider<AdvertisingImagerAdapter> advertisingImagerAdapterProvider;

    private Provider<AdvertisingPlayerAdapter> advertisingPlayerAdapterProvider;

    /**
     * Raw-typed provider of the composite executor, built from the imager and player adapters and
     * read only by compositeAdapterProvider.
     */
    private Provider compositeExecutorProvider;

    private Provider<CompositeAdapter> compositeAdapterProvider;

    private Provider<AdInternalRequest> adInternalRequestProvider;

    private Provider<AdvertDBManager> advertDBManagerProvider;

    private Provider<AdvertRepository> advertRepositoryProvider;

    private Provider<AlarmTimer> alarmTimerProvider;

    /**
     * Private so components come only from the Builder, which has already checked that application
     * and options are non-null.
     */
    private DaggerAdvertisingComponent(Builder builder) {
        initialize(builder);
    }

    /**
     * Callers set application and options on the returned builder, then call build().
     */
    public static AdvertisingComponent.Builder builder() {
        return new Builder();
    }

    /**
     * Builds a new token cache on every call, outside the memoized providers: it is constructed
     * from the application, then given a fresh KaolaAccessToken and a lazy Gson.
     */
    private KaolaAccessTokenCache getKaolaAccessTokenCache() {
        return injectKaolaAccessTokenCache(
                KaolaAccessTokenCache_Factory.newKaolaAccessTokenCache(
                        application));
    }

    /**
     * Immutable one-entry map used when a RealAccessTokenManager is injected by hand; each call
     * creates a new cache, so two injections never share one.
     */
    private Map<String, TokenCache> getAccessTokenQualifierMapOfStringAndTokenCache() {
        return Collections.<String, TokenCache>singletonMap(
                "token_kaola", getKaolaAccessTokenCache());
    }

    /**
     * Wraps the shared engine-params provider under the advertising key in a new immutable map on
     * each call, for AdInternalRequest's field injection.
     */
    private Map<String, Provider<Map<String, String>>>
    getParamQualifierMapOfStringAndProviderOfMapOfStringAndString() {
        return Collections.<String, Provider<Map<String, String>>>singletonMap(
                "advertising", provideEngineParamsProvider);
    }

    /**
     * Asks the module whether HTTPS is on, given the options; it reads adCommonParamModule, which
     * initialize() assigns only near its end, and its callers run after construction.
     */
    private boolean getUseHttps() {
        return AdCommonParamModule_IsUseHttpsFactory.proxyIsUseHttps(
                adCommonParamModule, options());
    }

    /**
     * Computes the socket host for AdInternalRequest's field injection, calling the same module
     * method as provideSocketHostProvider but directly, each time.
     */
    private String getAdvertHostQualifierString() {
        return AdCommonParamModule_ProvideSocketHostFactory.proxyProvideSocketHost(
                adCommonParamModule, getUseHttps());
    }

    /**
     * Kept only for getUseHttps(); the factories in initialize() take the module straight from the
     * Builder.
     */
    private AdCommonParamModule adCommonParamModule;

    /**
     * Links providers in dependency order; each create() only stores its inputs, so passing a
     * field before its assignment would capture null, and no object is instantiated here.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final Builder builder) {
        this.application = builder.application;
        // DoubleCheck.provider memoizes, so the first get() calls the module and later calls
        // return the same Gson; an empty set is passed as the module's set input.
        this.provideGsonProvider =
                DoubleCheck.provider(HttpClientModule_ProvideGsonFactory.create(
                        builder.httpClientModule, SetFactory.empty()
                ));
        this.options = builder.options;
        // InstanceFactory wraps the two objects that already exist; they are the roots of the
        // graph.
        this.applicationProvider = InstanceFactory.create(builder.application);
        this.optionsProvider = InstanceFactory.create(builder.options);
        // Not memoized, so the options pass through the module method on each get().
        this.provideAdvertOptionsProvider =
                AdvertConfigModule_ProvideAdvertOptionsFactory.create(optionsProvider);
        // The chain runs from the options to isUseHttps to each host; none of these factories is
        // memoized, so hosts are recomputed on every get().
        this.isUseHttpsProvider =
                AdCommonParamModule_IsUseHttpsFactory.create(
                        builder.adCommonParamModule, provideAdvertOptionsProvider);
        this.provideEngineHostProvider =
                AdCommonParamModule_ProvideEngineHostFactory.create(
                        builder.adCommonParamModule, isUseHttpsProvider);
        this.provideReportHostProvider =
                AdCommonParamModule_ProvideReportHostFactory.create(
                        builder.adCommonParamModule, isUseHttpsProvider);
        // Keys advertising and advertising-report select the engine and report hosts; each map
        // get() calls both host providers.
        this.domainQualifierMapOfStringAndStringProvider =
                MapFactory.<String, String>builder(2)
                        .put("advertising", provideEngineHostProvider)
                        .put("advertising-report", provideReportHostProvider)
                        .build();
        // Domains for the URL manager, derived from the keyed host map.
        this.provideDomainsProvider =
                CommonHttpCfgModule_ProvideDomainsFactory.create(
                        domainQualifierMapOfStringAndStringProvider);
        // Delegates break the dependency cycles; the real providers are set once created below.
        this.adProfileManagerProvider = new DelegateFactory<>();
        // Receives the placeholder rather than the real manager; its get() works only after the
        // placeholder is filled further down.
        this.provideAdvertisingProfileProvider =
                AdvertConfigModule_ProvideAdvertisingProfileFactory.create(adProfileManagerProvider);
        this.urlManagerImplProvider = new DelegateFactory<>();
        // Memoized profile manager that reaches the URL manager through the placeholder, so it
        // sees the real instance once the placeholder is filled.
        this.kaolaProfileManagerProvider =
                DoubleCheck.provider(
                        KaolaProfileManager_Factory.create(
                                applicationProvider,
                                (Provider) urlManagerImplProvider,
                                KaolaProfile_Factory.create(),
                                provideAdvertOptionsProvider
                        ));
        // Kaola profile is read through its memoized manager.
        this.provideProfileProvider =
                CommonHttpCfgModule_ProvideProfileFactory.create(kaolaProfileManagerProvider);
        // Not memoized: each get() constructs a new cache from the application, a new token and
        // the shared Gson.
        this.kaolaAccessTokenCacheProvider =
                KaolaAccessTokenCache_Factory.create(
                        applicationProvider, KaolaAccessToken_Factory.create(), provideGsonProvider);
        // In Java generics a Provider<KaolaAccessTokenCache> is not a Provider<TokenCache>, so the
        // cache factory is cast to a raw Provider to be registered.
        this.accessTokenQualifierMapOfStringAndTokenCacheProvider =
                MapFactory.<String, TokenCache>builder(1)
                        .put("token_kaola", (Provider) kaolaAccessTokenCacheProvider)
                        .build();
        // One token manager per component, created from the cache map on its first get().
        this.realAccessTokenManagerProvider =
                DoubleCheck.provider(
                        RealAccessTokenManager_Factory.create(
                                accessTokenQualifierMapOfStringAndTokenCacheProvider
                        ));
        // The access token is read through the memoized token manager.
        this.provideKaolaAccessTokenProvider =
                CommonHttpCfgModule_ProvideKaolaAccessTokenFactory
                        .create(realAccessTokenManagerProvider);
        // Base params are memoized: computed on first get() from both profiles and the access
        // token, then reused by the engine params.
        this.provideParamsProvider =
                DoubleCheck.provider(
                        AdCommonParamModule_ProvideParamsFactory.create(
                                builder.adCommonParamModule,
                                provideAdvertisingProfileProvider,
                                provideProfileProvider,
                                provideKaolaAccessTokenProvider
                        ));
        // Not memoized; the module derives engine params from the memoized base params on each
        // get().
        this.provideEngineParamsProvider =
                AdCommonParamModule_ProvideEngineParamsFactory.create(
                        builder.adCommonParamModule, this.provideParamsProvider);
        // MapProviderFactory yields a map of providers rather than values, so consumers pull
        // params only when they need them.
        this.paramQualifierMapOfStringAndProviderOfMapOfStringAndStringProvider =
                MapProviderFactory.<String, Map<String, String>>builder(1)
                        .put("advertising", provideEngineParamsProvider)
                        .build();
        // Keeps a typed handle on the placeholder before the field is overwritten with the real
        // provider.
        DelegateFactory<UrlManagerImpl> urlManagerImplDelegate = (DelegateFactory) this.urlManagerImplProvider;
        // The real URL manager needs domains, params, the token manager and options; its params
        // path reaches back to the placeholder, which closes the cycle.
        this.urlManagerImplProvider =
                DoubleCheck.provider(
                        UrlManagerImpl_Factory.create(
                                provideDomainsProvider,
                                paramQualifierMapOfStringAndProviderOfMapOfStringAndStringProvider,
                                realAccessTokenManagerProvider,
                                provideAdvertOptionsProvider));
        // Fills the placeholder; before this, a get() on it throws IllegalStateException, and no
        // get() runs during initialize().
        urlManagerImplDelegate.setDelegatedProvider(this.urlManagerImplProvider);
        DelegateFactory<AdProfileManager> adProfileManagerDelegate = (DelegateFactory) this.adProfileManagerProvider;
        // The profile manager takes the raw options provider rather than
        // provideAdvertOptionsProvider.
        this.adProfileManagerProvider =
                DoubleCheck.provider(
                        AdProfileManager_Factory.create(
                                applicationProvider,
                                (Provider) urlManagerImplProvider,
                                AdvertisingProfile_Factory.create(),
                                optionsProvider
                        ));
        // Fills the second placeholder; the advertising-profile provider wired at the start now
        // resolves to this memoized manager.
        adProfileManagerDelegate.setDelegatedProvider(this.adProfileManagerProvider);
        // Cache factory built from the application, used by RepositoryManager.
        this.provideCacheFactoryProvider =
                DoubleCheck.provider(
                        CommonHttpCfgModule_ProvideCacheFactoryFactory.create(applicationProvider));
        this.providePrintHttpLogLevelProvider =
                DoubleCheck.provider(
                        CommonHttpCfgModule_ProvidePrintHttpLogLevelFactory.create());
        // Logging interceptor that combines a formatter with the memoized log level.
        this.requestInterceptorProvider =
                DoubleCheck.provider(
                        RequestInterceptor_Factory.create(
                                FormatPrinter_Factory.create(),
                                providePrintHttpLogLevelProvider
                        ));
        // builder(1, 0) means one single-element provider and no collection providers; the URL
        // manager is accepted here, so it is an HttpBeforeHandler.
        this.setOfHttpBeforeHandlerProvider =
                SetFactory.<HttpBeforeHandler>builder(1, 0)
                        .addProvider(urlManagerImplProvider)
                        .build();
        this.httpHandlerProvider =
                DoubleCheck.provider(
                        HttpHandler_Factory.create(setOfHttpBeforeHandlerProvider));
        // Client builder built from the interceptor, the HTTP handler, an empty set and the
        // options; it is memoized so the client below is built once from one builder.
        this.provideOkHttpClientBuilderProvider =
                DoubleCheck.provider(
                        HttpClientModule_ProvideOkHttpClientBuilderFactory.create(
                                builder.httpClientModule,
                                (Provider) requestInterceptorProvider,
                                (Provider) httpHandlerProvider,
                                SetFactory.empty(),
                                provideAdvertOptionsProvider
                        ));
        this.provideOkHttpClientProvider =
                DoubleCheck.provider(
                        HttpClientModule_ProvideOkHttpClientFactory.create(
                                builder.httpClientModule, provideOkHttpClientBuilderProvider));
        // The base API URL has no inputs and is computed once.
        this.provideApiUrlProvider =
                DoubleCheck.provider(
                        CommonHttpCfgModule_ProvideApiUrlFactory.create());
        // Retrofit over the shared client, base URL and Gson.
        this.provideRetrofitProvider =
                DoubleCheck.provider(
                        HttpClientModule_ProvideRetrofitFactory.create(
                                builder.httpClientModule,
                                provideOkHttpClientProvider,
                                provideApiUrlProvider,
                                provideGsonProvider
                        ));
        // One listener comes from the module's factory and is converted to a list in the next
        // step.
        this.setOfResponseErrorListenerProvider =
                SetFactory.<ResponseErrorListener>builder(1, 0)
                        .addProvider(CommonHttpCfgModule_ProvideErrorListenerListFactory.create())
                        .build();
        this.provideResponseErrorListenersProvider =
                DoubleCheck.provider(
                        CommonHttpCfgModule_ProvideResponseErrorListenersFactory.create(
                                setOfResponseErrorListenerProvider
                        ));
        // Both retry functions are unscoped and fed by the empty token-refresh factory.
        this.singleRetryFunctionProvider =
                SingleRetryFunction_Factory.create(
                        EmptyModule_ProvideEmptyTokenRefreshFactory.create());
        this.observableRetryFunctionProvider =
                ObservableRetryFunction_Factory.create(
                        EmptyModule_ProvideEmptyTokenRefreshFactory.create());
        // Single repository manager over the cache, Retrofit, error listeners and retry functions;
        // each request type below receives this instance.
        this.repositoryManagerProvider =
                DoubleCheck.provider(
                        RepositoryManager_Factory.create(
                                provideCacheFactoryProvider,
                                provideRetrofitProvider,
                                provideResponseErrorListenersProvider,
                                singleRetryFunctionProvider,
                                observableRetryFunctionProvider
                        ));
        // Active, basic and common params each come from both profiles; active and basic also take
        // the token, while common builds on basic instead.
        this.provideActiveParamProvider =
                AdCommonParamModule_ProvideActiveParamFactory.create(
                        builder.adCommonParamModule,
                        provideAdvertisingProfileProvider,
                        provideProfileProvider,
                        provideKaolaAccessTokenProvider);
        this.provideBasicCommonParamProvider =
                AdCommonParamModule_ProvideBasicCommonParamFactory.create(
                        builder.adCommonParamModule,
                        provideAdvertisingProfileProvider,
                        provideProfileProvider,
                        provideKaolaAccessTokenProvider);
        this.provideCommonParamProvider =
                AdCommonParamModule_ProvideCommonParamFactory.create(
                        builder.adCommonParamModule,
                        provideAdvertisingProfileProvider,
                        provideProfileProvider,
                        provideBasicCommonParamProvider);
        // Memoized report request built through its constructor; the subcomponent can also inject
        // an existing AdReportRequest from the same sources.
        this.adReportRequestProvider =
                DoubleCheck.provider(
                        AdReportRequest_Factory.create(
                                (Provider) repositoryManagerProvider,
                                provideProfileProvider,
                                provideGsonProvider,
                                provideActiveParamProvider,
                                provideAdvertisingProfileProvider,
                                provideCommonParamProvider,
                                provideBasicCommonParamProvider
                        ));
        // Assigned late because only getUseHttps() reads this field; the providers above captured
        // builder.adCommonParamModule directly.
        this.adCommonParamModule = builder.adCommonParamModule;
        // The adapters are memoized, so the adapter map and the composite executor share the same
        // imager and player.
        this.advertisingImagerAdapterProvider =
                DoubleCheck.provider(AdvertisingImagerAdapter_Factory.create());
        this.advertisingPlayerAdapterProvider =
                DoubleCheck.provider(AdvertisingPlayerAdapter_Factory.create());
        this.compositeExecutorProvider =
                DoubleCheck.provider(
                        CompositeExecutor_Factory.create(
                                advertisingImagerAdapterProvider,
                                advertisingPlayerAdapterProvider
                        ));
        this.compositeAdapterProvider =
                DoubleCheck.provider(CompositeAdapter_Factory.create(compositeExecutorProvider));
        // Socket host provider, assigned just before AdInternalRequest needs it.
        this.provideSocketHostProvider =
                AdCommonParamModule_ProvideSocketHostFactory.create(
                        builder.adCommonParamModule, isUseHttpsProvider);
        // Memoized internal request built from the repository, profile, Gson, URL manager, report
        // request, keyed params and socket host.
        this.adInternalRequestProvider =
                DoubleCheck.provider(
                        AdInternalRequest_Factory.create(
                                (Provider) repositoryManagerProvider,
                                provideProfileProvider,
                                provideGsonProvider,
                                (Provider) urlManagerImplProvider,
                                adReportRequestProvider,
                                paramQualifierMapOfStringAndProviderOfMapOfStringAndStringProvider,
                                provideSocketHostProvider
                        ));
        // One DB manager shared by the repository, the alarm timer and TimedAdvertManager.
        this.advertDBManagerProvider =
                DoubleCheck.provider(AdvertDBManager_Factory.create());
        this.advertRepositoryProvider =
                DoubleCheck.provider(
                        AdvertRepository_Factory.create(
                                adInternalRequestProvider, advertDBManagerProvider));
        // Alarm timer built from the application and the shared DB manager.
        this.alarmTimerProvider =
                DoubleCheck.provider(
                        AlarmTimer_Factory.create(applicationProvider, advertDBManagerProvider));
    }

    /**
     * Fills a caller-supplied manager with a fresh one-entry cache map; the graph's own memoized
     * manager is not involved.
     */
    @Override
    public void inject(RealAccessTokenManager realAccessTokenManager) {
        injectRealAccessTokenManager(realAccessTokenManager);
    }

    @Override
    public Application application() {
        return application;
    }

    /**
     * Routes the stored options through the config module on every call, with no caching.
     */
    @Override
    public Options options() {
        return AdvertConfigModule_ProvideAdvertOptionsFactory.proxyProvideAdvertOptions(options);
    }

    @Override
    public void inject(AdvertisingEngine engine) {
        injectAdvertisingEngine(engine);
    }

    /**
     * Returns a new instance each time; its socket factories are rebuilt per call but share the
     * outer memoized OkHttpClient.
     */
    @Override
    public RequestComponent requestComponent() {
        return new RequestComponentImpl();
    }

    /**
     * New subcomponent per call; all its injections draw on this component's shared providers.
     */
    @Override
    public AdvertSubcomponent subComponent() {
        return new AdvertSubcomponentImpl();
    }

    /**
     * Holds no state of its own; as an inner class it reads the outer component's providers.
     */
    private final class AdvertSubcomponentImpl implements AdvertSubcomponent {

        private AdvertSubcomponentImpl() {
        }

        /**
         * Three adapters under the keys Imager, Player and Composite; a new map is built per
         * injection, but its values are the memoized adapters.
         */
        private Map<String, Adapter> getAdvertAdapterQualifierMapOfStringAndAdapter() {
            return MapBuilder.<String, Adapter>newMapBuilder(3)
                    .put("Imager", advertisingImagerAdapterProvider.get())
                    .put("Player", advertisingPlayerAdapterProvider.get())
                    .put("Composite", compositeAdapterProvider.get())
                    .build();
        }

        @Override
        public void inject(AdReportRequest adReportRequest) {
            injectAdReportRequest(adReportRequest);
        }

        @Override
        public void inject(AdInternalRequest adInternalRequest) {
            injectAdInternalRequest(adInternalRequest);
        }

        @Override
        public void inject(AdvertisingManager advertisingManager) {
            injectAdvertisingManager(advertisingManager);
        }

        @Override
        public void inject(TimedAdvertManager timedAdvertManager) {
            injectTimedAdvertManager(timedAdvertManager);
        }

        /**
         * Sets the inherited AbstractRequest fields first, then the report-specific ones: the
         * repository is resolved now, profile and Gson lazily, and common and basic params as
         * providers so each read recomputes them.
         */
        private AdReportRequest injectAdReportRequest(AdReportRequest instance) {
            AbstractRequest_MembersInjector.injectMRepositoryManager(
                    instance, repositoryManagerProvider.get());
            AbstractRequest_MembersInjector.injectMProfileLazy(
                    instance, DoubleCheck.lazy(provideProfileProvider));
            AbstractRequest_MembersInjector.injectMGsonLazy(
                    instance, DoubleCheck.lazy(provideGsonProvider));
            AdReportRequest_MembersInjector.injectActiveParam(
                    instance, DoubleCheck.lazy(provideActiveParamProvider));
            AdReportRequest_MembersInjector.injectProfile(
                    instance, DoubleCheck.lazy(provideAdvertisingProfileProvider));
            AdReportRequest_MembersInjector.injectCommonParams(
                    instance, provideCommonParamProvider);
            AdReportRequest_MembersInjector.injectBasicParams(
                    instance, provideBasicCommonParamProvider);
            return instance;
        }

        /**
         * Follows the report path and adds the URL manager, a lazy report request, the keyed
         * params map and a socket host computed at injection time.
         */
        private AdInternalRequest injectAdInternalRequest(AdInternalRequest instance) {
            AbstractRequest_MembersInjector.injectMRepositoryManager(
                    instance, repositoryManagerProvider.get());
            AbstractRequest_MembersInjector.injectMProfileLazy(
                    instance, DoubleCheck.lazy(provideProfileProvider));
            AbstractRequest_MembersInjector.injectMGsonLazy(
                    instance, DoubleCheck.lazy(provideGsonProvider));
            BaseRequest_MembersInjector.injectMUrlManager(
                    instance, urlManagerImplProvider.get());
            AdInternalRequest_MembersInjector.injectReportRequestLazy(
                    instance, DoubleCheck.lazy(adReportRequestProvider));
            AdInternalRequest_MembersInjector.injectMCommonParams(
                    instance, getParamQualifierMapOfStringAndProviderOfMapOfStringAndString());
            AdInternalRequest_MembersInjector.injectMSocketHost(
                    instance, getAdvertHostQualifierString());
            return instance;
        }

        /**
         * The adapter map and the repository are resolved immediately, so the first injection
         * creates the adapters and the repository if they do not exist yet.
         */
        private AdvertisingManager injectAdvertisingManager(AdvertisingManager instance) {
            AdvertisingManager_MembersInjector.injectMAdapters(
                    instance, getAdvertAdapterQualifierMapOfStringAndAdapter());
            AdvertisingManager_MembersInjector.injectMAdvertRepository(
                    instance, advertRepositoryProvider.get());
            return instance;
        }

        /**
         * Sets three memoized objects at once: the DB manager, the internal request and the alarm
         * timer.
         */
        private TimedAdvertManager injectTimedAdvertManager(TimedAdvertManager instance) {
            TimedAdvertManager_MembersInjector.injectMAdvertDBManager(
                    instance, advertDBManagerProvider.get());
            TimedAdvertManager_MembersInjector.injectMInternalRequest(
                    instance, adInternalRequestProvider.get());
            TimedAdvertManager_MembersInjector.injectMTimer(instance, alarmTimerProvider.get());
            return instance;
        }
    }

    /**
     * Per-call socket wiring; only the OkHttpClient comes from the outer component.
     */
    private final class RequestComponentImpl implements RequestComponent {

        private SocketEngine_Factory socketEngineProvider;

        private SocketConnection_Factory socketConnectionProvider;

        private Socket_Factory socketProvider;

        private RequestComponentImpl() {
            initialize();
        }

        /**
         * Chain: the engine sits on the shared client, the connection on the engine, and the
         * socket on the connection plus an encoder; none is memoized.
         */
        private void initialize() {
            this.socketEngineProvider =
                    SocketEngine_Factory.create(
                            DaggerAdvertisingComponent.this.provideOkHttpClientProvider);
            this.socketConnectionProvider = SocketConnection_Factory.create(socketEngineProvider);
            this.socketProvider =
                    Socket_Factory.create(
                            socketConnectionProvider, Parser_Encoder_Factory.create());
        }

        @Override
        public void inject(BaseRequest baseRequest) {
            injectBaseRequest(baseRequest);
        }

        @Override
        public void inject(SocketManager socketManager) {
            injectSocketManager(socketManager);
        }

        /**
         * Common request fields: the repository now, profile and Gson lazily, and the URL manager
         * now.
         */
        private BaseRequest injectBaseRequest(BaseRequest instance) {
            AbstractRequest_MembersInjector.injectMRepositoryManager(
                    instance, repositoryManagerProvider.get());
            AbstractRequest_MembersInjector.injectMProfileLazy(
                    instance, DoubleCheck.lazy(provideProfileProvider));
            AbstractRequest_MembersInjector.injectMGsonLazy(
                    instance, DoubleCheck.lazy(provideGsonProvider));
            BaseRequest_MembersInjector.injectMUrlManager(
                    instance, urlManagerImplProvider.get());
            return instance;
        }

        /**
         * Passes the socket provider itself, so each get() on it builds a new socket chain; Gson
         * stays lazy.
         */
        private SocketManager injectSocketManager(SocketManager instance) {
            SocketManager_MembersInjector.injectMSocketProvider(instance, socketProvider);
            SocketManager_MembersInjector.injectMGsonLazy(
                    instance, DoubleCheck.lazy(provideGsonProvider));
            return instance;
        }
    }

    /**
     * Profile manager resolved immediately; the report request is deferred behind Lazy and built
     * on first use.
     */
    private AdvertisingEngine injectAdvertisingEngine(AdvertisingEngine instance) {
        BaseEngine_MembersInjector.injectMProfileManager(
                instance, adProfileManagerProvider.get());
        AdvertisingInternalEngine_MembersInjector.injectReportRequestLazy(
                instance, DoubleCheck.lazy(adReportRequestProvider));
        return instance;
    }

    /**
     * Each cache gets its own new KaolaAccessToken and a lazy handle on the shared Gson.
     */
    private KaolaAccessTokenCache injectKaolaAccessTokenCache(KaolaAccessTokenCache instance) {
        KaolaAccessTokenCache_MembersInjector.injectMAccessToken(
                instance, new KaolaAccessToken());
        KaolaAccessTokenCache_MembersInjector.injectMGsonLazy(instance, DoubleCheck.lazy(provideGsonProvider));
        return instance;
    }

    private RealAccessTokenManager injectRealAccessTokenManager(RealAccessTokenManager instance) {
        RealAccessTokenManager_MembersInjector.injectMTokenCaches(
                instance, getAccessTokenQualifierMapOfStringAndTokenCache());
        return instance;
    }

    /**
     * Collects the two required instances; the module fields are assigned only inside build(),
     * which falls back to defaults.
     */
    private static final class Builder implements AdvertisingComponent.Builder {
        private AdCommonParamModule adCommonParamModule;

        private HttpClientModule httpClientModule;

        private Application application;

        private AdvertOptions options;

        private Builder() {
        }

        @Override
        public AdvertisingComponent build() {
            // Nothing else in this class sets the module fields, so each built component gets its
            // own new modules.
            if (httpClientModule == null) {
                this.httpClientModule = new HttpClientModule();
            }
            if (adCommonParamModule == null) {
                this.adCommonParamModule = new AdCommonParamModule();
            }
            // A missing required input throws IllegalStateException naming its type, while null
            // passed to a setter fails earlier.
            if (application == null) {
                throw new IllegalStateException(
                        Application.class.getCanonicalName() + " must be set");
            }
            if (options == null) {
                throw new IllegalStateException(
                        AdvertOptions.class.getCanonicalName() + " must be set");
            }
            return new DaggerAdvertisingComponent(this);
        }

        @Override
        public Builder application(Application application) {
            // Rejects null immediately with NullPointerException; a second call replaces the
            // earlier value.
            this.application = Preconditions.checkNotNull(application);
            return this;
        }

        @Override
        public Builder options(AdvertOptions options) {
            this.options = Preconditions.checkNotNull(options);
            return this;
        }
    }
}
