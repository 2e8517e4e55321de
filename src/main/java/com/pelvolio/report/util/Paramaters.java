/*
 * Immutable key/value String pair: both fields are final, set once by the package-private
 * constructor and only read afterwards.
 */
package com.pelvolio.report.util;

/**
 * 一个参数：key 与 value。
 */
class Paramaters {

    private final String key;
    private final String value;

    Paramaters(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
