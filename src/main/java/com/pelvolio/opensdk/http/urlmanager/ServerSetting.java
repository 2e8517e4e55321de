package com.pelvolio.opensdk.http.urlmanager;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.cert.CertificateFactory;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.OkHttpClient;

/**
 * The setting that points the hosts at another server: system property {@code kradio.server} is its
 * base URL (e.g. http://127.0.0.1:8080), {@code kradio.server.cert} its PEM certificate, which the
 * HTTP clients then trust. Without the setting the hosts stay as the code names them.
 */
public final class ServerSetting {

    public static final String SERVER = "kradio.server";
    public static final String CERT = "kradio.server.cert";

    private ServerSetting() {
    }

    public static boolean isSet() {
        String base = System.getProperty(SERVER);
        return base != null && !base.trim().isEmpty();
    }

    /**
     * The server's base URL followed by path (UrlManager ignores the path, but putDomain needs a
     * distinct URL per key), or url when the setting is absent.
     */
    public static String host(String path, String url) {
        return isSet() ? System.getProperty(SERVER).trim().replaceAll("/+$", "") + path : url;
    }

    /**
     * An absolute URL with its scheme and host replaced by the server's base URL (path and query
     * kept), or url when the setting is absent.
     */
    public static String url(String url) {
        return host(url.replaceFirst("^[a-zA-Z]+://[^/?#]*", ""), url);
    }

    /**
     * Makes the builder trust the certificate of the setting, if one is given, and with it the
     * platform's HTTPS connections (Glide's image loader, the downloads).
     */
    public static OkHttpClient.Builder trust(OkHttpClient.Builder builder) {
        String pem = System.getProperty(CERT);
        if (!isSet() || pem == null || pem.trim().isEmpty()) {
            return builder;
        }
        try {
            KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
            keyStore.load(null, null);
            keyStore.setCertificateEntry(SERVER, CertificateFactory.getInstance("X.509")
                    .generateCertificate(new ByteArrayInputStream(pem.trim().getBytes(StandardCharsets.US_ASCII))));
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            factory.init(keyStore);
            X509TrustManager trustManager = (X509TrustManager) factory.getTrustManagers()[0];
            SSLContext context = SSLContext.getInstance("TLS");
            context.init(null, new X509TrustManager[]{trustManager}, null);
            HttpsURLConnection.setDefaultSSLSocketFactory(context.getSocketFactory());
            return builder.sslSocketFactory(context.getSocketFactory(), trustManager);
        } catch (Exception e) {
            throw new IllegalStateException("bad " + CERT, e);
        }
    }
}
