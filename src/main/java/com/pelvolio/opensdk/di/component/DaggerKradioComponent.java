/*
 * Wires the SDK's object graph: initialize builds, once per component, a chain of providers for
 * Gson, the access-token caches, the profile managers, URL handling, the OkHttp and Retrofit
 * stack, the repository and the init and activation requests, with DoubleCheck memoizing most of
 * them for the component's lifetime. Two dependency cycles are broken with DelegateFactory
 * placeholders that receive the real provider once it exists: the profile manager through the URL
 * manager, and verify-activation through the HTTP stack and init request. The inject methods and
 * two inner subcomponents pass values from these shared providers into SDK objects created
 * elsewhere. Builder collects the required Application and Options and defaults the three modules.
 */
package com.pelvolio.opensdk.di.component;

import android.app.Application;

import com.google.gson.Gson;
import com.google.gson.TypeAdapterFactory;
import com.pelvolio.opensdk.BaseEngine_MembersInjector;
import com.pelvolio.opensdk.KradioSDK;
import com.pelvolio.opensdk.KradioSDKInternalEngine_MembersInjector;
import com.pelvolio.opensdk.Options;
import com.pelvolio.opensdk.account.profile.KaolaProfileManager;
import com.pelvolio.opensdk.account.profile.KaolaProfileManager_Factory;
import com.pelvolio.opensdk.account.profile.KaolaProfile_Factory;
import com.pelvolio.opensdk.account.profile.QQMusicProfileManger;
import com.pelvolio.opensdk.account.profile.QQMusicProfileManger_Factory;
import com.pelvolio.opensdk.account.profile.QQMusicProfile_Factory;
import com.pelvolio.opensdk.account.token.AccessTokenManager;
import com.pelvolio.opensdk.account.token.AccessTokenManager_MembersInjector;
import com.pelvolio.opensdk.account.token.KaolaAccessToken;
import com.pelvolio.opensdk.account.token.KaolaAccessTokenCache;
import com.pelvolio.opensdk.account.token.KaolaAccessTokenCache_Factory;
import com.pelvolio.opensdk.account.token.KaolaAccessTokenCache_MembersInjector;
import com.pelvolio.opensdk.account.token.KaolaAccessToken_Factory;
import com.pelvolio.opensdk.account.token.QQMusicAccessToken;
import com.pelvolio.opensdk.account.token.QQMusicAccessTokenCache;
import com.pelvolio.opensdk.account.token.QQMusicAccessTokenCache_Factory;
import com.pelvolio.opensdk.account.token.QQMusicAccessTokenCache_MembersInjector;
import com.pelvolio.opensdk.account.token.QQMusicAccessToken_Factory;
import com.pelvolio.opensdk.account.token.RealAccessTokenManager;
import com.pelvolio.opensdk.account.token.RealAccessTokenManager_Factory;
import com.pelvolio.opensdk.account.token.RealAccessTokenManager_MembersInjector;
import com.pelvolio.opensdk.account.token.TokenCache;
import com.pelvolio.opensdk.api.AbstractRequest_MembersInjector;
import com.pelvolio.opensdk.api.BaseRequest;
import com.pelvolio.opensdk.api.BaseRequest_MembersInjector;
import com.pelvolio.opensdk.api.UserUrlHandler;
import com.pelvolio.opensdk.api.UserUrlHandler_Factory;
import com.pelvolio.opensdk.api.init.InitRequest;
import com.pelvolio.opensdk.api.init.InitRequest_Factory;
import com.pelvolio.opensdk.api.init.InitRequest_MembersInjector;
import com.pelvolio.opensdk.api.init.VerifyActivationImpl;
import com.pelvolio.opensdk.api.init.VerifyActivationImpl_Factory;
import com.pelvolio.opensdk.api.login.internal.KaolaTokenRefresh;
import com.pelvolio.opensdk.api.login.internal.KaolaTokenRefresh_Factory;
import com.pelvolio.opensdk.api.music.qq.QQMusicTokenInterceptor_Factory;
import com.pelvolio.opensdk.di.module.AppModule;
import com.pelvolio.opensdk.di.module.AppModule_ProvideAccessTokenManagerFactory;
import com.pelvolio.opensdk.di.module.CommonHttpCfgModule_ProvideApiUrlFactory;
import com.pelvolio.opensdk.di.module.CommonHttpCfgModule_ProvideCacheFactoryFactory;
import com.pelvolio.opensdk.di.module.CommonHttpCfgModule_ProvideDomainsFactory;
import com.pelvolio.opensdk.di.module.CommonHttpCfgModule_ProvideErrorListenerListFactory;
import com.pelvolio.opensdk.di.module.CommonHttpCfgModule_ProvideKaolaAccessTokenFactory;
import com.pelvolio.opensdk.di.module.CommonHttpCfgModule_ProvidePrintHttpLogLevelFactory;
import com.pelvolio.opensdk.di.module.CommonHttpCfgModule_ProvideProfileFactory;
import com.pelvolio.opensdk.di.module.CommonHttpCfgModule_ProvideResponseErrorListenersFactory;
import com.pelvolio.opensdk.di.module.CommonParamModule;
import com.pelvolio.opensdk.di.module.CommonParamModule_ProvideKaolaHostFactory;
import com.pelvolio.opensdk.di.module.CommonParamModule_ProvideKaolaParamsFactory;
import com.pelvolio.opensdk.di.module.CommonParamModule_ProvideKaoloInitParamsFactory;
import com.pelvolio.opensdk.di.module.CommonParamModule_ProvideOpenKaolaParamsFactory;
import com.pelvolio.opensdk.di.module.CommonParamModule_ProvideSearchHostFactory;
import com.pelvolio.opensdk.di.module.CommonParamModule_ProvideVoiceSearchParamsFactory;
import com.pelvolio.opensdk.di.module.HttpClientModule;
import com.pelvolio.opensdk.di.module.HttpClientModule_ProvideGsonFactory;
import com.pelvolio.opensdk.di.module.HttpClientModule_ProvideOkHttpClientBuilderFactory;
import com.pelvolio.opensdk.di.module.HttpClientModule_ProvideOkHttpClientFactory;
import com.pelvolio.opensdk.di.module.HttpClientModule_ProvideRetrofitFactory;
import com.pelvolio.opensdk.di.module.HttpConfigModule_ProvideCategoryMemberTypeFactoryFactory;
import com.pelvolio.opensdk.di.module.HttpConfigModule_ProvideCategoryTypeFactoryFactory;
import com.pelvolio.opensdk.di.module.HttpConfigModule_ProvideColumnGrpTypeFactoryFactory;
import com.pelvolio.opensdk.di.module.HttpConfigModule_ProvideColumnMemberTypeFactoryFactory;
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

import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.inject.Provider;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * Component holding every provider as a field so subcomponents and inject methods share the same
 * singletons; the raw Provider casts below are why unchecked and rawtypes warnings are suppressed.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class DaggerKradioComponent implements KradioComponent {
  // Singleton Gson built from the four type-adapter factories; caches, requests and SocketManager
  // mostly receive it through DoubleCheck.lazy, so it is only created on first use.
  private Provider<Gson> provideGsonProvider;

  private Provider<Application> applicationProvider;

  private Provider<Options> optionsProvider;

  // Raw instance kept alongside applicationProvider so application() can return it directly and
  // the caches built in getQQMusicAccessTokenCache and getKaolaAccessTokenCache can be constructed
  // from it.
  private Application application;

  private Options options;

  private Provider<RealAccessTokenManager> realAccessTokenManagerProvider;

  private Provider<KaolaProfileManager> kaolaProfileManagerProvider;

  private Provider<QQMusicProfileManger> qQMusicProfileMangerProvider;

  private Provider<RequestInterceptor> requestInterceptorProvider;

  private Provider<UserUrlHandler> userUrlHandlerProvider;

  private Provider<UrlManagerImpl> urlManagerImplProvider;

  private Provider<HttpHandler> httpHandlerProvider;

  private Provider<Set<Interceptor>> httpInterceptorSetOfInterceptorProvider;

  // Typed as the concrete factory because it is not wrapped in DoubleCheck, so no memoizing is
  // added at this level.
  private QQMusicTokenInterceptor_Factory qQMusicTokenInterceptorProvider;

  private Provider<OkHttpClient.Builder> provideOkHttpClientBuilderProvider;

  private Provider<OkHttpClient> provideOkHttpClientProvider;

  private Provider<HttpUrl> provideApiUrlProvider;

  private Provider<Retrofit> provideRetrofitProvider;

  private Provider<Cache.Factory> provideCacheFactoryProvider;

  private SingleRetryFunction_Factory singleRetryFunctionProvider;

  private ObservableRetryFunction_Factory observableRetryFunctionProvider;

  private Provider<RepositoryManager> repositoryManagerProvider;

  private Provider<KaolaTokenRefresh> kaolaTokenRefreshProvider;

  private CommonHttpCfgModule_ProvideKaolaAccessTokenFactory provideKaolaAccessTokenProvider;

  private CommonParamModule_ProvideKaolaParamsFactory provideKaolaParamsProvider;

  private CommonParamModule_ProvideOpenKaolaParamsFactory provideOpenKaolaParamsProvider;

  private CommonParamModule_ProvideVoiceSearchParamsFactory provideVoiceSearchParamsProvider;

  private CommonParamModule_ProvideKaoloInitParamsFactory provideKaoloInitParamsProvider;

  private Provider<VerifyActivationImpl> verifyActivationImplProvider;

  private Provider<Set<HttpBeforeHandler>> setOfHttpBeforeHandlerProvider;

  private Provider<InitRequest> initRequestProvider;

  private Provider<Set<TypeAdapterFactory>> setOfTypeAdapterFactoryProvider;

  private Provider<LogLevel.RequestLevel> providePrintHttpLogLevelProvider;

  private Provider<List<ResponseErrorListener>> provideResponseErrorListenersProvider;

  private CommonParamModule_ProvideKaolaHostFactory provideKaolaHostProvider;

  private CommonParamModule_ProvideSearchHostFactory provideSearchHostProvider;

  private Provider<Map<String, String>> domainQualifierMapOfStringAndStringProvider;

  private CommonHttpCfgModule_ProvideDomainsFactory provideDomainsProvider;

  private CommonHttpCfgModule_ProvideProfileFactory provideProfileProvider;

  private QQMusicAccessTokenCache_Factory qQMusicAccessTokenCacheProvider;

  private KaolaAccessTokenCache_Factory kaolaAccessTokenCacheProvider;

  private Provider<Map<String, TokenCache>> accessTokenQualifierMapOfStringAndTokenCacheProvider;

  // The map's values are providers, not maps, so a parameter map is only computed when a consumer
  // calls get on one of them.
  private Provider<Map<String, Provider<Map<String, String>>>>
      paramQualifierMapOfStringAndProviderOfMapOfStringAndStringProvider;

  private Provider<Set<ResponseErrorListener>> setOfResponseErrorListenerProvider;

  private Provider<AccessTokenManager> provideAccessTokenManagerProvider;

  // Private so the only way in is Builder.build, which has already checked Application and Options
  // for null.
  private DaggerKradioComponent(Builder builder) {
    initialize(builder);
  }

  // Entry point; callers set application and options on the returned builder before build.
  public static KradioComponent.Builder builder() {
    return new Builder();
  }

  // Order of assignments matters: every factory captures the provider references it is given at
  // create time, so a field passed before it is assigned would be captured as null; the two
  // DelegateFactory placeholders exist for exactly the cases where a provider is needed before it
  // can be built.
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // Stored directly for application() and for the instance-built token caches.
    this.application = builder.application;

    // builder(4, 0) means four individual providers and no collection providers; each get on this
    // set calls all four.
    this.setOfTypeAdapterFactoryProvider =
        SetFactory.<TypeAdapterFactory>builder(4, 0)
            .addProvider(HttpConfigModule_ProvideCategoryTypeFactoryFactory.create())
            .addProvider(HttpConfigModule_ProvideCategoryMemberTypeFactoryFactory.create())
            .addProvider(HttpConfigModule_ProvideColumnGrpTypeFactoryFactory.create())
            .addProvider(HttpConfigModule_ProvideColumnMemberTypeFactoryFactory.create())
            .build();

    // DoubleCheck makes the Gson and so the adapter set lookup happen once per component.
    this.provideGsonProvider =
        DoubleCheck.provider(
            HttpClientModule_ProvideGsonFactory.create(
                builder.httpClientModule, setOfTypeAdapterFactoryProvider));

    this.options = builder.options;

    // InstanceFactory wraps the already-built Application so factories that expect a Provider can
    // share the same object; Builder guarantees it is non-null.
    this.applicationProvider = InstanceFactory.create(builder.application);

    this.provideKaolaHostProvider =
        CommonParamModule_ProvideKaolaHostFactory.create(builder.commonParamModule);

    this.optionsProvider = InstanceFactory.create(builder.options);

    this.provideSearchHostProvider =
        CommonParamModule_ProvideSearchHostFactory.create(builder.commonParamModule, optionsProvider);

    // Keys "open_kaola" and "voice_search" are the same two keys used by the parameter map built
    // further down.
    this.domainQualifierMapOfStringAndStringProvider =
        MapFactory.<String, String>builder(2)
            .put("open_kaola", provideKaolaHostProvider)
            .put("voice_search", provideSearchHostProvider)
            .build();

    this.provideDomainsProvider =
        CommonHttpCfgModule_ProvideDomainsFactory.create(domainQualifierMapOfStringAndStringProvider);

    // This graph has a cycle. provideProfileProvider needs kaolaProfileManagerProvider.
    // KaolaProfileManager needs urlManagerImplProvider, which reaches provideProfileProvider again
    // through the param map and provideKaolaParamsProvider. So the field first holds an empty DelegateFactory,
    // which provideProfileProvider captures at 258.
    this.kaolaProfileManagerProvider = new DelegateFactory<>();

    // Captures the field as it stands now, which is the empty placeholder; calling get on this
    // provider before the placeholder receives its delegate would throw IllegalStateException.
    this.provideProfileProvider =
        CommonHttpCfgModule_ProvideProfileFactory.create(kaolaProfileManagerProvider);

    this.qQMusicAccessTokenCacheProvider =
        QQMusicAccessTokenCache_Factory.create(
            applicationProvider, provideGsonProvider, QQMusicAccessToken_Factory.create());

    this.kaolaAccessTokenCacheProvider =
        KaolaAccessTokenCache_Factory.create(
            applicationProvider, KaolaAccessToken_Factory.create(), provideGsonProvider);

    // MapFactory calls both cache providers on every get; the raw casts let the concrete cache
    // factories fill slots typed as TokenCache.
    this.accessTokenQualifierMapOfStringAndTokenCacheProvider =
        MapFactory.<String, TokenCache>builder(2)
            .put("token_qq_music", (Provider) qQMusicAccessTokenCacheProvider)
            .put("token_kaola", (Provider) kaolaAccessTokenCacheProvider)
            .build();

    // Singleton token manager; the Kaola token provider, UserUrlHandler, UrlManagerImpl, KradioSDK
    // and AccessTokenManager injection all reach this same instance.
    this.realAccessTokenManagerProvider =
        DoubleCheck.provider(
            RealAccessTokenManager_Factory.create(
                accessTokenQualifierMapOfStringAndTokenCacheProvider));

    this.provideKaolaAccessTokenProvider =
        CommonHttpCfgModule_ProvideKaolaAccessTokenFactory.create(realAccessTokenManagerProvider);

    // Depends on the profile provider, which still goes through the placeholder, so this is where
    // the first cycle closes: params lead to profile, profile to profile manager, profile manager
    // to URL manager and URL manager back to params.
    this.provideKaolaParamsProvider =
        CommonParamModule_ProvideKaolaParamsFactory.create(
            builder.commonParamModule, provideProfileProvider, provideKaolaAccessTokenProvider);

    this.provideOpenKaolaParamsProvider =
        CommonParamModule_ProvideOpenKaolaParamsFactory.create(
            builder.commonParamModule, provideKaolaParamsProvider);

    this.provideVoiceSearchParamsProvider =
        CommonParamModule_ProvideVoiceSearchParamsFactory.create(
            builder.commonParamModule, provideKaolaParamsProvider);

    // MapProviderFactory stores the providers without calling them, unlike MapFactory above, which
    // resolves values on each get.
    this.paramQualifierMapOfStringAndProviderOfMapOfStringAndStringProvider =
        MapProviderFactory
            .<String, Map<String, String>>builder(2)
            .put("open_kaola", provideOpenKaolaParamsProvider)
            .put("voice_search", provideVoiceSearchParamsProvider)
            .build();

    // Building this singleton provider calls no get, so the still-empty placeholder reachable
    // through the param map does no harm at this point.
    this.urlManagerImplProvider =
        DoubleCheck.provider(
            UrlManagerImpl_Factory.create(
                provideDomainsProvider,
                paramQualifierMapOfStringAndProviderOfMapOfStringAndStringProvider,
                realAccessTokenManagerProvider,
                optionsProvider));

    // Keep a handle on the DelegateFactory that provideProfileProvider captured at 258, before the field is
    // overwritten on the next statement.
    DelegateFactory<KaolaProfileManager> kaolaProfileManagerProvider =
        (DelegateFactory<KaolaProfileManager>) this.kaolaProfileManagerProvider;
    // DoubleCheck gives one KaolaProfileManager per component, returned both through the
    // placeholder to the profile provider and directly by this field to injectKradioSDK.
    this.kaolaProfileManagerProvider =
        DoubleCheck.provider(
            KaolaProfileManager_Factory.create(
                applicationProvider,
                (Provider) urlManagerImplProvider,
                KaolaProfile_Factory.create(),
                optionsProvider));
    // This hands the finished provider to that captured DelegateFactory. Without this line,
    // provideProfileProvider would keep pointing at a DelegateFactory that never received it.
    kaolaProfileManagerProvider.setDelegatedProvider(this.kaolaProfileManagerProvider);

    // Outside both cycles; depends only on the Application and a profile factory.
    this.qQMusicProfileMangerProvider =
        DoubleCheck.provider(
            QQMusicProfileManger_Factory.create(applicationProvider, QQMusicProfile_Factory.create()));

    // A separate binding from RealAccessTokenManager: it comes from AppModule and feeds the QQ
    // Music token interceptor and VerifyActivationImpl.
    this.provideAccessTokenManagerProvider =
        DoubleCheck.provider(
            AppModule_ProvideAccessTokenManagerFactory.create(builder.appModule));

    this.provideCacheFactoryProvider =
        DoubleCheck.provider(CommonHttpCfgModule_ProvideCacheFactoryFactory.create(applicationProvider));

    this.providePrintHttpLogLevelProvider =
        DoubleCheck.provider(CommonHttpCfgModule_ProvidePrintHttpLogLevelFactory.create());

    // Logging interceptor configured with the singleton log level; its printer factory is not
    // memoized here.
    this.requestInterceptorProvider =
        DoubleCheck.provider(
            RequestInterceptor_Factory.create(
                FormatPrinter_Factory.create(), providePrintHttpLogLevelProvider));

    // This is the second cycle. setOfHttpBeforeHandlerProvider needs VerifyActivationImpl. The
    // chain HttpHandler, OkHttp builder, OkHttpClient, Retrofit, RepositoryManager and InitRequest
    // leads back to VerifyActivationImpl at 429, so an empty DelegateFactory stands in until then.
    this.verifyActivationImplProvider = new DelegateFactory<>();

    this.userUrlHandlerProvider =
        DoubleCheck.provider(UserUrlHandler_Factory.create(realAccessTokenManagerProvider));

    // The before-handlers are verify-activation, user URL and URL manager. Because
    // verifyActivationImplProvider is still the empty DelegateFactory here, this set holds that DelegateFactory and not the
    // final provider.
    this.setOfHttpBeforeHandlerProvider =
        SetFactory.<HttpBeforeHandler>builder(3, 0)
            .addProvider(verifyActivationImplProvider)
            .addProvider(userUrlHandlerProvider)
            .addProvider(urlManagerImplProvider)
            .build();

    // HttpHandler receives the set provider, whose first element is still the placeholder;
    // resolving the set before the placeholder is filled would throw.
    this.httpHandlerProvider =
        DoubleCheck.provider(HttpHandler_Factory.create(setOfHttpBeforeHandlerProvider));

    this.qQMusicTokenInterceptorProvider =
        QQMusicTokenInterceptor_Factory.create(provideAccessTokenManagerProvider);

    // builder(1, 0): one provider, the QQ Music token interceptor, and no collection providers.
    this.httpInterceptorSetOfInterceptorProvider =
        SetFactory.<Interceptor>builder(1, 0)
            .addProvider(qQMusicTokenInterceptorProvider)
            .build();

    // Combines the logging interceptor, HTTP handler, interceptor set and Options into one OkHttp
    // builder; as a singleton it is shared by the client below and, through that client, by the
    // socket engine in RequestComponentImpl.
    this.provideOkHttpClientBuilderProvider =
        DoubleCheck.provider(
            HttpClientModule_ProvideOkHttpClientBuilderFactory.create(
                builder.httpClientModule,
                (Provider) requestInterceptorProvider,
                (Provider) httpHandlerProvider,
                httpInterceptorSetOfInterceptorProvider,
                optionsProvider));

    this.provideOkHttpClientProvider =
        DoubleCheck.provider(
            HttpClientModule_ProvideOkHttpClientFactory.create(
                builder.httpClientModule, provideOkHttpClientBuilderProvider));

    // Base URL for Retrofit, memoized so every Retrofit build sees the same HttpUrl.
    this.provideApiUrlProvider = DoubleCheck.provider(CommonHttpCfgModule_ProvideApiUrlFactory.create());

    // Retrofit is built from the shared client, base URL and the same Gson used elsewhere, so
    // request bodies and cached tokens are serialized alike.
    this.provideRetrofitProvider =
        DoubleCheck.provider(
            HttpClientModule_ProvideRetrofitFactory.create(
                builder.httpClientModule,
                provideOkHttpClientProvider,
                provideApiUrlProvider,
                provideGsonProvider));

    // A set of one error listener, turned into a list by the memoized provider below.
    this.setOfResponseErrorListenerProvider =
        SetFactory.<ResponseErrorListener>builder(1, 0)
            .addProvider(CommonHttpCfgModule_ProvideErrorListenerListFactory.create())
            .build();

    this.provideResponseErrorListenersProvider =
        DoubleCheck.provider(
            CommonHttpCfgModule_ProvideResponseErrorListenersFactory.create(
                setOfResponseErrorListenerProvider));

    // One token refresher shared by both retry functions, so single and observable retries refresh
    // through the same object.
    this.kaolaTokenRefreshProvider = DoubleCheck.provider(KaolaTokenRefresh_Factory.create());

    this.singleRetryFunctionProvider =
        SingleRetryFunction_Factory.create((Provider) kaolaTokenRefreshProvider);

    this.observableRetryFunctionProvider =
        ObservableRetryFunction_Factory.create((Provider) kaolaTokenRefreshProvider);

    // Singleton repository joining cache, Retrofit, error listeners and both retry functions; the
    // second cycle runs through it back to VerifyActivationImpl.
    this.repositoryManagerProvider =
        DoubleCheck.provider(
            RepositoryManager_Factory.create(
                provideCacheFactoryProvider,
                provideRetrofitProvider,
                provideResponseErrorListenersProvider,
                singleRetryFunctionProvider,
                observableRetryFunctionProvider));

    // Init parameters come from the Application only, so this provider sits outside both cycles.
    this.provideKaoloInitParamsProvider =
        CommonParamModule_ProvideKaoloInitParamsFactory.create(
            builder.commonParamModule, applicationProvider);

    // InitRequest is memoized here, so VerifyActivationImpl and anything else using this provider
    // share one instance.
    this.initRequestProvider =
        DoubleCheck.provider(
            InitRequest_Factory.create(
                (Provider) repositoryManagerProvider,
                provideProfileProvider,
                provideGsonProvider,
                (Provider) urlManagerImplProvider,
                provideKaoloInitParamsProvider));

    // This mirrors 310. It keeps the DelegateFactory that went into setOfHttpBeforeHandlerProvider at 347, so
    // that 432 can give it the real provider.
    DelegateFactory<VerifyActivationImpl> verifyActivationImplProvider =
        (DelegateFactory<VerifyActivationImpl>) this.verifyActivationImplProvider;
    // The real verifier is built from the AppModule token manager and the memoized init request.
    this.verifyActivationImplProvider =
        DoubleCheck.provider(
            VerifyActivationImpl_Factory.create(provideAccessTokenManagerProvider, initRequestProvider));
    // After this call the placeholder inside the before-handler set forwards to the same
    // DoubleCheck stored in the field, so both paths return one VerifyActivationImpl.
    verifyActivationImplProvider.setDelegatedProvider(this.verifyActivationImplProvider);
  }

  @Override
  public void inject(RealAccessTokenManager realManager) {
    // Fills the manager's token caches with a map built fresh on this call, not with the
    // provider-built map used inside initialize.
    injectRealAccessTokenManager(realManager);
  }

  @Override
  public Application application() {
    return application;
  }

  @Override
  public Options options() {
    return options;
  }

  @Override
  public void inject(KradioSDK kradioSDK) {
    // Resolves the profile managers, token manager and verifier into the SDK object; all four come
    // from memoized providers.
    injectKradioSDK(kradioSDK);
  }

  @Override
  public RequestComponent requestComponent() {
    // Returns a new subcomponent on each call, so its socket factories are recreated, while the
    // parent providers it reads stay component-wide singletons.
    return new RequestComponentImpl();
  }

  @Override
  public SessionComponent subComponent() {
    // New object per call; it holds no state, only forwards to the parent's providers.
    return new SessionComponentImpl();
  }

  // Constructs the cache from the Application directly rather than through the cache factory
  // field, then member-injects it with a lazy Gson and a new token object.
  private QQMusicAccessTokenCache getQQMusicAccessTokenCache() {
    return injectQQMusicAccessTokenCache(
        QQMusicAccessTokenCache_Factory.newQQMusicAccessTokenCache(application));
  }

  private KaolaAccessTokenCache getKaolaAccessTokenCache() {
    return injectKaolaAccessTokenCache(
        KaolaAccessTokenCache_Factory.newKaolaAccessTokenCache(application));
  }

  // Called on every injectRealAccessTokenManager, so each injection gets two newly built cache
  // objects under the keys "token_qq_music" and "token_kaola".
  private Map<String, TokenCache> getAccessTokenQualifierMapOfStringAndTokenCache() {
    return MapBuilder.<String, TokenCache>newMapBuilder(2)
        .put("token_qq_music", getQQMusicAccessTokenCache())
        .put("token_kaola", getKaolaAccessTokenCache())
        .build();
  }

  private QQMusicAccessTokenCache injectQQMusicAccessTokenCache(QQMusicAccessTokenCache instance) {
    // Gson is passed through DoubleCheck.b and not resolved here, so building a cache does not force Gson
    // creation.
    QQMusicAccessTokenCache_MembersInjector.injectMGsonLazy(
        instance, DoubleCheck.lazy(provideGsonProvider));
    // A new QQMusicAccessToken per cache, so tokens are not shared between cache instances.
    QQMusicAccessTokenCache_MembersInjector.injectMAccessToken(instance, new QQMusicAccessToken());
    return instance;
  }

  private KaolaAccessTokenCache injectKaolaAccessTokenCache(KaolaAccessTokenCache instance) {
    // Same pattern as the QQ Music cache, with a new KaolaAccessToken and a lazy Gson.
    KaolaAccessTokenCache_MembersInjector.injectMAccessToken(instance, new KaolaAccessToken());
    KaolaAccessTokenCache_MembersInjector.injectMGsonLazy(
        instance, DoubleCheck.lazy(provideGsonProvider));
    return instance;
  }

  private RealAccessTokenManager injectRealAccessTokenManager(RealAccessTokenManager instance) {
    // Overwrites whatever caches the instance held with the map built just now.
    RealAccessTokenManager_MembersInjector.injectMTokenCaches(
        instance, getAccessTokenQualifierMapOfStringAndTokenCache());
    return instance;
  }

  private KradioSDK injectKradioSDK(KradioSDK instance) {
    // Uses the field, which by now holds the final DoubleCheck and not the placeholder, so this
    // get does not depend on the delegate being set.
    BaseEngine_MembersInjector.injectMProfileManager(instance, kaolaProfileManagerProvider.get());
    KradioSDKInternalEngine_MembersInjector.injectMMusicProfileManger(
        instance, qQMusicProfileMangerProvider.get());
    KradioSDKInternalEngine_MembersInjector.injectMAccessTokenManager(
        instance, realAccessTokenManagerProvider.get());
    // Also reads the final verifier provider; both it and the placeholder in the before-handler
    // set return the same memoized object.
    KradioSDKInternalEngine_MembersInjector.injectMVerifyActivation(
        instance, verifyActivationImplProvider.get());
    return instance;
  }

  // Per-request subcomponent; it adds socket factories built on the parent's shared OkHttpClient
  // and otherwise reads the parent's providers.
  private final class RequestComponentImpl implements RequestComponent {
    private SocketEngine_Factory socketEngineProvider;

    private SocketConnection_Factory socketConnectionProvider;

    private Socket_Factory socketProvider;

    private RequestComponentImpl() {

      initialize();
    }

    @SuppressWarnings("unchecked")
    private void initialize() {

      // The socket engine gets the parent's memoized client, so sockets share OkHttp's
      // configuration and interceptors with ordinary HTTP requests.
      this.socketEngineProvider = SocketEngine_Factory.create(provideOkHttpClientProvider);

      this.socketConnectionProvider = SocketConnection_Factory.create(socketEngineProvider);

      // Neither the connection nor the socket factory is wrapped in DoubleCheck, so no memoizing
      // is added at this level.
      this.socketProvider =
          Socket_Factory.create(socketConnectionProvider, Parser_Encoder_Factory.create());
    }

    @Override
    public void inject(BaseRequest baseRequest) {
      // Fills the request's repository, lazy profile, lazy Gson and URL manager.
      injectBaseRequest(baseRequest);
    }

    @Override
    public void inject(SocketManager socketManager) {
      injectSocketManager(socketManager);
    }

    /**
     * Repository and URL manager are resolved now. Profile and Gson are passed through DoubleCheck.b and
     * left to the request.
     */
    private BaseRequest injectBaseRequest(BaseRequest instance) {
      AbstractRequest_MembersInjector.injectMRepositoryManager(
          instance, repositoryManagerProvider.get());
      AbstractRequest_MembersInjector.injectMProfileLazy(
          instance, DoubleCheck.lazy(provideProfileProvider));
      AbstractRequest_MembersInjector.injectMGsonLazy(
          instance, DoubleCheck.lazy(provideGsonProvider));
      // The same UrlManagerImpl singleton that is registered as an HTTP before-handler.
      BaseRequest_MembersInjector.injectMUrlManager(instance, urlManagerImplProvider.get());
      return instance;
    }

    private SocketManager injectSocketManager(SocketManager instance) {
      // Injects the socket provider itself rather than a socket, so the manager decides when to
      // call get and obtain one.
      SocketManager_MembersInjector.injectMSocketProvider(instance, socketProvider);
      SocketManager_MembersInjector.injectMGsonLazy(
          instance, DoubleCheck.lazy(provideGsonProvider));
      return instance;
    }
  }

  // Session subcomponent with no fields of its own; every value it injects comes from the parent's
  // providers.
  private final class SessionComponentImpl implements SessionComponent {
    private SessionComponentImpl() {}

    @Override
    public void inject(AccessTokenManager accessTokenManager) {
      injectAccessTokenManager(accessTokenManager);
    }

    @Override
    public void inject(InitRequest initRequest) {
      injectInitRequest(initRequest);
    }

    private AccessTokenManager injectAccessTokenManager(AccessTokenManager instance) {
      // The wrapper receives the component-wide RealAccessTokenManager, the same instance
      // KradioSDK gets.
      AccessTokenManager_MembersInjector.injectMRealManager(
          instance, realAccessTokenManagerProvider.get());
      return instance;
    }

    private InitRequest injectInitRequest(InitRequest instance) {
      // Same member fields as BaseRequest injection, then the init-params field specific to
      // InitRequest.
      AbstractRequest_MembersInjector.injectMRepositoryManager(
          instance, repositoryManagerProvider.get());
      AbstractRequest_MembersInjector.injectMProfileLazy(
          instance, DoubleCheck.lazy(provideProfileProvider));
      AbstractRequest_MembersInjector.injectMGsonLazy(
          instance, DoubleCheck.lazy(provideGsonProvider));
      BaseRequest_MembersInjector.injectMUrlManager(instance, urlManagerImplProvider.get());
      // Unlike the other fields, the init params go in as a provider, so the request can compute
      // them only when it needs them.
      InitRequest_MembersInjector.injectMKaolaInitParams(
          instance, provideKaoloInitParamsProvider);
      return instance;
    }
  }

  // Collects the two required instances and optional modules; build supplies default modules for
  // any left unset.
  private static final class Builder implements KradioComponent.Builder {
    private HttpClientModule httpClientModule;

    private CommonParamModule commonParamModule;

    private AppModule appModule;

    private Application application;

    private Options options;

    private Builder() {}

    @Override
    public KradioComponent build() {
      // A default module is created only when none was supplied; there is no setter for modules
      // here, so these defaults are what build uses.
      if (httpClientModule == null) {
        this.httpClientModule = new HttpClientModule();
      }
      if (commonParamModule == null) {
        this.commonParamModule = new CommonParamModule();
      }
      if (appModule == null) {
        this.appModule = new AppModule();
      }
      // Application and Options have no defaults; build throws IllegalStateException naming the
      // missing type if either setter was never called.
      if (application == null) {
        throw new IllegalStateException(Application.class.getCanonicalName() + " must be set");
      }
      if (options == null) {
        throw new IllegalStateException(Options.class.getCanonicalName() + " must be set");
      }
      // Only reached once all five fields are non-null, which initialize relies on when it reads
      // them.
      return new DaggerKradioComponent(this);
    }

    @Override
    public Builder application(Application instance) {
      // The value goes through Preconditions.a before it is stored. The null check that matters for build() is
      // the one at 622.
      this.application = Preconditions.checkNotNull(instance);
      return this;
    }

    @Override
    public Builder options(Options instance) {
      // Like application(), Preconditions.checkNotNull throws NullPointerException on null here,
      // before build is reached.
      this.options = Preconditions.checkNotNull(instance);
      // Returns this so application and options can be chained before build.
      return this;
    }
  }
}
