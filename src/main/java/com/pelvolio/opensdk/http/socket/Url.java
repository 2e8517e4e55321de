/*
 * Turns a socket address into an http or https URL with an explicit port and a path, so callers
 * never handle ws schemes or default ports.
 */
package com.pelvolio.opensdk.http.socket;

import java.net.MalformedURLException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;

/**
 * Parses a socket address to a URL with scheme (http/https for ws/wss), port and path "/" filled in.
 */
final class Url {

    private Url() {
    }

    static URL parse(String uri) throws URISyntaxException {
        URI parsed = new URI(uri);
        String protocol = parsed.getScheme();
        if (protocol == null || !protocol.matches("^https?|wss?$")) {
            protocol = "https";
        }
        protocol = protocol.replace("ws", "http");
        int port = parsed.getPort();
        if (port == -1) {
            port = "https".equals(protocol) ? 443 : 80;
        }
        String path = parsed.getRawPath();
        if (path == null || path.isEmpty()) {
            path = "/";
        }
        String query = parsed.getRawQuery();
        try {
            return new URL(protocol + "://" + parsed.getHost() + ":" + port + path + (query != null ? "?" + query : ""));
        } catch (MalformedURLException e) {
            throw new RuntimeException(e);
        }
    }
}
