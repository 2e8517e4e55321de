/*
 * A Volley string request that sends an optional body encoded as UTF-8 and decodes response bytes
 * with the charset named in the Content-Type header. parseNetworkResponse calls parseCharset to
 * pick that encoding. getBody falls back to the superclass body when no body string was given.
 */
package com.pelvolio.sdk.core.http;

import android.text.TextUtils;

import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.StringRequest;

import java.io.UnsupportedEncodingException;
import java.util.Map;

/**
 * Name:Http请求
 */
public class JsonStringRequest extends StringRequest {

    /**
     * Null when built with the url-only constructor, which makes getBody use the superclass body.
     */
    private String mRequestBody;

    private static final String UTF_8_STR = "UTF-8";

    public JsonStringRequest(int method, String url, String requestBody,
                             Response.Listener<String> listener,
                             Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        mRequestBody = requestBody;
    }

    public JsonStringRequest(String url,
                             Response.Listener<String> listener,
                             Response.ErrorListener errorListener) {
        super(url, listener, errorListener);
    }

    @Override
    protected Response<String> parseNetworkResponse(com.android.volley.NetworkResponse response) {
        String parsed;
        try {
            // For Content-Type "application/json; charset=utf-8" the charset is "utf-8"; an
            // unknown charset name throws, and the catch decodes with the platform default
            // instead.
            parsed = new String(response.data, parseCharset(response.headers));
        } catch (UnsupportedEncodingException e) {
            parsed = new String(response.data);
        }
        return Response.success(parsed, HttpHeaderParser.parseCacheHeaders(response));
    }

    /**
     * Extracts the charset from response headers.
     *
     * @return The parsed charset
     *
     * */
    private String parseCharset(Map<String, String> headers) {
        String contentType = headers.get("Content-Type");
        if (contentType != null) {
            String[] params = contentType.split(";");
            // Starts at index 1 because params[0] is the media type; the key match is
            // case-sensitive and needs exactly one '='.
            for (int i = 1; i < params.length; i++) {
                String[] pair = params[i].trim().split("=");
                if (pair.length == 2) {
                    if (pair[0].equals("charset")) {
                        return pair[1];
                    }
                }
            }
        }
        // fallback to default charset
        return UTF_8_STR;
    }

    @Override
    public byte[] getBody() {
        // An empty or null body string defers to the superclass body, replacing a null result with
        // an empty array.
        if (TextUtils.isEmpty(mRequestBody)) {
            try {
                byte[] body = super.getBody();
                if (body == null) {
                    body = "".getBytes();
                }
                return body;
            } catch (com.android.volley.AuthFailureError authFailureError) {
                authFailureError.printStackTrace();
            }
        }

        byte[] body;
        try {
            // Any encoding failure here yields an empty body rather than an exception.
            body = mRequestBody.getBytes(UTF_8_STR);
        } catch (Exception e) {
            body = "".getBytes();
        }
        return body;
    }
}
