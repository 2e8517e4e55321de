/*
 * Wraps OkHttp calls so that a music API response reporting an expired token triggers a token
 * refresh and one retry. Every request is sent first. Only responses whose URL begins with the
 * music host, and which are not themselves refresh calls, are inspected. isTokenExpires reads a
 * cloned copy of the body and checks its "ret" field. On expiry, refreshToken renews the stored
 * token through a new QQMusicRequest under a lock. The same request supplies the common query
 * parameters that then replace those in the original URL.
 */
package com.pelvolio.opensdk.api.music.qq;

import android.os.SystemClock;
import android.support.annotation.NonNull;

import com.pelvolio.opensdk.account.token.AccessTokenManager;
import com.pelvolio.opensdk.account.token.QQMusicAccessToken;
import com.pelvolio.opensdk.api.music.qq.model.TencentLoginResult;
import com.pelvolio.opensdk.di.scope.AppScope;

import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import javax.inject.Inject;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;

import org.json.JSONObject;

/**
 * <p>自动刷新音乐的access token</p>
 */
public class QQMusicTokenInterceptor implements Interceptor {


    /**
     * Filled by injection after construction; intercept fails if the instance was built without
     * it.
     */
    @AppScope
    @Inject
    AccessTokenManager mTokenManager;

    /**
     * Replaced by refreshToken and read right after it inside the same synchronized block, so one
     * thread's refresh and its read of common params use the same request object.
     */
    private QQMusicRequest mMusicRequest;

    @Inject
    public QQMusicTokenInterceptor() {

    }

    @Override
    public Response intercept(@NonNull Chain chain) throws IOException {
        Request request = chain.request();
        // The request always goes out once before any check; the URL tests below only decide
        // whether the response is inspected.
        Response response = chain.proceed(request);

        String url = request.url().toString();
        // A plain string prefix match, so the same host reached over https does not match and its
        // responses pass through untouched.
        if (!url.startsWith("http://open.music.qq.com")) {
            //如果不是音乐的请求,则放过
            return response;
        }

        // Skipping refresh calls keeps a refresh response that carries an expiry code from
        // starting another refresh and retry.
        if (url.contains("refresh_key") || url.contains("qq_refresh_token")) {
            //如果是刷新token的请求，则放过
            return response;
        }

        if (isTokenExpires(response)) {

            Map<String, String> params;
            // Locking on the interceptor makes concurrent expired responses refresh one at a time;
            // each thread still performs its own refresh.
            synchronized (this) {
                refreshToken();
                params = mMusicRequest.getCommonParams();
            }

            HttpUrl.Builder builder = request.url().newBuilder();

            // Each key is removed and then appended, so it appears once with the new value, e.g.
            // "?access_token=a&x=1" with {access_token=b} becomes "?x=1&access_token=b".
            if (params != null && !params.isEmpty()) {
                for (String key : params.keySet()) {
                    builder.removeAllQueryParameters(key);
                    builder.addQueryParameter(key, params.get(key));
                }
            }

            // 关闭之前的响应，避免连接泄露
            response.body().close();
            // Only one retry is made; the second response is returned as is, even if it also
            // reports expiry.
            Request newRequest = request.newBuilder().url(builder.build()).build();
            return chain.proceed(newRequest);
        } else {
            return response;
        }
    }

    /**
     * Login types other than 2 and 3 leave loginResult null, so the stored token is left
     * unchanged.
     */
    private void refreshToken() {
        mMusicRequest = new QQMusicRequest();

        QQMusicAccessToken token = mTokenManager.getQQMusicAccessToken();
        int type = token.getLoginType();
        TencentLoginResult loginResult = null;
        // 2: QQ登录, 3: 微信登录
        if (type == 2) {
            loginResult = mMusicRequest.refreshQQTokenForLogin();
        } else if (type == 3) {
            loginResult = mMusicRequest.refreshWeChatTokenForLogin();
        }

        // A null result, whether from an unknown type or from the refresh call itself, also leaves
        // the token manager unchanged.
        if (null != loginResult) {
            loginResult.setLoginType(type);
            QQMusicAccessToken accessToken = token.refreshToken(loginResult);
            mTokenManager.setCurrentAccessToken(accessToken);
        }
    }

    /**
     * 根据响应中的ret判断token是否过期
     */
    private boolean isTokenExpires(Response response) {
        SystemClock.currentThreadTimeMillis();
        ResponseBody responseBody = response.newBuilder().build().body();
        boolean isExpire = false;
        try {
            BufferedSource source = responseBody.source();
            // Requesting Long.MAX_VALUE bytes buffers the whole body; reading from a clone of that
            // buffer leaves the original body readable for the caller.
            source.request(Long.MAX_VALUE); // buffer the entire body

            Buffer buffer = source.buffer().clone();
            Charset charset = this.charset(responseBody);
            String bodyString = buffer.readString(charset);
            JSONObject object = new JSONObject(bodyString);
            // A non-JSON body or a missing or non-numeric "ret" throws here, is caught below, and
            // counts as not expired.
            int ret = object.getInt("ret");
            // Only these five codes count as expiry; any other value, such as 0, returns false.
            if (ret == 10300 || ret == 10500 || ret == 10600 || ret == 11104 ||ret == 10203 ) {
                isExpire = true;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return isExpire;
    }

    private Charset charset(ResponseBody responseBody) {

        MediaType mediaType = responseBody.contentType();
        // Uses the charset named in Content-Type, falling back to UTF-8 when the type or its
        // charset is absent.
        return mediaType != null ? mediaType.charset(StandardCharsets.UTF_8) : StandardCharsets.UTF_8;
    }


    private boolean isText(MediaType mediaType) {
        if (mediaType.type() != null && mediaType.type().equals("text")) {
            return true;
        } else if (mediaType.subtype() != null) {
            return mediaType.subtype().equals("json") || mediaType.subtype().equals("xml") || mediaType.subtype().equals("html") || mediaType.subtype().equals("webviewhtml");
        } else {
            return false;
        }
    }

}
