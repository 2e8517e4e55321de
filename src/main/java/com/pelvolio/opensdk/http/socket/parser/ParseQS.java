package com.pelvolio.opensdk.http.socket.parser;

import java.util.Map;

/**
 * Query string encoding and decoding, handed on to the engine.io client's ParseQS.
 */
public class ParseQS {

    private ParseQS() {
    }

    public static String encode(Map<String, String> obj) {
        return io.socket.parseqs.ParseQS.encode(obj);
    }

    public static Map<String, String> decode(String qs) {
        return io.socket.parseqs.ParseQS.decode(qs);
    }
}
