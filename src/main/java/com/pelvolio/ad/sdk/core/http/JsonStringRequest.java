/*
 * Volley string request that can send a caller-supplied string as the raw body. It decodes the
 * reply with the charset named in the response Content-Type header, and falls back to UTF-8. The
 * three-argument constructor leaves the body null, so getBody then defers to StringRequest.
 */
package com.pelvolio.ad.sdk.core.http;

import android.text.TextUtils;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.StringRequest;

import java.io.UnsupportedEncodingException;
import java.util.Map;

public class JsonStringRequest extends StringRequest {

    private String mRequestBody;
    private static final String UTF_8_STR = "UTF-8";

    public JsonStringRequest(int method, String url,String json, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        mRequestBody = json;
    }

    public JsonStringRequest(String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(url, listener, errorListener);
    }

    @Override
    protected Response<String> parseNetworkResponse(NetworkResponse response) {
        String parsed;
        try {
            parsed = new String(response.data, parseCharset(response.headers));
        } catch (UnsupportedEncodingException e) {
            // Reached when the named charset is unknown to the platform, so the platform default
            // charset decodes the bytes.
            parsed = new String(response.data);
        }
        return Response.success(parsed, HttpHeaderParser.parseCacheHeaders(response));
    }

    /**
     * Skips the first segment, which is the media type, and returns the value of a segment whose
     * key is exactly charset. For "application/json; charset=GBK" it returns GBK. The header key
     * and the charset key are matched case-sensitively.
     */
    private String parseCharset(Map<String, String> headers) {
        String contentType = headers.get("Content-Type");
        if (contentType != null) {
            String[] params = contentType.split(";");
            for (int i = 1; i < params.length; i++) {
                String[] pair = params[i].trim().split("=");
                if (pair.length == 2 && pair[0].equals("charset")) {
                    return pair[1];
                }
            }
        }
        return UTF_8_STR;
    }

    @Override
    public byte[] getBody() {
        // A null or empty body defers to StringRequest's own body encoding.
        if(TextUtils.isEmpty(mRequestBody)){
            try {
                return super.getBody();
            } catch (AuthFailureError e) {
                e.printStackTrace();
            }
        }
        byte[] body = null;
        try {
            // The body is always encoded as UTF-8; the response charset lookup above plays no part
            // here.
            body = mRequestBody.getBytes(UTF_8_STR);
        } catch (UnsupportedEncodingException uee) {
            VolleyLog.wtf("Unsupported Encoding while trying to get the bytes of %s using %s", mRequestBody, UTF_8_STR);
        }
        return body;
    }
}
