/*
 * Writes one debug log line per HTTP request or response through Logging. JSON bodies are printed
 * as text and file bodies as a "(binary body)" marker.
 */
package com.pelvolio.opensdk.http.core;

import com.pelvolio.opensdk.log.Logging;

import java.util.List;

import javax.inject.Inject;

import okhttp3.MediaType;
import okhttp3.Request;

/**
 * Prints HTTP requests and responses to the SDK log.
 */
public class FormatPrinter {

    /**
     * Empty injectable constructor, so Dagger can build the printer.
     */
    @Inject
    public FormatPrinter() {
    }

    public void printJsonRequest(Request request, String bodyString) {
        // Logs the method, URL, headers and body under an outgoing "-->" marker.
        Logging.d("--> %s %s\n%s\n%s", request.method(), request.url(), request.headers(), bodyString);
    }

    public void printFileRequest(Request request) {
        Logging.d("--> %s %s\n%s(binary body)", request.method(), request.url(), request.headers());
    }

    public void printJsonResponse(long chainMs, boolean isSuccessful, int code, String headers, MediaType contentType,
                                  String bodyString, List<String> segments, String message, String responseUrl) {
        // Logs the status code, message, URL, elapsed time, success flag and content type, then
        // the headers and body, under an incoming "<--" marker.
        Logging.d("<-- %d %s %s (%dms, success=%b, %s)\n%s\n%s", code, message, responseUrl, chainMs, isSuccessful,
                contentType, headers, bodyString);
    }

    public void printFileResponse(long chainMs, boolean isSuccessful, int code, String headers,
                                  List<String> segments, String message, String responseUrl) {
        Logging.d("<-- %d %s %s (%dms, success=%b)\n%s(binary body)", code, message, responseUrl, chainMs,
                isSuccessful, headers);
    }
}
