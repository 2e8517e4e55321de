/*
 * Builds short ids from the current millisecond, written in base 64, and appends a sequence number
 * when several ids are requested within the same millisecond.
 */
package com.pelvolio.base.utils;

import java.util.HashMap;
import java.util.Map;

public final class UniqueIdGenerator {

    private static char[] ALPHABET =
            "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz-_".toCharArray();

    private static int BASE = ALPHABET.length;

    private static Map<Character, Integer> charIndex = new HashMap<>(BASE);
    private static String lastTimestamp;
    private static int sequence;

    static {
        for (int i = 0; i < BASE; i++) {
            charIndex.put(ALPHABET[i], i);
        }
    }

    /**
     * Writes the least significant digit first and prepends each further one. For example, 100
     * gives 100 % 64 = 36 → 'a', then 1 → '1', so the result is "1a". The do-while makes 0 encode
     * as "0".
     */
    public static String encode(long number) {
        StringBuilder sb = new StringBuilder();
        do {
            sb.insert(0, ALPHABET[(int) (number % BASE)]);
            number = number / BASE;
        } while (number > 0);

        return sb.toString();
    }

    public static String generateId() {
        String timestamp = encode(System.currentTimeMillis());
        // The first id in a new millisecond is the bare timestamp and resets the sequence. Later
        // ids in the same millisecond get ".0", ".1" and so on.
        if (!timestamp.equals(lastTimestamp)) {
            sequence = 0;
            lastTimestamp = timestamp;
            return timestamp;
        }
        return timestamp + "." + encode(sequence++);
    }
}
