/*
 * Default NetProvider settings: a fixed base URL, body-level logging plus the header interceptor,
 * and an SSL socket factory from a default-initialized SSLContext. It supplies no cookie jar,
 * request handler or error handling of its own.
 */
package com.pelvolio.sdk.library.gknetwork.base;

import com.pelvolio.sdk.library.gknetwork.core.NetProvider;
import com.pelvolio.sdk.library.gknetwork.core.RequestHandler;

import okhttp3.logging.HttpLoggingInterceptor;
import okhttp3.CookieJar;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

import javax.net.ssl.SSLContext;

public class XNetProvider implements NetProvider {

    private static final String LOG_TAG = "OkHttpClient";

    @Override
    public String configBaseUrl() {
        return "http://open.pelvolio.com/v2/";
    }

    @Override
    public Interceptor[] configInterceptors() {
        // BODY level formats headers and bodies, but the logger's log method is empty, so those
        // lines are dropped.
        HttpLoggingInterceptor.Level loggingLevel =
                HttpLoggingInterceptor.Level.BODY;
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(
                new HttpLoggingInterceptor.Logger() {
                    @Override
                    public void log(String message) {
                    }
                });
        loggingInterceptor.setLevel(loggingLevel);
        // Each call builds new instances, with the logging interceptor ahead of CInterceptor in
        // the array.
        return new Interceptor[]{loggingInterceptor, new CInterceptor()};
    }

    @Override
    public void configHttps(OkHttpClient.Builder builder) {
        SSLContext sslContext = null;
        try {
            sslContext = SSLContext.getInstance("SSL");
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        try {
            // null trust managers: use the platform's default certificate validation
            sslContext.init(null, null, new SecureRandom());
        } catch (KeyManagementException e) {
            e.printStackTrace();
        }
        builder.sslSocketFactory(sslContext.getSocketFactory());
    }

    @Override
    public CookieJar configCookie() {
        return null;
    }

    @Override
    public RequestHandler configHandler() {
        // A null handler, if passed to XInterceptor, leaves requests and responses untouched.
        return null;
    }

    /**
     * Both timeout settings return 0.
     */
    @Override
    public long configConnectTimeoutMills() {
        return 0;
    }

    @Override
    public long configReadTimeoutMills() {
        return 0;
    }

    @Override
    public boolean configLogEnable() {
        return true;
    }

    /**
     * Returning false makes each subscriber's onError fall through to its subclass's onFail for
     * every error.
     */
    @Override
    public boolean handleError(NetError error) {
        return false;
    }
}
