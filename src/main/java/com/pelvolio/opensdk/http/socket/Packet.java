package com.pelvolio.opensdk.http.socket;

/**
 * An engine.io packet: type 0 open, 1 close, 2 ping, 3 pong, 4 message, 5 upgrade, 6 noop,
 * -1 error.
 */
class Packet<T> {

    int type;
    T data;

    Packet(int type) {
        this(type, null);
    }

    Packet(int type, T data) {
        this.type = type;
        this.data = data;
    }

    /**
     * Text form: the type digit followed by the data.
     */
    String encode() {
        return type + (data == null ? "" : String.valueOf(data));
    }

    static Packet<String> decode(String text) {
        if (text == null || text.isEmpty() || !Character.isDigit(text.charAt(0))) {
            return new Packet<>(-1, "parser error");
        }
        return new Packet<>(text.charAt(0) - '0', text.substring(1));
    }
}
