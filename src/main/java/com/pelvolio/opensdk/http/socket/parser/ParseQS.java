package com.pelvolio.opensdk.http.socket.parser;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Query string encoding and decoding, handed on to the engine.io client's ParseQS.
 */
public class ParseQS {

    private ParseQS() {
    }

    public static String encode(Map<String, String> obj) {
        // A value that is not set yet (a token before login) is sent empty.
        Map<String, String> values = new LinkedHashMap<>();
        for (Map.Entry<String, String> entry : obj.entrySet()) {
            values.put(entry.getKey(), entry.getValue() == null ? "" : entry.getValue());
        }
        return io.socket.parseqs.ParseQS.encode(values);
    }

    public static Map<String, String> decode(String qs) {
        return io.socket.parseqs.ParseQS.decode(qs);
    }
}
