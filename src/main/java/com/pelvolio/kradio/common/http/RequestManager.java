/*
 * Builds the SDK Options used for HTTP requests: the car type read from CarTypeHolder, device type
 * 1, an HTTPS strategy, and an OkHttp interceptor. Each intercepted request first gets a sign
 * query parameter if its URL matches one of four account endpoints. rewriteUrl then rebuilds its
 * scheme, host and port before the chain proceeds. The HTTPS strategy comes from a flavor-specific
 * RequestOptionsImpl when one loads, and otherwise from the built-in defaults. getInstance gives
 * every caller the same instance.
 */
package com.pelvolio.kradio.common.http;

import android.util.Log;

import com.pelvolio.ad.AdvertOptions;
import com.pelvolio.kradio.lib.base.interfaces.UrlBuilderListener;
import com.pelvolio.kradio.lib.base.interfaces.HttpsStrategyProvider;
import com.pelvolio.kradio.common.http.cartype.CarTypeHolder;
import com.pelvolio.kradio.lib.utils.FlavorImplLoader;
import com.pelvolio.opensdk.Options;
import com.pelvolio.opensdk.utils.BaseHttpsStrategy;

import okhttp3.HttpUrl;
import okhttp3.Request;

/**
 * 请求设置
 */
public class RequestManager {

    /**
     * Set once in the constructor and not null afterwards, because a failed flavor load falls back
     * to DefaultRequestOptions.
     */
    private HttpsStrategyProvider requestOptions;
    private UrlBuilderListener urlRewriter;

    private RequestManager() {
        requestOptions = (HttpsStrategyProvider) FlavorImplLoader.newImpl("RequestOptionsImpl");
        if (requestOptions == null) {
            requestOptions = new DefaultRequestOptions();
        }
    }

    public Options buildOptions() {

        // Read on each buildOptions call, so Options built earlier keep the car type they were
        // built with.
        String carType = CarTypeHolder.getInstance().getCarType();

        Log.i("RequestInterceptManager", "carType = " + carType);

        AdvertOptions.Builder builder =
                new AdvertOptions.Builder()
                        .carType(carType)
                        .deviceType(1)
                        .useHttps(getHttpsStrategy())
                        .interceptor(chain -> {
                            Request request = chain.request();
                            HttpUrl httpUrl = request.url();
                            Log.i("RequestInterceptManager", "intercept url= " + httpUrl);
                            String url = httpUrl.toString();
                            // Signing runs before rewriting, so the rewritten URL is built from a
                            // URL that already carries the sign parameter.
                            if (isSignedPath(url)) {
                                request = signRequest(request);
                            }

                            request = rewriteUrl(request);
                            Log.i("RequestInterceptManager", "替换完成 url= " + request.url());
                            return chain.proceed(request);
                        });

        return builder.build();
    }

    public BaseHttpsStrategy getHttpsStrategy() {
        if (requestOptions != null) {
            return requestOptions.getStrategy();
        }
        return null;
    }

    /**
     * A plain substring match anywhere in the full URL, query included; for example,
     * .../v2/security/account/internal/logout?x=1 contains the logout path and returns true.
     */
    private boolean isSignedPath(String url) {
        if (url.contains("/v2/security/account/internal/getVerifyCode")) {
            // 获取验证码:
            Log.i("RequestInterceptManager", "拦截到 获取验证码 请求");
            return true;
        } else if (url.contains("/v2/security/account/internal/sms/login")) {
            // 登录
            Log.i("RequestInterceptManager", "拦截到 登录 请求");
            return true;
        } else if (url.contains("/v2/security/account/internal/logout")) {
            // 退出
            Log.i("RequestInterceptManager", "拦截到 退出登录 请求");
            return true;
        } else if (url.contains("/v2/security/account/internal/getToken")) {
            // 获取token：
            Log.i("RequestInterceptManager", "拦截到 token 请求");
            return true;
        }
        return false;
    }

    /**
     * Keeps the scheme, host and port, and setQueryParameter replaces any existing sign value
     * instead of adding a second one; if a rewriter is set, it may change the builder afterwards.
     */
    private Request signRequest(Request request) {
        HttpUrl httpUrl = request.url();
        HttpUrl.Builder builder = httpUrl.newBuilder();
        builder = builder.scheme(httpUrl.scheme())
                .host(httpUrl.host())
                .port(httpUrl.port())
                .setQueryParameter("sign", SignUtil.getSign());

        if (urlRewriter != null) {
            urlRewriter.onBuildUrl(builder, httpUrl);
        }
        HttpUrl resultUrl = builder.build();
        request = request.newBuilder().url(resultUrl).build();
        return request;
    }

    private Request rewriteUrl(Request request) {
        // Reloaded on every request into a local. With no flavor implementation, the options
        // chosen in the constructor are used.
        HttpsStrategyProvider requestOptions = (HttpsStrategyProvider) FlavorImplLoader.newImpl("RequestOptionsImpl");
        if (requestOptions == null) {
            requestOptions = this.requestOptions;
        }
        if (requestOptions == null) {
            return request;
        }
        // The request's own scheme and port are kept unless the strategy marks replaceUrl as not
        // HTTPS.
        HttpUrl httpUrl = request.url();
        String scheme = httpUrl.scheme();
        int port = httpUrl.port();

        if (requestOptions != null && !requestOptions.getStrategy().isHttps("replaceUrl")) {
            scheme = "http";
            port = 443;
        }

        // Rebuilding from the existing URL keeps its path, query and fragment; only the scheme,
        // host and port are set explicitly.
        HttpUrl.Builder builder = httpUrl.newBuilder();
        builder = builder.scheme(scheme)
                .host(httpUrl.host())
                .port(port);
        if (urlRewriter != null) {
            urlRewriter.onBuildUrl(builder, httpUrl);
        }

        HttpUrl resultUrl = builder.build();
        request = request.newBuilder().url(resultUrl).build();
        return request;
    }


    public static RequestManager getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * The holder class is initialized on the first getInstance call, so the constructor and its
     * flavor lookup run once, lazily, under JVM class-initialization locking.
     */
    private static final class InstanceHolder {
        private static RequestManager instance = new RequestManager();
    }

    class DefaultRequestOptions implements HttpsStrategyProvider {
        @Override
        public BaseHttpsStrategy getStrategy() {
            // A new strategy object is returned on each call, so getHttpsStrategy and the fallback
            // in rewriteUrl each get a separate instance.
            return new DefaultHttpsStrategy();
        }

        public class DefaultHttpsStrategy extends BaseHttpsStrategy{
            @Override
            public void updateChannelHttpsStrategy() {
                mHttpsMap.put("getHost", true);
                mHttpsMap.put("replaceUrl", true);
                mHttpsMap.put("adParam", true);
                mHttpsMap.put("media", false);
                mHttpsMap.put("httpsPort", false);
            }
        }
    }
}
