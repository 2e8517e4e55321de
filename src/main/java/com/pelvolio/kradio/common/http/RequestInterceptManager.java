/*
 * Supplies the advertising SDK's options and an OkHttp interceptor that adjusts its requests. The
 * singleton loads flavor-specific implementations of the https strategy provider and the response
 * interceptor by name. buildAdvertOptions wires in the strategy and an interceptor that signs
 * account requests, rewrites scheme and port, then passes the response to the loaded response
 * interceptor. CommonParams also reads getHttpsStrategy from this instance.
 */
package com.pelvolio.kradio.common.http;

import android.util.Log;

import com.pelvolio.ad.AdvertOptions;
import com.pelvolio.kradio.common.http.cartype.CarTypeHolder;
import com.pelvolio.kradio.lib.base.callback.HttpsStrategyProvider;
import com.pelvolio.kradio.lib.base.callback.ResponseInterceptor;
import com.pelvolio.kradio.lib.base.callback.UrlBuilder;
import com.pelvolio.kradio.lib.utils.FlavorImplLoader;
import com.pelvolio.opensdk.Options;
import com.pelvolio.opensdk.utils.BaseHttpsStrategy;

import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;

public class RequestInterceptManager {
    private HttpsStrategyProvider requestOptions;
    private ResponseInterceptor interceptOptions;

    private UrlBuilder urlParamAppender;


    private static final class SingletonHolder {
        /**
         * Created the first time the holder class is accessed, and the JVM initialises that class
         * once, so the instance is lazy without explicit locking.
         */
        private static RequestInterceptManager instance = new RequestInterceptManager();
    }

    private RequestInterceptManager() {
        // A flavor without "RequestOptionsImpl" falls back to the built-in default strategy. The
        // response interceptor has no fallback, so interceptOptions may stay null.
        requestOptions = (HttpsStrategyProvider) FlavorImplLoader.newImpl("RequestOptionsImpl");
        if (requestOptions == null) {
            requestOptions = new DefaultRequestOptions();
        }
        interceptOptions = (ResponseInterceptor) FlavorImplLoader.newImpl("InterceptOptionsImpl");
    }

    public static RequestInterceptManager getInstance() {
        return SingletonHolder.instance;
    }

    public Options buildAdvertOptions() {
        String carType = CarTypeHolder.getInstance().getCarType();
        Log.i("RequestInterceptManager", "carType = " + carType);

        AdvertOptions advertOptions = new AdvertOptions
                .Builder()
                .carType(carType)
                .deviceType(1)
                .useHttps(getHttpsStrategy())
                .interceptor(chain -> {
                    Request request = chain.request();
                    Log.i("RequestInterceptManager", "intercept url= " + request.url());
                    // Order matters: the sign is added before rebuildRequest, whose builder starts
                    // from the signed URL and so keeps the sign parameter.
                    boolean isInterceptUrl = isInterceptUrl(request.url().toString());
                    if (isInterceptUrl) {
                        request = appendSign(request);
                    }
                    //动态替换host、scheme、port
                    request = rebuildRequest(request);
                    Log.i("RequestInterceptManager", "替换完成 url= " + request.url());
                    Response response = chain.proceed(request);
                    // The response interceptor runs after the chain proceeds, so it sees the
                    // network response.
                    return interceptResponse(response);
                })
                .build();

        return advertOptions;
    }

    public BaseHttpsStrategy getHttpsStrategy() {
        BaseHttpsStrategy httpsStrategy = null;
        // Returns null only when no provider is set; the default provider builds a new strategy on
        // each call.
        if (requestOptions != null) {
            httpsStrategy = requestOptions.getHttpsStrategy();
        }
        return httpsStrategy;
    }

    public Response interceptResponse(Response response) {
        // Without a flavor interceptor the response passes through unchanged.
        if (interceptOptions != null) {
            return interceptOptions.intercept(response);
        }
        return response;
    }

    class DefaultRequestOptions implements HttpsStrategyProvider {
        @Override
        public BaseHttpsStrategy getHttpsStrategy() {
            return new DefaultHttpsStrategy();
        }

        /**
         * Fills the inherited per-key https flags: "getHost", "replaceUrl", "adParam" and "media"
         * are set true and "httpsPort" false.
         */
        public class DefaultHttpsStrategy extends BaseHttpsStrategy {
            @Override
            public void updateChannelHttpsStrategy() {
                mHttpsMap.put("getHost", true);
                mHttpsMap.put("replaceUrl", true);
                mHttpsMap.put("adParam", true);
                mHttpsMap.put("media", true);
                mHttpsMap.put("httpsPort", false);
            }
        }
    }

    private boolean isInterceptUrl(String httpUrl) {
        // Matching uses a substring search over the whole URL string, so a path that appears in a
        // query value also matches. Only these four account paths get a sign.
        if (httpUrl.contains("/v2/security/account/internal/getVerifyCode")) {
            //获取验证码 请求
            Log.i("RequestInterceptManager", "拦截到 获取验证码 请求");
            return true;
        } else if (httpUrl.contains("/v2/security/account/internal/sms/login")) {
            //登录 请求
            Log.i("RequestInterceptManager", "拦截到 登录 请求");
            return true;
        } else if (httpUrl.contains("/v2/security/account/internal/logout")) {
            //退出登录 请求
            Log.i("RequestInterceptManager", "拦截到 退出登录 请求");
            return true;
        } else if (httpUrl.contains("/v2/security/account/internal/getToken")) {
            //token 请求
            Log.i("RequestInterceptManager", "拦截到 token 请求");
            return true;
        }
        return false;
    }

    private Request appendSign(Request oldRequest) {
        HttpUrl oldHttpUrl = oldRequest.url();

        // Scheme, host and port are set to their current values. setQueryParameter replaces any
        // existing "sign" instead of adding a second one.
        HttpUrl.Builder httpUrlBuilder = oldHttpUrl.newBuilder()
                .scheme(oldHttpUrl.scheme())
                .host(oldHttpUrl.host())
                .port(oldHttpUrl.port())
                .setQueryParameter("sign", SignUtil.getSign());
        // When an appender is set, it may change the builder using the original URL.
        if (urlParamAppender != null) {
            urlParamAppender.buildUrl(httpUrlBuilder, oldHttpUrl);
        }

        HttpUrl httpUrl = httpUrlBuilder.build();
        Request newRequest = oldRequest.newBuilder().url(httpUrl).build();
        return newRequest;

    }

    private Request rebuildRequest(Request oldRequest) {
        // A new flavor instance is loaded for every request and stored in requestOptions, so later
        // getHttpsStrategy calls reflect it. If the flavor has none, the default is restored and
        // the request goes out unchanged.
        HttpsStrategyProvider options = (HttpsStrategyProvider) FlavorImplLoader.newImpl("RequestOptionsImpl");
        if (options == null) {
            requestOptions = new DefaultRequestOptions();
            return oldRequest;
        }
        requestOptions = options;
        HttpUrl oldHttpUrl = oldRequest.url();
        String scheme = oldHttpUrl.scheme();
        int port = oldHttpUrl.port();
        // When the strategy does not report https for "replaceUrl", the scheme becomes http and
        // the port 443. Otherwise both stay as they were.
        if (!options.getHttpsStrategy().isHttps("replaceUrl")) {
            scheme = "http";
            port = 443;
        }
        HttpUrl.Builder httpUrlBuilder = oldHttpUrl.newBuilder()
                .scheme(scheme)
                .host(oldHttpUrl.host())
                .port(port);
        if (urlParamAppender != null) {
            urlParamAppender.buildUrl(httpUrlBuilder, oldHttpUrl);
        }

        HttpUrl httpUrl = httpUrlBuilder.build();
        Request newRequest = oldRequest.newBuilder().url(httpUrl).build();
        return newRequest;
    }
}
