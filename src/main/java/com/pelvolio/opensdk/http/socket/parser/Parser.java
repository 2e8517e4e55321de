/*
 * Writes and reads socket.io packet text as a type digit, an optional namespace and optional data.
 */
package com.pelvolio.opensdk.http.socket.parser;

import javax.inject.Inject;

/**
 * socket.io packets carried in engine.io messages: {@code <type>[/nsp,][json]}.
 */
public final class Parser {

    public static final int CONNECT = 0;
    public static final int DISCONNECT = 1;
    public static final int EVENT = 2;
    public static final int ERROR = 4;

    private Parser() {
    }

    public static class Encoder {

        @Inject
        public Encoder() {
        }

        public String encode(int type, String nsp, Object data) {
            StringBuilder str = new StringBuilder().append(type);
            // The default namespace "/" is left out, and a comma separates namespace from data, so
            // encode(2, "/chat", "[\"a\"]") gives 2/chat,["a"].
            if (nsp != null && !"/".equals(nsp)) {
                str.append(nsp);
                if (data != null) {
                    str.append(',');
                }
            }
            if (data != null) {
                str.append(data);
            }
            return str.toString();
        }
    }

    /**
     * Splits a packet into {type, namespace, json text or null}; null when it can't be read.
     */
    public static Object[] decode(String str) {
        if (str == null || str.isEmpty() || !Character.isDigit(str.charAt(0))) {
            return null;
        }
        int type = str.charAt(0) - '0';
        int i = 1;
        String nsp = "/";
        if (str.length() > 1 && str.charAt(1) == '/') {
            // Without a comma, the whole rest is the namespace and no data remains, so "0/chat"
            // gives {0, "/chat", null}.
            int end = str.indexOf(',', 1);
            nsp = end < 0 ? str.substring(1) : str.substring(1, end);
            i = end < 0 ? str.length() : end + 1;
        }
        // Digits that follow the type or the namespace comma are an ack id and are skipped, so
        // "212[\"x\"]" gives {2, "/", "[\"x\"]"}.
        while (i < str.length() && Character.isDigit(str.charAt(i))) {
            i++; // ack id, not used here
        }
        return new Object[]{type, nsp, i < str.length() ? str.substring(i) : null};
    }
}
