package com.pelvolio.launcher;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Scanner;

/** What the stand-in server received on a path (its /standin/requests control call), as JSON text. */
public final class ServerRequests {

    private ServerRequests() {
    }

    public static String on(String path) throws Exception {
        URL url = new URL(System.getProperty("kradio.server") + "/standin/requests?path="
                + URLEncoder.encode(path, "UTF-8"));
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        try (InputStream in = connection.getInputStream(); Scanner s = new Scanner(in, "UTF-8")) {
            return s.useDelimiter("\\A").hasNext() ? s.next() : "";
        } finally {
            connection.disconnect();
        }
    }
}
