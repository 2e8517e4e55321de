/*
 * OkHttp interceptor that logs each call through FormatPrinter and passes the request and response
 * on unchanged. The request is printed before proceeding when the level is ALL or REQUEST. The
 * response and its round-trip time are printed afterwards when the level is ALL or RESPONSE.
 * Nothing is logged unless Logging.isDebug() is true. Text-like bodies, as decided by isParsable,
 * are printed as strings, while other bodies are printed through the file methods without their
 * content. Response bodies are read from a clone of OkHttp's buffer, decompressed by
 * Content-Encoding, so the caller can still consume them.
 */
package com.pelvolio.opensdk.http.core;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;

import com.pelvolio.base.utils.CompressUtils;
import com.pelvolio.base.utils.StringUtils;
import com.pelvolio.opensdk.di.scope.AppScope;
import com.pelvolio.opensdk.log.LogLevel;
import com.pelvolio.opensdk.log.Logging;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.Charset;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;

/**
 * 请求拦截器
 *
 */
@AppScope
public class RequestInterceptor implements Interceptor {

    @Inject
    FormatPrinter mPrinter;

    @Inject
    LogLevel.RequestLevel mLogLevel;

    @Inject
    public RequestInterceptor() {
    }

    @Override
    public okhttp3.Response intercept(@NonNull Chain chain) throws IOException {
        Request request = chain.request();
        if ((mLogLevel == LogLevel.RequestLevel.ALL
                || mLogLevel == LogLevel.RequestLevel.REQUEST)
                && Logging.isDebug()) {
            RequestBody requestBody = request.body();
            // A null body or a non-text type such as multipart/form-data goes to printFileRequest;
            // application/json goes through parseParams.
            if (requestBody != null && isParsable(requestBody.contentType())) {
                String parseParams = parseParams(request);
                mPrinter.printJsonRequest(request, parseParams);
            } else {
                mPrinter.printFileRequest(request);
            }
        }

        boolean logResponse = (mLogLevel == LogLevel.RequestLevel.ALL
                || mLogLevel == LogLevel.RequestLevel.RESPONSE)
                && Logging.isDebug();
        // The clock is read only when the response will be logged; otherwise both times stay 0 and
        // are never used.
        long t1 = logResponse ? System.nanoTime() : 0;
        okhttp3.Response originalResponse;
        try {
            originalResponse = chain.proceed(request);
        } catch (Exception e) {
            // Logged and rethrown, so the failure still reaches the caller and no response logging
            // takes place.
            Log.w("Http Error: ", "intercept: " + e);
            throw e;
        }
        long t2 = logResponse ? System.nanoTime() : 0;

        if (logResponse) {
            String bodyString = null;
            ResponseBody responseBody = originalResponse.body();
            if (responseBody != null && isParsable(responseBody.contentType())) {
                bodyString = printResult(originalResponse);
            }
            List<String> segmentList = request.url().encodedPathSegments();
            String header = originalResponse.headers().toString();
            int code = originalResponse.code();
            boolean isSuccessful = originalResponse.isSuccessful();
            String message = originalResponse.message();
            String responseUrl = originalResponse.request().url().toString();

            if (responseBody != null && isParsable(responseBody.contentType())) {
                // The time covers proceed() and everything later in the chain; for example, t2 -
                // t1 = 250000000 ns prints as 250 ms.
                mPrinter.printJsonResponse(TimeUnit.NANOSECONDS.toMillis(t2 - t1), isSuccessful,
                        code, header, responseBody.contentType(), bodyString, segmentList, message, responseUrl);
            } else {
                mPrinter.printFileResponse(TimeUnit.NANOSECONDS.toMillis(t2 - t1), isSuccessful, code, header,
                        segmentList, message, responseUrl);
            }

        }

        return originalResponse;
    }


    @Nullable
    private String printResult(okhttp3.Response originalResponse) throws IOException {
        try {
            String content = null;
            //读取服务器返回的结果
            ResponseBody responseBody = originalResponse.newBuilder()
                    .build()
                    .body();
            BufferedSource source = responseBody.source();
            source.request(Long.MAX_VALUE); // Buffer the entire body.
            // Reading a clone leaves this buffer untouched, so the body returned to the caller can
            // still be read in full.
            Buffer buffer = source.buffer();

            Headers headers = originalResponse.headers();
            String encoding = headers.get("Content-Encoding");
            content = parseContent(responseBody, encoding, buffer.clone());
            return content;
        } catch (IOException e) {
            e.printStackTrace();
            // On an IOException the log shows a small JSON object holding the message instead of
            // the body.
            return "{\"error\": \"" + e.getMessage() + "\"}";
        }
    }

    private String parseContent(ResponseBody responseBody, String encoding, Buffer clone) {
        // UTF-8 unless the Content-Type names another charset; the same default applies in
        // parseParams.
        Charset charset = Charset.forName("UTF-8");
        MediaType contentType = responseBody.contentType();
        if (contentType != null) {
            charset = contentType.charset(charset);
        }

        // The Content-Encoding value picks the decoder, compared ignoring case; any other or
        // missing value reads the bytes as text.
        if (encoding != null && "gzip".equalsIgnoreCase(encoding)) {
            return CompressUtils.unGzip(clone.readByteArray(), convertCharset(charset));
        } else if (encoding != null && "zlib".equalsIgnoreCase(encoding)) {
            return CompressUtils.unZlib(clone.readByteArray(), convertCharset(charset));
        } else {
            return clone.readString(charset);
        }
    }

    /**
     * 解析请求服务器的请求参数
     */
    public static String parseParams(Request request) throws UnsupportedEncodingException {
        try {
            Request copy = request.newBuilder().build();
            RequestBody body = copy.body();
            if (body == null) {
                return "";
            }
            Buffer requestBuffer = new Buffer();
            // The body is written into a separate Buffer just for logging.
            body.writeTo(requestBuffer);
            Charset charset = Charset.forName("UTF-8");
            MediaType contentType = body.contentType();
            if (contentType != null) {
                charset = contentType.charset(charset);
            }
            String params = requestBuffer.readString(charset);
            try {
                // For example, the form body a=1%202&b=x decodes to a=1 2&b=x before formatting; a
                // stray % raises IllegalArgumentException and the raw text is kept.
                params = URLDecoder.decode(params, convertCharset(charset));
            } catch (IllegalArgumentException e) {
                // A body that is not valid URL encoding is logged as it is.
            }
            return StringUtils.formatParams(params);
        } catch (IOException e) {
            e.printStackTrace();
            return "{\"error\": \"" + e.getMessage() + "\"}";
        }
    }

    public static boolean isParsable(MediaType mediaType) {
        // True for type text or a subtype containing plain, json, x-www-form-urlencoded, html or
        // xml, such as application/problem+json or image/svg+xml; false for null, image/png or
        // multipart/form-data.
        return isText(mediaType) || isPlain(mediaType) || isJson(mediaType) || isForm(mediaType) || isHtml(mediaType) || isXml(mediaType);
    }

    public static boolean isText(MediaType mediaType) {
        return mediaType != null && mediaType.type() != null && mediaType.type().equals("text");
    }

    public static boolean isPlain(MediaType mediaType) {
        // The subtype checks lowercase the subtype and use contains, so suffixed and vendor
        // subtypes match too.
        return mediaType != null && mediaType.subtype() != null && mediaType.subtype().toLowerCase().contains("plain");
    }

    public static boolean isJson(MediaType mediaType) {
        return mediaType != null && mediaType.subtype() != null && mediaType.subtype().toLowerCase().contains("json");
    }

    public static boolean isXml(MediaType mediaType) {
        return mediaType != null && mediaType.subtype() != null && mediaType.subtype().toLowerCase().contains("xml");
    }

    public static boolean isHtml(MediaType mediaType) {
        return mediaType != null && mediaType.subtype() != null && mediaType.subtype().toLowerCase().contains("html");
    }

    public static boolean isForm(MediaType mediaType) {
        return mediaType != null && mediaType.subtype() != null && mediaType.subtype().toLowerCase().contains("x-www-form-urlencoded");
    }


    /**
     * Returns the text between the first '[' and the last character when the charset's toString()
     * contains one, so "X[UTF-8]" gives "UTF-8"; otherwise the string is returned unchanged.
     */
    public static String convertCharset(Charset charset) {
        String s = charset.toString();
        int i = s.indexOf("[");
        if (i == -1) {
            return s;
        }
        return s.substring(i + 1, s.length() - 1);
    }
}
