/*
 * Parses a long from text, giving -1 when the text is null, empty or not a number.
 */
package com.pelvolio.kradio.k_pelvolio.home.util;

public class LongParser {

    public static long parseLong(String str) {
        long code = -1L;
        try {
            code = Long.valueOf(str).longValue();
        } catch (NumberFormatException e) {
            code = -1L;
        }
        return code;
    }

}
