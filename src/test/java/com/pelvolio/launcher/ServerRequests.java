package com.pelvolio.launcher;

import com.pelvolio.kradio.StandInHost;

import java.net.URLEncoder;

/** What the stand-in server received on a path (its /standin/requests control call), as JSON text. */
public final class ServerRequests {

    private ServerRequests() {
    }

    public static String on(String path) throws Exception {
        return StandInHost.call("/standin/requests?path=" + URLEncoder.encode(path, "UTF-8"));
    }
}
