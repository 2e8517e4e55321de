/*
 * Rewrites each outgoing OkHttp request before it is sent. onHttpRequestBefore hands the request
 * to processRequest, which takes a domain name from the Domain-Name header or the global default,
 * swaps in the mapped host, sets scheme and port, and appends that name's query parameters. The
 * domain map and the per-name parameter providers are injected shared maps that the put methods
 * add to under the instance lock; for each name the first registration wins. Realtime listeners
 * live in a map this class owns. URLs carrying the ignore marker skip all of this and only lose
 * the marker.
 */
package com.pelvolio.opensdk.http.urlmanager;

import android.text.TextUtils;

import com.pelvolio.opensdk.Options;
import com.pelvolio.opensdk.account.token.RealAccessTokenManager;
import com.pelvolio.opensdk.di.qualifier.DomainMapQualifier;
import com.pelvolio.opensdk.di.qualifier.ParamQualifier;
import com.pelvolio.opensdk.di.scope.AppScope;
import com.pelvolio.opensdk.http.core.HttpBeforeHandler;

import dagger.Lazy;

import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Provider;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

import okio.Buffer;

/**
 * 动态域名Manager，在请求前根据Header中的domain-name替换域名、协议和端口，并添加对应的公共参数
 */
@AppScope
public final class UrlManagerImpl implements HttpBeforeHandler, UrlManager {
    /**
     * 当Header中不指定{@link UrlManager#DOMAIN_NAME_HEADER}参数时,使用这个
     */
    private static final String GLOBAL_DOMAIN_NAME = "global_domain_name";

    private static final String POST = "POST";
    /**
     * <p>域名集合</p>
     */
    @DomainMapQualifier
    @Inject
    Map<String, String> mDomainNames;
    /**
     * <p>公共参数集合</p>
     */
    @ParamQualifier
    @Inject
    Map<String, Provider<Map<String, String>>> mCommonParams;
    /**
     * 实时公共参数
     */
    private final Map<String, RealtimeParamListener> mRealtimeParams = new HashMap<>();
    @AppScope
    @Inject
    Lazy<RealAccessTokenManager> mRealAccessTokenManagerLazy;
    /**
     * Read by isUseHttps on each call rather than cached here.
     */
    @AppScope
    @Inject
    Options mOptions;


    /**
     * All injected fields stay null until UrlManagerImpl_MembersInjector assigns them, so no
     * request can be processed before injection has run.
     */
    @Inject
    public UrlManagerImpl() {

    }

    @Override
    public Request processRequest(Request originalRequest) {
        // The builder starts as a copy, so method, body and the remaining headers carry over.
        Request.Builder newBuilder = originalRequest.newBuilder();
        HttpUrl originalHttpUrl = originalRequest.url();
        String url = originalHttpUrl.toString();
        if (url.contains(IDENTIFICATION_IGNORE)) {
            // Marked requests return here, before the Domain-Name header is removed, so that
            // header stays on them.
            return pruneIdentification(newBuilder, url);
        }
        String domainName = originalRequest.header(DOMAIN_NAME);
        // 从request header中获取baseUrl的domainName, 有就替换,没有就使用全局默认的
        if (!TextUtils.isEmpty(domainName)) {
            // An empty or absent header falls back to the global name, which then keys both the
            // domain lookup and the parameters.
            newBuilder.removeHeader(DOMAIN_NAME);
        } else {
            // 使用默认的Domain name
            domainName = GLOBAL_DOMAIN_NAME;
        }

        //动态url
        HttpUrl httpUrl = fetchDomain(domainName);
        // A null httpUrl, from a missing mapping or an unparsable URL, keeps the original host.
        HttpUrl.Builder builder = newBuilder(originalRequest, originalHttpUrl, httpUrl);

        //获取公共参数
        Map<String, String> params = getCommonParams(domainName);
        if (null != params) {
            Iterator<String> iterator = params.keySet().iterator();
            String key;
            while (iterator.hasNext()) {
                key = iterator.next();
                // addQueryParameter appends, so a key already present in the URL is sent twice
                // rather than replaced.
                builder.addQueryParameter(key, params.get(key));
            }
        }

        return newBuilder
                .url(builder.build())
                .build();
    }


    /**
     * 域名：动态域名存在且与原域名不同时替换为动态域名 <br/>
     * 协议：Request Header指定的http/https优先，否则根据全局是否启用https决定 <br/>
     * 端口：默认为协议的默认端口，动态域名指定了非默认端口时使用动态域名的端口 <br/>
     *
     * @return 基于原url创建的新Builder
     */
    private HttpUrl.Builder newBuilder(Request request, HttpUrl originUrl, HttpUrl httpUrl) {
        // 动态域名
        HttpUrl.Builder builder = originUrl.newBuilder();

        // The host is the only part taken from the mapping here; the path and query of the
        // original URL stay.
        if (null != httpUrl && !originUrl.host().equals(httpUrl.host())) {
            builder.host(httpUrl.host());
        }

        //协议
        String scheme = "https";
        if (!isUseHttps()) {
            scheme = "http";
        }
        // With the server setting, the mapped url's (or else the url's own) scheme and port are kept.
        if (ServerSetting.isSet()) {
            // Falling back to originUrl also means the port check below looks at the original
            // URL's own port, a check that is otherwise skipped when no mapping exists.
            httpUrl = httpUrl != null ? httpUrl : originUrl;
            scheme = httpUrl.scheme();
        }

        String header = request.header(HTTPS_PROTOCOL);
        // Any other value, including a missing header or a different case such as HTTPS, falls
        // back to the computed scheme.
        if (!"http".equals(header) && !"https".equals(header)) {
            header = scheme;
        }

        //默认端口与协议是相互关联的
        int defaultPort = HttpUrl.defaultPort(header);
        if (httpUrl != null) {
            int httpUrlPort = httpUrl.port();
            if (httpUrlPort > 0 && httpUrlPort != defaultPort && httpUrlPort != HttpUrl.defaultPort(httpUrl.scheme())) {
                defaultPort = httpUrlPort;
            }
        }

        // The port is always set explicitly, so a port in the original URL is replaced by the one
        // chosen above.
        builder.scheme(header).port(defaultPort);

        return builder;
    }

    /**
     * Realtime listener values override common params with the same key. The merge writes into a
     * copy, so the map the provider returned (for providers registered in this class, the stored
     * map itself) is left as it is.
     */
    private Map<String, String> getCommonParams(String domainName) {
        //获取公共参数
        Map<String, String> commonParams = null;
        if (!mCommonParams.isEmpty()) {
            // The name is the same resolved one used for the domain lookup, so requests without
            // the header read the global name's provider.
            Provider<Map<String, String>> mapProvider = mCommonParams.get(domainName);
            if (null != mapProvider) {
                commonParams = mapProvider.get();
            }
        }
        //Real time parameters
        Map<String, String> paramMap = null;
        UrlManager.RealtimeParamListener realTimeListener = mRealtimeParams.get(domainName);
        if (realTimeListener != null) {
            paramMap = realTimeListener.getParam();
            // With no common params the listener's map is returned as it is, not copied; if the
            // listener returns null, no params are added.
            if (null == commonParams) {
                commonParams = paramMap;
            } else if (paramMap != null) {
                //合并实时参数到公共参数
                commonParams = new HashMap<>(commonParams);
                commonParams.putAll(paramMap);
            }
        }

        return commonParams;
    }

    /**
     * Returns a builder that re-posts the request with params merged into the body; the method
     * becomes POST for form and multipart bodies.
     */
    private Request.Builder processPost(Request original, Map<String, String> params) {
        RequestBody requestBody = original.body();

        Request.Builder builder;
        if (requestBody instanceof FormBody) {
            // 构建新的FormBody
            FormBody.Builder formBuilder = new FormBody.Builder();
            if (null != params) {
                for (String key : params.keySet()) {
                    formBuilder.add(key, params.get(key));
                }
            }
            builder = original.newBuilder();
            FormBody formBody = formBuilder.build();
            String postBodyString = bodyToString(original.body());
            // The original encoded form is joined to the new one with & only when it is non-empty:
            // a=1 plus b=2 gives a=1&b=2, and an empty original gives b=2.
            postBodyString += ((postBodyString.length() > 0) ? "&" : "") + bodyToString(formBody);
            builder.post(RequestBody.create(MediaType.parse("application/x-www-form-urlencoded;charset=UTF-8"), postBodyString));
        } else if (requestBody instanceof MultipartBody) {
            // 复制原有的Part，再把参数作为新的Part添加进去
            List<MultipartBody.Part> oldParts = ((MultipartBody) requestBody).parts();
            MultipartBody.Builder multipartBuilder = new MultipartBody.Builder();
            // The type is forced to multipart form, and the old parts keep their order ahead of
            // the added ones.
            multipartBuilder.setType(MultipartBody.FORM);
            for (MultipartBody.Part part : oldParts) {
                multipartBuilder.addPart(part);
            }
            if (null != params) {
                for (String key : params.keySet()) {
                    multipartBuilder.addPart(RequestBody.create(MediaType.parse("text/plain"), params.get(key)));
                }
            }
            builder = original.newBuilder();
            MultipartBody multipartBody = multipartBuilder.build();
            builder.post(multipartBody);
        } else {
            // Any other body type, or no body, leaves the request unchanged and ignores params.
            builder = original.newBuilder();
        }

        return builder;
    }

    /**
     * Serialises the body through an okio Buffer and reads it back as UTF-8; a null body gives an
     * empty string, so processPost adds no leading &.
     */
    private static String bodyToString(final RequestBody request) {
        try {
            Buffer buffer = new Buffer();
            if (request != null) {
                request.writeTo(buffer);
            } else {
                return "";
            }
            return buffer.readUtf8();
        } catch (IOException e) {
            return "did not work";
        }
    }

    private HttpUrl fetchDomain(String domainName) {

        // Looks the name up in the shared domain map; an empty or missing entry means no
        // remapping.
        String urlStr = mDomainNames.get(domainName);
        if (TextUtils.isEmpty(urlStr)) {
            return null;
        }

        // HttpUrl.parse returns null for a string that is not a valid http or https URL, which
        // newBuilder treats like a missing mapping.
        return HttpUrl.parse(urlStr);
    }

    @Override
    public boolean isUseHttps() {
        Boolean useHttps = mOptions.isUseHttps("replaceUrl");
        return useHttps;
    }

    /**
     * @param domain           域名名字
     * @param domainUrl        域名对应的url
     * @param codeParamMap     代码中的参数
     */
    public void putDomainAndParams(String domain, String domainUrl, Map<String, String> codeParamMap) {

        // Empty names or URLs are ignored before the lock is taken.
        if (TextUtils.isEmpty(domain) || TextUtils.isEmpty(domainUrl)) {
            return;
        }
        synchronized (this) {
            // A mapped name is never overwritten, and a URL already mapped under any name is
            // refused under a second one; the params step below runs either way.
            if (!mDomainNames.containsKey(domain) && !mDomainNames.containsValue(domainUrl)) {
                mDomainNames.put(domain, domainUrl);
            }

            if (!mCommonParams.containsKey(domain) && codeParamMap != null && !codeParamMap.isEmpty()) {
                // The lambda hands out this same map object on every get, so later changes to
                // codeParamMap show up in requests, and putCommonParams with a key and value
                // writes into it.
                mCommonParams.put(domain, () -> codeParamMap);
            }
        }
    }

    @Override
    public void putDomain(String domainName, String domainUrl) {
        if (!TextUtils.isEmpty(domainName) && !TextUtils.isEmpty(domainUrl) && !mDomainNames.containsKey(domainName) && !mDomainNames.containsValue(domainUrl)) {
            synchronized (this) {
                mDomainNames.put(domainName, domainUrl);
            }
        }
    }

    public void putCommonParams(String domainName, Provider<Map<String, String>> commonQueryParamMap) {
        if (null != commonQueryParamMap) {
            synchronized (this) {
                // containsValue compares providers with equals, so one provider object cannot be
                // registered under two names.
                if (!mCommonParams.containsKey(domainName) && !mCommonParams.containsValue(commonQueryParamMap)) {
                    mCommonParams.put(domainName, commonQueryParamMap);
                }
            }
        }
    }

    public void putCommonParams(String domainName, String key, String value) {
        if (TextUtils.isEmpty(key) || TextUtils.isEmpty(key)) {
            return;
        }
        synchronized (this) {
            Provider<Map<String, String>> provider = mCommonParams.get(domainName);
            // The provider's map is changed in place; a provider registered in this class returns
            // its stored map, so the change lands there.
            Map<String, String> param = provider != null ? provider.get() : null;
            if (null == param) {
                param = new HashMap<>();
            }
            param.put(key, value);

            Map<String, String> finalParam = param;
            // Replacing the entry pins this map: later calls keep adding to it, and the earlier
            // provider is not consulted again.
            mCommonParams.put(domainName, () -> finalParam);
        }
    }

    public String setIdentificationIgnore(String url) {
        return url + IDENTIFICATION_IGNORE;
    }

    private Request pruneIdentification(Request.Builder newBuilder, String url) {
        // Splitting on the marker and joining the pieces removes every occurrence, not just a
        // trailing one.
        String[] split = url.split(IDENTIFICATION_IGNORE);
        StringBuilder sb = new StringBuilder();
        for (String s : split) {
            sb.append(s);
        }

        return newBuilder.url(sb.toString()).build();
    }

    @Override
    public synchronized void addRealtimeParamListener(String domainName, RealtimeParamListener listener) {
        // The first listener for a name wins; later ones are dropped silently.
        if (!mRealtimeParams.containsKey(domainName)) {
            mRealtimeParams.put(domainName, listener);
        }
    }

    @Override
    public Request onHttpRequestBefore(Interceptor.Chain chain, Request request) {
        // The chain is not consulted; the result depends only on the request and this object's
        // maps.
        return processRequest(request);
    }

}
