package com.pelvolio.opensdk.utils;

import android.text.TextUtils;

import java.util.List;

import retrofit2.Response;

/**
 * Values of a download response: length, file name, url and whether it is chunked.
 */
public final class HttpUtil {

    private HttpUtil() {
    }

    /**
     * Content-Length, or -1 when the response has none.
     */
    public static long getContentLength(Response<?> response) {
        String length = response.headers().get("Content-Length");
        try {
            return TextUtils.isEmpty(length) ? -1 : Long.parseLong(length);
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    /**
     * The file name from Content-Disposition, else the last segment of the url's path.
     */
    public static String getFileName(Response<?> response) {
        String disposition = response.headers().get("Content-Disposition");
        if (!TextUtils.isEmpty(disposition)) {
            int index = disposition.indexOf("filename=");
            if (index >= 0) {
                String name = disposition.substring(index + "filename=".length()).replace("\"", "").trim();
                if (!TextUtils.isEmpty(name)) {
                    return name;
                }
            }
        }
        List<String> segments = response.raw().request().url().pathSegments();
        return segments.isEmpty() ? null : segments.get(segments.size() - 1);
    }

    public static String getUrl(Response<?> response) {
        return response.raw().request().url().toString();
    }

    public static boolean isChunked(Response<?> response) {
        return "chunked".equalsIgnoreCase(response.headers().get("Transfer-Encoding"))
                || getContentLength(response) == -1;
    }
}
