package com.pelvolio.sdk.library.gkutil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class BigStringUtil {
    /**
     * Returns null for a null map and "" for an empty one. Entries whose value is empty are
     * skipped. For example, {b=2, a=1} gives "a=1&b=2". A null value prints as "null" and is kept.
     */
    public static String getKey(Map<String, String> map) {
        String str = null;
        if (map != null) {
            ArrayList entries = new ArrayList();
            entries.addAll(map.entrySet());
            // Sorting by key makes the output independent of the map's iteration order.
            Collections.sort(entries, new KeyComparator());
            StringBuffer buffer = new StringBuffer();
            Iterator iterator = entries.iterator();
            while (iterator.hasNext()) {
                String entryStr = ((Map.Entry) iterator.next()).toString();
                // Only the text after the first '=' is tested, so a key containing '=' changes
                // what counts as the value.
                if (!entryStr.substring(entryStr.indexOf("=") + 1).equals("")) {
                    if (iterator.hasNext()) {
                        buffer.append(entryStr).append("&");
                    } else {
                        buffer.append(entryStr);
                    }
                }
            }
            str = buffer.toString();
        }
        return str;
    }

    static class KeyComparator implements Comparator<Map.Entry<String, String>> {
        private KeyComparator() {
        }

        /**
         * A null key throws NullPointerException here.
         */
        public int compare(Map.Entry<String, String> first, Map.Entry<String, String> second) {
            return first.getKey().compareTo(second.getKey());
        }
    }
}
