/*
 * Builds and holds the SDK's object graph: Application, advert options, HTTP stack, token caches,
 * URL handling and advertising objects. The Builder takes the Application and AdvertOptions and
 * supplies default modules, and the constructor wires every provider once in initialize. Providers
 * wrapped in DoubleCheck.provider build one shared instance on first get(), while bare factories
 * build a new object on each get(). Three DelegateFactory placeholders close dependency cycles and
 * must be bound before any get(), which the constructor ensures before returning. The inject
 * methods and the two inner components read the same provider fields, so any instance they fill
 * shares those singletons.
 */
package com.pelvolio.opensdk.di.component;

import android.app.Application;

import com.google.gson.Gson;
import com.google.gson.TypeAdapterFactory;
import com.pelvolio.ad.AdvertOptions;
import com.pelvolio.ad.AdvertisingInternalEngine;
import com.pelvolio.ad.AdvertisingInternalEngine_Factory;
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
import com.pelvolio.opensdk.KradioSDKInternalEngine_MembersInjector;
import com.pelvolio.opensdk.OpenSDKEngine;
import com.pelvolio.opensdk.OpenSDKEngine_MembersInjector;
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
 * Each provider field captures the providers it depends on when it is created, so the order of
 * assignments in initialize decides what every factory sees; a field read before it is assigned is
 * captured as null.
 */
public final class DaggerAppComponent implements AppComponent {
  private Provider<Set<TypeAdapterFactory>> setOfTypeAdapterFactoryProvider;

  private Provider<Gson> provideGsonProvider;

  /**
   * Set from the builder, which has already checked it is not null; read directly by the token
   * cache constructors and by application().
   */
  private Application application;

  private Provider<Application> applicationProvider;

  private Provider<AdvertOptions> optionsProvider;

  /**
   * Unscoped, so each get() calls the config module again on the same stored AdvertOptions instead
   * of caching its result.
   */
  private AdvertConfigModule_ProvideAdvertOptionsFactory provideAdvertOptionsProvider;

  private CommonParamModule_ProvideKaolaHostFactory provideKaolaHostProvider;

  private CommonParamModule_ProvideSearchHostFactory provideSearchHostProvider;

  private AdCommonParamModule_IsUseHttpsFactory isUseHttpsProvider;

  private AdCommonParamModule_ProvideEngineHostFactory provideEngineHostProvider;

  private AdCommonParamModule_ProvideReportHostFactory provideReportHostProvider;

  /**
   * Resolves to a map of four hosts; each get() asks every host provider again, because MapFactory
   * stores providers, not values.
   */
  private Provider<Map<String, String>> domainQualifierMapOfStringAndStringProvider;

  private CommonHttpCfgModule_ProvideDomainsFactory provideDomainsProvider;

  private Provider<KaolaProfileManager> kaolaProfileManagerProvider;

  private CommonHttpCfgModule_ProvideProfileFactory provideProfileProvider;

  private QQMusicAccessTokenCache_Factory qQMusicAccessTokenCacheProvider;

  private KaolaAccessTokenCache_Factory kaolaAccessTokenCacheProvider;

  /**
   * Map values are made by unscoped cache factories, so every get() of this map builds two new
   * cache objects.
   */
  private Provider<Map<String, TokenCache>> accessTokenQualifierMapOfStringAndTokenCacheProvider;

  private Provider<RealAccessTokenManager> realAccessTokenManagerProvider;

  private CommonHttpCfgModule_ProvideKaolaAccessTokenFactory provideKaolaAccessTokenProvider;

  private CommonParamModule_ProvideKaolaParamsFactory provideKaolaParamsProvider;

  private CommonParamModule_ProvideOpenKaolaParamsFactory provideOpenKaolaParamsProvider;

  private CommonParamModule_ProvideVoiceSearchParamsFactory provideVoiceSearchParamsProvider;

  private Provider<UrlManagerImpl> urlManagerImplProvider;

  private Provider<AdProfileManager> adProfileManagerProvider;

  private AdvertConfigModule_ProvideAdvertisingProfileFactory provideAdvertisingProfileProvider;

  private Provider<Map<String, String>> provideParamsProvider;

  private AdCommonParamModule_ProvideEngineParamsFactory provideEngineParamsProvider;

  /**
   * Unlike the domain map, this map keeps Provider values, so a reader gets fresh parameters each
   * time it calls get() on an entry.
   */
  private Provider<Map<String, Provider<Map<String, String>>>> paramQualifierMapOfStringAndProviderOfMapOfStringAndStringProvider;

  private Provider<QQMusicProfileManger> qQMusicProfileMangerProvider;

  private Provider<AccessTokenManager> provideAccessTokenManagerProvider;

  private Provider<Cache.Factory> provideCacheFactoryProvider;

  private Provider<LogLevel.RequestLevel> providePrintHttpLogLevelProvider;

  private Provider<RequestInterceptor> requestInterceptorProvider;

  private Provider<VerifyActivationImpl> verifyActivationImplProvider;

  private Provider<UserUrlHandler> userUrlHandlerProvider;

  private Provider<Set<HttpBeforeHandler>> setOfHttpBeforeHandlerProvider;

  private Provider<HttpHandler> httpHandlerProvider;

  private QQMusicTokenInterceptor_Factory qQMusicTokenInterceptorProvider;

  private Provider<Set<Interceptor>> httpInterceptorSetOfInterceptorProvider;

  private Provider<OkHttpClient.Builder> provideOkHttpClientBuilderProvider;

  private Provider<OkHttpClient> provideOkHttpClientProvider;

  private Provider<HttpUrl> provideApiUrlProvider;

  private Provider<Retrofit> provideRetrofitProvider;

  private Provider<Set<ResponseErrorListener>> setOfResponseErrorListenerProvider;

  private Provider<List<ResponseErrorListener>> provideResponseErrorListenersProvider;

  private Provider<KaolaTokenRefresh> kaolaTokenRefreshProvider;

  private SingleRetryFunction_Factory singleRetryFunctionProvider;

  private ObservableRetryFunction_Factory observableRetryFunctionProvider;

  private Provider<RepositoryManager> repositoryManagerProvider;

  private CommonParamModule_ProvideKaoloInitParamsFactory provideKaoloInitParamsProvider;

  private Provider<InitRequest> initRequestProvider;

  private AdCommonParamModule_ProvideActiveParamFactory provideActiveParamProvider;

  private AdCommonParamModule_ProvideBasicCommonParamFactory provideBasicCommonParamProvider;

  private AdCommonParamModule_ProvideCommonParamFactory provideCommonParamProvider;

  private AdCommonParamModule_ProvideSocketHostFactory provideSocketHostProvider;

  private Provider<AdInternalRequest> adInternalRequestProvider;

  private Provider<AdvertisingInternalEngine> advertisingInternalEngineProvider;

  /**
   * Assigned near the end of initialize, not at the start; isUseHttps() and
   * getAdvertHostQualifierString() read it, and they run only from inject methods, after the
   * constructor has finished.
   */
  private AdCommonParamModule adCommonParamModule;

  private Provider<AlarmTimer> alarmTimerProvider;

  /**
   * Raw AdvertOptions kept for options(), which converts it through the config module on every
   * call.
   */
  private AdvertOptions options;

  private Provider<AdvertDBManager> advertDBManagerProvider;

  private Provider<AdvertRepository> advertRepositoryProvider;

  private Provider<AdReportRequest> adReportRequestProvider;

  private Provider<AdvertisingImagerAdapter> advertisingImagerAdapterProvider;

  private Provider<AdvertisingPlayerAdapter> advertisingPlayerAdapterProvider;

  /**
   * Raw Provider type; it is cast implicitly when passed to CompositeAdapter_Factory, whose result
   * is shared as a singleton.
   */
  private Provider compositeExecutorProvider;

  private Provider<CompositeAdapter> compositeAdapterProvider;

  private DaggerAppComponent(Builder builder) {
    // All providers are wired here, before any component method can be called, so the delegates
    // are bound before anything can call get().
    initialize(builder);
  }

  public static AppComponent.Builder builder() {
    // Entry point; the returned builder throws on build() unless both application and options have
    // been set.
    return new Builder();
  }

  private QQMusicAccessTokenCache getQQMusicAccessTokenCache() {
    // Builds a new cache on each call, constructed with only the Application; its Gson and token
    // fields are then filled by member injection instead of constructor arguments.
    return injectQQMusicAccessTokenCache(QQMusicAccessTokenCache_Factory.newQQMusicAccessTokenCache(application));
  }

  private KaolaAccessTokenCache getKaolaAccessTokenCache() {
    // Same shape as the QQ music path: a fresh instance per call, with Gson and token injected
    // after construction.
    return injectKaolaAccessTokenCache(KaolaAccessTokenCache_Factory.newKaolaAccessTokenCache(application));
  }

  private Map<String, TokenCache> getAccessTokenQualifierMapOfStringAndTokenCache() {
    // Builds a new two-entry map with two new cache instances on each call, so each injected
    // RealAccessTokenManager gets its own caches. They are separate from those built for the
    // realAccessTokenManagerProvider singleton, whose constructor map comes from the MapFactory
    // field instead.
    return MapBuilder.<String, TokenCache>newMapBuilder(2).put("token_qq_music", getQQMusicAccessTokenCache()).put("token_kaola", getKaolaAccessTokenCache()).build();
  }

  private Map<String, Provider<Map<String, String>>> getParamQualifierMapOfStringAndProviderOfMapOfStringAndString() {
    // Holds the same three providers as the scoped paramQualifier field, but as a new map object
    // per call. Its keys match the domain map except "advertising-report", which has a host there
    // but no parameter entry here.
    return MapBuilder.<String, Provider<Map<String, String>>>newMapBuilder(3).put("open_kaola", provideOpenKaolaParamsProvider).put("voice_search", provideVoiceSearchParamsProvider).put("advertising", provideEngineParamsProvider).build();
  }

  private boolean isUseHttps() {
    // Goes through options(), so the config module converts the stored AdvertOptions before the
    // HTTPS flag is derived; the result is recomputed on every call.
    return AdCommonParamModule_IsUseHttpsFactory.proxyIsUseHttps(adCommonParamModule, options());
  }

  private String getAdvertHostQualifierString() {
    // The socket host string is chosen from the current HTTPS flag; callers store it, so a later
    // change in options does not reach an object already injected.
    return AdCommonParamModule_ProvideSocketHostFactory.proxyProvideSocketHost(adCommonParamModule, isUseHttps());
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    this.application = builder.application;
    // SetFactory.builder(4, 0) means four single-element providers and no collection providers;
    // the set is unscoped, but Gson below is scoped, so the set is read only once, when Gson is
    // first built.
    this.setOfTypeAdapterFactoryProvider = SetFactory.<TypeAdapterFactory>builder(4, 0).addProvider(HttpConfigModule_ProvideCategoryTypeFactoryFactory.create()).addProvider(HttpConfigModule_ProvideCategoryMemberTypeFactoryFactory.create()).addProvider(HttpConfigModule_ProvideColumnGrpTypeFactoryFactory.create()).addProvider(HttpConfigModule_ProvideColumnMemberTypeFactoryFactory.create()).build();
    // Gson must come after the adapter set it captures; every consumer in this component shares
    // this one Gson instance.
    this.provideGsonProvider = DoubleCheck.provider(HttpClientModule_ProvideGsonFactory.create(builder.httpClientModule, setOfTypeAdapterFactoryProvider));
    this.options = builder.options;
    // InstanceFactory returns the same Application object on every get().
    this.applicationProvider = InstanceFactory.create(builder.application);
    this.provideKaolaHostProvider = CommonParamModule_ProvideKaolaHostFactory.create(builder.commonParamModule);
    this.optionsProvider = InstanceFactory.create(builder.options);
    // Both the search host and the HTTPS flag below derive from this converted options provider,
    // not from optionsProvider directly.
    this.provideAdvertOptionsProvider = AdvertConfigModule_ProvideAdvertOptionsFactory.create(optionsProvider);
    this.provideSearchHostProvider = CommonParamModule_ProvideSearchHostFactory.create(builder.commonParamModule, provideAdvertOptionsProvider);
    // Feeds the engine, report and socket host factories; none of them is scoped, so each host
    // lookup re-evaluates the flag.
    this.isUseHttpsProvider = AdCommonParamModule_IsUseHttpsFactory.create(builder.adCommonParamModule, provideAdvertOptionsProvider);
    this.provideEngineHostProvider = AdCommonParamModule_ProvideEngineHostFactory.create(builder.adCommonParamModule, isUseHttpsProvider);
    this.provideReportHostProvider = AdCommonParamModule_ProvideReportHostFactory.create(builder.adCommonParamModule, isUseHttpsProvider);
    // Example: a get() on this map calls all four host providers, giving entries for "open_kaola",
    // "voice_search", "advertising" and "advertising-report".
    this.domainQualifierMapOfStringAndStringProvider = MapFactory.<String, String>builder(4).put("open_kaola", provideKaolaHostProvider).put("voice_search", provideSearchHostProvider).put("advertising", provideEngineHostProvider).put("advertising-report", provideReportHostProvider).build();
    this.provideDomainsProvider = CommonHttpCfgModule_ProvideDomainsFactory.create(domainQualifierMapOfStringAndStringProvider);
    // Delegating provider, bound to the real one further down to break the dependency cycle.
    this.kaolaProfileManagerProvider = new DelegateFactory<>();
    // Captures the Kaola profile manager placeholder; calling get() on it before the delegate is
    // bound makes DelegateFactory throw IllegalStateException.
    this.provideProfileProvider = CommonHttpCfgModule_ProvideProfileFactory.create(kaolaProfileManagerProvider);
    this.qQMusicAccessTokenCacheProvider = QQMusicAccessTokenCache_Factory.create(applicationProvider, provideGsonProvider, QQMusicAccessToken_Factory.create());
    // The token factory and Gson arguments are in the opposite order from the QQ music cache
    // factory on the line above; each order follows that factory's create signature.
    this.kaolaAccessTokenCacheProvider = KaolaAccessTokenCache_Factory.create(applicationProvider, KaolaAccessToken_Factory.create(), provideGsonProvider);
    // The raw casts let the concrete cache factories stand as Provider<TokenCache> map values.
    this.accessTokenQualifierMapOfStringAndTokenCacheProvider = MapFactory.<String, TokenCache>builder(2).put("token_qq_music", (Provider) qQMusicAccessTokenCacheProvider).put("token_kaola", (Provider) kaolaAccessTokenCacheProvider).build();
    // Scoped, so the manager is built once and keeps whatever caches the map produced at that
    // first get().
    this.realAccessTokenManagerProvider = DoubleCheck.provider(RealAccessTokenManager_Factory.create(accessTokenQualifierMapOfStringAndTokenCacheProvider));
    this.provideKaolaAccessTokenProvider = CommonHttpCfgModule_ProvideKaolaAccessTokenFactory.create(realAccessTokenManagerProvider);
    // Kaola params depend on both the profile (still behind the placeholder) and the current
    // access token; the open Kaola and voice search variants below both wrap this one provider.
    this.provideKaolaParamsProvider = CommonParamModule_ProvideKaolaParamsFactory.create(builder.commonParamModule, provideProfileProvider, provideKaolaAccessTokenProvider);
    this.provideOpenKaolaParamsProvider = CommonParamModule_ProvideOpenKaolaParamsFactory.create(builder.commonParamModule, provideKaolaParamsProvider);
    this.provideVoiceSearchParamsProvider = CommonParamModule_ProvideVoiceSearchParamsFactory.create(builder.commonParamModule, provideKaolaParamsProvider);
    // Second placeholder: the URL manager needs the parameter map, which reaches the ad profile
    // manager, which needs the URL manager.
    this.urlManagerImplProvider = new DelegateFactory<>();
    this.adProfileManagerProvider = DoubleCheck.provider(AdProfileManager_Factory.create(applicationProvider, (Provider) urlManagerImplProvider, AdvertisingProfile_Factory.create(), optionsProvider));
    this.provideAdvertisingProfileProvider = AdvertConfigModule_ProvideAdvertisingProfileFactory.create(adProfileManagerProvider);
    // Scoped: the first get() computes the ad parameter map from profile and token, and later gets
    // return that same Map object.
    this.provideParamsProvider = DoubleCheck.provider(AdCommonParamModule_ProvideParamsFactory.create(builder.adCommonParamModule, provideAdvertisingProfileProvider, provideProfileProvider, provideKaolaAccessTokenProvider));
    this.provideEngineParamsProvider = AdCommonParamModule_ProvideEngineParamsFactory.create(builder.adCommonParamModule, provideParamsProvider);
    // MapProviderFactory keeps each entry as a Provider, so parameter values are built when a
    // reader asks for them, not when the map is built.
    this.paramQualifierMapOfStringAndProviderOfMapOfStringAndStringProvider = MapProviderFactory.<String, Map<String, String>>builder(3).put("open_kaola", provideOpenKaolaParamsProvider).put("voice_search", provideVoiceSearchParamsProvider).put("advertising", provideEngineParamsProvider).build();
    // Keep the placeholder before overwriting the field, so it can be pointed at the real
    // provider.
    DelegateFactory<UrlManagerImpl> urlManagerImplDelegate = (DelegateFactory) this.urlManagerImplProvider;
    // From here on the field holds the real scoped provider; providers created earlier still hold
    // the placeholder.
    this.urlManagerImplProvider = DoubleCheck.provider(UrlManagerImpl_Factory.create(provideDomainsProvider, paramQualifierMapOfStringAndProviderOfMapOfStringAndStringProvider, realAccessTokenManagerProvider, provideAdvertOptionsProvider));
    // Binds the placeholder; DelegateFactory allows this once, and a second call would throw
    // IllegalStateException.
    urlManagerImplDelegate.setDelegatedProvider(this.urlManagerImplProvider);
    DelegateFactory<KaolaProfileManager> kaolaProfileManagerDelegate = (DelegateFactory) this.kaolaProfileManagerProvider;
    this.kaolaProfileManagerProvider = DoubleCheck.provider(KaolaProfileManager_Factory.create(applicationProvider, (Provider) urlManagerImplProvider, KaolaProfile_Factory.create(), provideAdvertOptionsProvider));
    kaolaProfileManagerDelegate.setDelegatedProvider(this.kaolaProfileManagerProvider);
    this.qQMusicProfileMangerProvider = DoubleCheck.provider(QQMusicProfileManger_Factory.create(applicationProvider, QQMusicProfile_Factory.create()));
    // A separate scoped AccessTokenManager from the app module, distinct from
    // RealAccessTokenManager; the QQ music interceptor and activation check use this one.
    this.provideAccessTokenManagerProvider = DoubleCheck.provider(AppModule_ProvideAccessTokenManagerFactory.create(builder.appModule));
    this.provideCacheFactoryProvider = DoubleCheck.provider(CommonHttpCfgModule_ProvideCacheFactoryFactory.create(applicationProvider));
    this.providePrintHttpLogLevelProvider = DoubleCheck.provider(CommonHttpCfgModule_ProvidePrintHttpLogLevelFactory.create());
    this.requestInterceptorProvider = DoubleCheck.provider(RequestInterceptor_Factory.create(FormatPrinter_Factory.create(), providePrintHttpLogLevelProvider));
    // Third placeholder: activation needs the init request, which needs the repository manager,
    // Retrofit and the OkHttp client; that client's handler set includes activation itself.
    this.verifyActivationImplProvider = new DelegateFactory<>();
    this.userUrlHandlerProvider = DoubleCheck.provider(UserUrlHandler_Factory.create(realAccessTokenManagerProvider));
    // The three handlers are each scoped; the unscoped set is read once when the scoped
    // HttpHandler is first built.
    this.setOfHttpBeforeHandlerProvider = SetFactory.<HttpBeforeHandler>builder(3, 0).addProvider(verifyActivationImplProvider).addProvider(userUrlHandlerProvider).addProvider(urlManagerImplProvider).build();
    this.httpHandlerProvider = DoubleCheck.provider(HttpHandler_Factory.create(setOfHttpBeforeHandlerProvider));
    this.qQMusicTokenInterceptorProvider = QQMusicTokenInterceptor_Factory.create(provideAccessTokenManagerProvider);
    // A set holding a single element, the QQ music token interceptor; its factory is unscoped, so
    // the set is read when the client builder singleton is created.
    this.httpInterceptorSetOfInterceptorProvider = SetFactory.<Interceptor>builder(1, 0).addProvider(qQMusicTokenInterceptorProvider).build();
    // The casts adapt the concrete request interceptor and handler providers to the Provider types
    // the factory expects; the builder is shared, so the client below is built from this one
    // instance.
    this.provideOkHttpClientBuilderProvider = DoubleCheck.provider(HttpClientModule_ProvideOkHttpClientBuilderFactory.create(builder.httpClientModule, (Provider) requestInterceptorProvider, (Provider) httpHandlerProvider, httpInterceptorSetOfInterceptorProvider, provideAdvertOptionsProvider));
    this.provideOkHttpClientProvider = DoubleCheck.provider(HttpClientModule_ProvideOkHttpClientFactory.create(builder.httpClientModule, provideOkHttpClientBuilderProvider));
    this.provideApiUrlProvider = DoubleCheck.provider(CommonHttpCfgModule_ProvideApiUrlFactory.create());
    // Retrofit uses the same scoped client and Gson as the rest of the graph, so one Gson serves
    // both the token caches and the HTTP converters.
    this.provideRetrofitProvider = DoubleCheck.provider(HttpClientModule_ProvideRetrofitFactory.create(builder.httpClientModule, provideOkHttpClientProvider, provideApiUrlProvider, provideGsonProvider));
    this.setOfResponseErrorListenerProvider = SetFactory.<ResponseErrorListener>builder(1, 0).addProvider(CommonHttpCfgModule_ProvideErrorListenerListFactory.create()).build();
    // Error listeners are collected as a one-element set, and the scoped factory turns it into the
    // list the repository manager receives.
    this.provideResponseErrorListenersProvider = DoubleCheck.provider(CommonHttpCfgModule_ProvideResponseErrorListenersFactory.create(setOfResponseErrorListenerProvider));
    this.kaolaTokenRefreshProvider = DoubleCheck.provider(KaolaTokenRefresh_Factory.create());
    // Both retry functions are unscoped but share the single scoped KaolaTokenRefresh through the
    // raw-cast provider.
    this.singleRetryFunctionProvider = SingleRetryFunction_Factory.create((Provider) kaolaTokenRefreshProvider);
    this.observableRetryFunctionProvider = ObservableRetryFunction_Factory.create((Provider) kaolaTokenRefreshProvider);
    this.repositoryManagerProvider = DoubleCheck.provider(RepositoryManager_Factory.create(provideCacheFactoryProvider, provideRetrofitProvider, provideResponseErrorListenersProvider, singleRetryFunctionProvider, observableRetryFunctionProvider));
    this.provideKaoloInitParamsProvider = CommonParamModule_ProvideKaoloInitParamsFactory.create(builder.commonParamModule, applicationProvider);
    // Init request is scoped and uses the real URL manager provider; it is built on first get(),
    // never during initialize.
    this.initRequestProvider = DoubleCheck.provider(InitRequest_Factory.create((Provider) repositoryManagerProvider, provideProfileProvider, provideGsonProvider, (Provider) urlManagerImplProvider, provideKaoloInitParamsProvider));
    DelegateFactory<VerifyActivationImpl> verifyActivationImplDelegate = (DelegateFactory) this.verifyActivationImplProvider;
    // The real activation provider depends on the init request built above, which is why it can
    // only be created after it.
    this.verifyActivationImplProvider = DoubleCheck.provider(VerifyActivationImpl_Factory.create(provideAccessTokenManagerProvider, initRequestProvider));
    verifyActivationImplDelegate.setDelegatedProvider(this.verifyActivationImplProvider);
    // Active, basic and common parameters are all unscoped, so each get() recomputes them from the
    // current profile and token; common params take the basic params provider as input.
    this.provideActiveParamProvider = AdCommonParamModule_ProvideActiveParamFactory.create(builder.adCommonParamModule, provideAdvertisingProfileProvider, provideProfileProvider, provideKaolaAccessTokenProvider);
    this.provideBasicCommonParamProvider = AdCommonParamModule_ProvideBasicCommonParamFactory.create(builder.adCommonParamModule, provideAdvertisingProfileProvider, provideProfileProvider, provideKaolaAccessTokenProvider);
    this.provideCommonParamProvider = AdCommonParamModule_ProvideCommonParamFactory.create(builder.adCommonParamModule, provideAdvertisingProfileProvider, provideProfileProvider, provideBasicCommonParamProvider);
    // Scoped report request that both the advertising engine and the internal request share.
    this.adReportRequestProvider = DoubleCheck.provider(AdReportRequest_Factory.create((Provider) repositoryManagerProvider, provideProfileProvider, provideGsonProvider, provideActiveParamProvider, provideAdvertisingProfileProvider, provideCommonParamProvider, provideBasicCommonParamProvider));
    this.advertisingInternalEngineProvider = DoubleCheck.provider(AdvertisingInternalEngine_Factory.create(adProfileManagerProvider, adReportRequestProvider));
    // Stored only now because only the helper methods read it, and they are never called during
    // initialize.
    this.adCommonParamModule = builder.adCommonParamModule;
    this.advertisingImagerAdapterProvider = DoubleCheck.provider(AdvertisingImagerAdapter_Factory.create());
    this.advertisingPlayerAdapterProvider = DoubleCheck.provider(AdvertisingPlayerAdapter_Factory.create());
    // The composite executor receives the same scoped imager and player adapters that the
    // subcomponent later puts in its adapter map.
    this.compositeExecutorProvider = DoubleCheck.provider(CompositeExecutor_Factory.create(advertisingImagerAdapterProvider, advertisingPlayerAdapterProvider));
    this.compositeAdapterProvider = DoubleCheck.provider(CompositeAdapter_Factory.create(compositeExecutorProvider));
    // Unscoped; unlike getAdvertHostQualifierString, which yields a string once, this provider
    // yields the socket host on each get().
    this.provideSocketHostProvider = AdCommonParamModule_ProvideSocketHostFactory.create(builder.adCommonParamModule, isUseHttpsProvider);
    // Scoped internal request; both the advert repository and the timed advert manager receive
    // this same instance.
    this.adInternalRequestProvider = DoubleCheck.provider(AdInternalRequest_Factory.create((Provider) repositoryManagerProvider, provideProfileProvider, provideGsonProvider, (Provider) urlManagerImplProvider, adReportRequestProvider, paramQualifierMapOfStringAndProviderOfMapOfStringAndStringProvider, provideSocketHostProvider));
    // One scoped DB manager shared by the repository, the alarm timer and the timed advert
    // manager.
    this.advertDBManagerProvider = DoubleCheck.provider(AdvertDBManager_Factory.create());
    this.advertRepositoryProvider = DoubleCheck.provider(AdvertRepository_Factory.create(adInternalRequestProvider, advertDBManagerProvider));
    this.alarmTimerProvider = DoubleCheck.provider(AlarmTimer_Factory.create(applicationProvider, advertDBManagerProvider));
  }

  @Override
  public void inject(RealAccessTokenManager realAccessTokenManager) {
    // Fills the token cache map with a freshly built two-entry map; this instance's caches are not
    // shared with the scoped manager held by this component.
    injectRealAccessTokenManager(realAccessTokenManager);
  }

  @Override
  public Application application() {
      // Never null, because build() refuses to create the component without it.
      return application;
  }

  @Override
  public Options options() {
       // Runs the config module conversion on every call; no result is cached.
       return AdvertConfigModule_ProvideAdvertOptionsFactory.proxyProvideAdvertOptions(options);
  }

  @Override
  public void inject(OpenSDKEngine openSDKEngine) {
    // Resolves most fields immediately, which builds the profile, token, activation and through
    // them the full HTTP stack on first call.
    injectOpenSDKEngine(openSDKEngine);
  }

  @Override
  public RequestComponent requestComponent() {
    // Returns a new instance on each call; each builds its own unscoped socket factories but
    // shares this component's singletons.
    return new RequestComponentImpl();
  }

  @Override
  public AppSubcomponent subComponent() {
    // A new stateless instance per call; every value it injects comes from this component's
    // provider fields.
    return new AppSubcomponentImpl();
  }

  private QQMusicAccessTokenCache injectQQMusicAccessTokenCache(
      QQMusicAccessTokenCache instance) {
    // DoubleCheck.lazy wraps the scoped Gson provider, so Gson is built only when the cache first
    // reads it; a new token object is made for each cache.
    QQMusicAccessTokenCache_MembersInjector.injectMGsonLazy(instance, DoubleCheck.lazy(provideGsonProvider));
    QQMusicAccessTokenCache_MembersInjector.injectMAccessToken(instance, new QQMusicAccessToken());
    return instance;
  }

  private KaolaAccessTokenCache injectKaolaAccessTokenCache(KaolaAccessTokenCache instance) {
    // Both steps are independent; the order differs from the QQ music path without effect.
    KaolaAccessTokenCache_MembersInjector.injectMAccessToken(instance, new KaolaAccessToken());
    KaolaAccessTokenCache_MembersInjector.injectMGsonLazy(instance, DoubleCheck.lazy(provideGsonProvider));
    return instance;
  }

  private RealAccessTokenManager injectRealAccessTokenManager(
      RealAccessTokenManager instance) {
    RealAccessTokenManager_MembersInjector.injectMTokenCaches(instance, getAccessTokenQualifierMapOfStringAndTokenCache());
    return instance;
  }

  /**
   * Calls get() on the profile, QQ music profile, token manager and activation providers. The
   * advertising engine and init request are passed through DoubleCheck.b instead of being resolved with
   * get() here.
   */
  private OpenSDKEngine injectOpenSDKEngine(OpenSDKEngine instance) {
    // get() builds the Kaola profile manager singleton, which also builds the URL manager and
    // everything its parameter map needs.
    BaseEngine_MembersInjector.injectMProfileManager(instance, kaolaProfileManagerProvider.get());
    KradioSDKInternalEngine_MembersInjector.injectMMusicProfileManger(instance, qQMusicProfileMangerProvider.get());
    KradioSDKInternalEngine_MembersInjector.injectMAccessTokenManager(instance, realAccessTokenManagerProvider.get());
    // Resolving activation builds the init request and repository manager, so the HTTP client
    // exists after this line.
    KradioSDKInternalEngine_MembersInjector.injectMVerifyActivation(instance, verifyActivationImplProvider.get());
    // Lazy wrappers memoize: the engine and init request are built on the engine's first read, and
    // that same instance is returned afterwards.
    OpenSDKEngine_MembersInjector.injectMAdvertisingInternalEngineLazy(instance, DoubleCheck.lazy(advertisingInternalEngineProvider));
    OpenSDKEngine_MembersInjector.injectMInitRequestLazy(instance, DoubleCheck.lazy(initRequestProvider));
    return instance;
  }

  /**
   * No method sets the four module fields, so build() creates new default modules each time it
   * runs.
   */
  private static final class Builder implements AppComponent.Builder {
    private AdvertOptions options;

    private Application application;

    private HttpClientModule httpClientModule;

    private CommonParamModule commonParamModule;

    private AdCommonParamModule adCommonParamModule;

    private AppModule appModule;

    @Override
    public Builder application(Application application) {
      // Rejects null at once with a NullPointerException, before build() is reached.
      this.application = Preconditions.checkNotNull(application);
      return this;
    }

    @Override
    public Builder options(AdvertOptions options) {
      this.options = Preconditions.checkNotNull(options);
      return this;
    }

    @Override
    public AppComponent build() {
      // Modules get defaults before the required-argument checks, so a failed build still leaves
      // defaults in place.
      if (httpClientModule == null) {
        this.httpClientModule = new HttpClientModule();
      }
      if (commonParamModule == null) {
        this.commonParamModule = new CommonParamModule();
      }
      if (adCommonParamModule == null) {
        this.adCommonParamModule = new AdCommonParamModule();
      }
      if (appModule == null) {
        this.appModule = new AppModule();
      }
      // Example: without application(...) this throws IllegalStateException with message
      // "android.app.Application must be set".
      if (application == null) {
        throw new IllegalStateException(Application.class.getCanonicalName() + " must be set");
      }
      if (options == null) {
        throw new IllegalStateException(AdvertOptions.class.getCanonicalName() + " must be set");
      }
      // The constructor reads every field of this builder once during initialize.
      return new DaggerAppComponent(this);
    }
  }

  /**
   * A non-static inner class, so every injection reads the outer component's providers and
   * singletons.
   */
  private final class AppSubcomponentImpl implements AppSubcomponent {
    private Map<String, Adapter> getAdvertAdapterQualifierMapOfStringAndAdapter() {
      // Builds a new three-entry map per call, keyed "Imager", "Player" and "Composite"; the
      // values are the shared scoped adapters.
      return MapBuilder.<String, Adapter>newMapBuilder(3).put("Imager", advertisingImagerAdapterProvider.get()).put("Player", advertisingPlayerAdapterProvider.get()).put("Composite", compositeAdapterProvider.get()).build();
    }

    @Override
    public void inject(AccessTokenManager accessTokenManager) {
      injectAccessTokenManager(accessTokenManager);
    }

    @Override
    public void inject(InitRequest initRequest) {
      injectInitRequest(initRequest);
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

    private AccessTokenManager injectAccessTokenManager(AccessTokenManager instance) {
      // Gives the scoped RealAccessTokenManager, not one filled by inject(RealAccessTokenManager).
      AccessTokenManager_MembersInjector.injectMRealManager(instance, realAccessTokenManagerProvider.get());
      return instance;
    }

    private InitRequest injectInitRequest(InitRequest instance) {
      // get() on the repository manager builds the whole HTTP stack on first use; profile and Gson
      // stay lazy until read.
      AbstractRequest_MembersInjector.injectMRepositoryManager(instance, repositoryManagerProvider.get());
      AbstractRequest_MembersInjector.injectMProfileLazy(instance, DoubleCheck.lazy(provideProfileProvider));
      AbstractRequest_MembersInjector.injectMGsonLazy(instance, DoubleCheck.lazy(provideGsonProvider));
      BaseRequest_MembersInjector.injectMUrlManager(instance, urlManagerImplProvider.get());
      // Passes the provider itself, so init params are rebuilt each time the request reads them.
      InitRequest_MembersInjector.injectMKaolaInitParams(instance, provideKaoloInitParamsProvider);
      return instance;
    }

    private AdReportRequest injectAdReportRequest(AdReportRequest instance) {
      AbstractRequest_MembersInjector.injectMRepositoryManager(instance, repositoryManagerProvider.get());
      AbstractRequest_MembersInjector.injectMProfileLazy(instance, DoubleCheck.lazy(provideProfileProvider));
      AbstractRequest_MembersInjector.injectMGsonLazy(instance, DoubleCheck.lazy(provideGsonProvider));
      // Active params and the advertising profile are lazy and memoized per instance; common and
      // basic params are providers and are recomputed on each read.
      AdReportRequest_MembersInjector.injectActiveParam(instance, DoubleCheck.lazy(provideActiveParamProvider));
      AdReportRequest_MembersInjector.injectProfile(instance, DoubleCheck.lazy(provideAdvertisingProfileProvider));
      AdReportRequest_MembersInjector.injectCommonParams(instance, provideCommonParamProvider);
      AdReportRequest_MembersInjector.injectBasicParams(instance, provideBasicCommonParamProvider);
      return instance;
    }

    private AdInternalRequest injectAdInternalRequest(AdInternalRequest instance) {
      AbstractRequest_MembersInjector.injectMRepositoryManager(instance, repositoryManagerProvider.get());
      AbstractRequest_MembersInjector.injectMProfileLazy(instance, DoubleCheck.lazy(provideProfileProvider));
      AbstractRequest_MembersInjector.injectMGsonLazy(instance, DoubleCheck.lazy(provideGsonProvider));
      BaseRequest_MembersInjector.injectMUrlManager(instance, urlManagerImplProvider.get());
      AdInternalRequest_MembersInjector.injectReportRequestLazy(instance, DoubleCheck.lazy(adReportRequestProvider));
      // A fresh map object of parameter providers; values inside are built only when the request
      // calls get() on an entry.
      AdInternalRequest_MembersInjector.injectMCommonParams(instance, getParamQualifierMapOfStringAndProviderOfMapOfStringAndString());
      // The socket host is resolved now from the current HTTPS flag and stored as a fixed string.
      AdInternalRequest_MembersInjector.injectMSocketHost(instance, getAdvertHostQualifierString());
      return instance;
    }

    private AdvertisingManager injectAdvertisingManager(AdvertisingManager instance) {
      // Adapter map and repository are shared singletons, so all injected managers use the same
      // adapters and repository.
      AdvertisingManager_MembersInjector.injectMAdapters(instance, getAdvertAdapterQualifierMapOfStringAndAdapter());
      AdvertisingManager_MembersInjector.injectMAdvertRepository(instance, advertRepositoryProvider.get());
      return instance;
    }

    private TimedAdvertManager injectTimedAdvertManager(TimedAdvertManager instance) {
      // DB manager, internal request and alarm timer are scoped, so this manager shares them with
      // the advert repository and other holders.
      TimedAdvertManager_MembersInjector.injectMAdvertDBManager(instance, advertDBManagerProvider.get());
      TimedAdvertManager_MembersInjector.injectMInternalRequest(instance, adInternalRequestProvider.get());
      TimedAdvertManager_MembersInjector.injectMTimer(instance, alarmTimerProvider.get());
      return instance;
    }
  }

  /**
   * Holds its own socket factory chain, built once per instance; the factories are unscoped, so
   * each socket they produce is new.
   */
  private final class RequestComponentImpl implements RequestComponent {
    private SocketConnection_Factory socketConnectionProvider;

    private SocketEngine_Factory socketEngineProvider;

    private Socket_Factory socketProvider;

    private RequestComponentImpl() {

      initialize();
    }

    /**
     * The order matters: each factory captures the one created before it, ending with the socket
     * factory that SocketManager receives.
     */
    private void initialize() {
      // All socket engines share the outer component's scoped OkHttp client.
      this.socketEngineProvider = SocketEngine_Factory.create(provideOkHttpClientProvider);
      this.socketConnectionProvider = SocketConnection_Factory.create(socketEngineProvider);
      this.socketProvider = Socket_Factory.create(socketConnectionProvider, Parser_Encoder_Factory.create());
    }

    @Override
    public void inject(BaseRequest baseRequest) {
      injectBaseRequest(baseRequest);
    }

    @Override
    public void inject(SocketManager socketManager) {
      injectSocketManager(socketManager);
    }

    private BaseRequest injectBaseRequest(BaseRequest instance) {
      // Same first three steps as the init and ad request paths, followed by the scoped URL
      // manager.
      AbstractRequest_MembersInjector.injectMRepositoryManager(instance, repositoryManagerProvider.get());
      AbstractRequest_MembersInjector.injectMProfileLazy(instance, DoubleCheck.lazy(provideProfileProvider));
      AbstractRequest_MembersInjector.injectMGsonLazy(instance, DoubleCheck.lazy(provideGsonProvider));
      BaseRequest_MembersInjector.injectMUrlManager(instance, urlManagerImplProvider.get());
      return instance;
    }

    private SocketManager injectSocketManager(SocketManager instance) {
      // The provider is injected, not a socket, so each get() by the manager builds a new Socket
      // with its own connection and engine.
      SocketManager_MembersInjector.injectMSocketProvider(instance, socketProvider);
      SocketManager_MembersInjector.injectMGsonLazy(instance, DoubleCheck.lazy(provideGsonProvider));
      return instance;
    }
  }
}
