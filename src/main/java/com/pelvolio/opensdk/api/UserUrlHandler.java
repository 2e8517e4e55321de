/*
 * Rewrites outgoing request URLs while a user is logged in, replacing configured path pieces with
 * their logged-in counterparts. Login state is read from the token manager once in the constructor
 * and then kept current by a registered observer; the flag is volatile so the request thread sees
 * updates written from another thread. Requests whose URL contains the marker skip the rewrite and
 * only lose the marker.
 */
package com.pelvolio.opensdk.api;

import com.pelvolio.opensdk.account.token.RealAccessTokenManager;
import com.pelvolio.opensdk.di.scope.AppScope;
import com.pelvolio.opensdk.http.core.HttpBeforeHandler;

import dagger.Lazy;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;

/**
 * 登录状态下，把用户相关接口的路径切换为登录用户对应的路径。
 * <br> 带有{@link #SWITCH_IGNORE}标志的请求不做切换，只去掉该标志。
 */
@AppScope
public class UserUrlHandler implements HttpBeforeHandler {


    /**
     * Keys are matched as plain substrings of the encoded path, not whole segments; the map is
     * filled only in the constructor.
     */
    private Map<String, String> mPaths = new HashMap<>();

    // 若有该标志，则不需要切换URL
    public static final String SWITCH_IGNORE = "#switch_ignore";


    private volatile boolean mLogin;


    @Inject
    public UserUrlHandler(@AppScope Lazy<RealAccessTokenManager> tokenManagerLazy) {

        // 需要替换的路径段及替换后的路径段
        mPaths.put(KaolaApiConstant.KRADIO_USER, KaolaApiConstant.AUTH_USER);
        mPaths.put(KaolaApiConstant.HISTORY_LIST, KaolaApiConstant.LIST_HISTORY_AT_LOGIN);
        mLogin = tokenManagerLazy.get().getKaolaAccessToken().isLogin();

        tokenManagerLazy.get().registerObserver(accessToken -> {
            // A null token counts as logged out.
            mLogin = accessToken != null && accessToken.isLogin();
        });
    }

    @Override
    public Request onHttpRequestBefore(Interceptor.Chain chain, Request request) {

        // When logged out, the request passes unchanged, marker included.
        if (!mLogin) {
            return request;
        }

        Request.Builder requestBuilder = request.newBuilder();
        HttpUrl httpUrl = request.url();
        String path = httpUrl.encodedPath();

        // A marked request skips the switch and only has the marker removed, everywhere in the
        // full URL. The marker begins with '#', so it sits in the URL's fragment, not its path.
        if (httpUrl.toString().contains(SWITCH_IGNORE)) {
            return pruneIdentification(requestBuilder, httpUrl.toString());
        }

        if (!contains(path)) {
            return request;
        }

        // Every occurrence of each key is replaced; e.g. with key X and value Y, the path
        // /v1/X/list becomes /v1/Y/list.
        for (String origin : mPaths.keySet()) {
            path = path.replace(origin, mPaths.get(origin));
        }

        if (path.startsWith("/")) {
            path = path.substring(1);
        }
        HttpUrl.Builder builder = httpUrl.newBuilder();
        // pathSize is read from the original URL, so the loop clears every original segment before
        // the rewritten path is added back.
        for (int i = 0; i < httpUrl.pathSize(); i++) {
            builder.removePathSegment(0);
        }
        HttpUrl newHttpUrl = builder.addEncodedPathSegments(path).build();
        return requestBuilder.url(newHttpUrl).build();
    }


    private Request pruneIdentification(Request.Builder requestBuilder, String paths) {

        String[] splits = paths.split(SWITCH_IGNORE);

        StringBuilder stringBuilder = new StringBuilder();

        for (String s : splits) {
            stringBuilder.append(s);
        }

        return requestBuilder.url(stringBuilder.toString()).build();
    }


    private boolean contains(String path) {
        for (String origin : mPaths.keySet()) {
            if (path.contains(origin)) {
                return true;
            }
        }
        return false;
    }

}
