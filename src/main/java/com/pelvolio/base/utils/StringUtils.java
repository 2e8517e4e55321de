/*
 * Static string helpers: null-tolerant emptiness, formatting, joining, turning a query string into
 * JSON-like text for logs, and building a request signature. createSign sorts the joined pairs, so
 * the signature does not depend on the map's iteration order.
 */
package com.pelvolio.base.utils;

import android.text.TextUtils;

import com.pelvolio.kradio.lib.utils.HashUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class StringUtils {

    public static boolean isEmpty(CharSequence str) {
        return TextUtils.isEmpty(str);
    }

    public static String format(String format, Object... args) {
        // Uses the default locale, so number formatting can follow the device setting.
        return String.format(format, args);
    }

    /**
     * 依次拼接各参数
     */
    public static String join(Object... parts) {
        StringBuilder b = new StringBuilder();
        for (Object part : parts) {
            // Parts are appended with no separator, and null parts appear as "null"; for example,
            // join("a", 1) gives "a1".
            b.append(part);
        }
        return b.toString();
    }

    /**
     * 多个id以逗号分隔
     */
    public static String join(Long[] ids) {
        // Elements become text through toString. Passing a Long[] picks this overload over the
        // varargs one, because Long[] is the more specific type.
        return TextUtils.join(",", ids);
    }

    public static String join(List<?> list, String separator) {
        return TextUtils.join(separator, list);
    }

    /**
     * 将 a=1&b=2 格式的参数转为json格式，便于日志阅读
     */
    public static String formatParams(String params) {
        StringBuilder b = new StringBuilder("{");
        if (!TextUtils.isEmpty(params)) {
            // Each &-separated piece becomes one quoted pair, split at the first = only. For
            // example, "a=1&b&c=x=y" gives {"a": "1", "b": "", "c": "x=y"}.
            for (String item : params.split("&")) {
                int index = item.indexOf('=');
                // b holds just "{" before the first pair, so a length above 1 means a separator is
                // needed.
                if (b.length() > 1) {
                    b.append(", ");
                }
                b.append('"').append(index < 0 ? item : item.substring(0, index)).append("\": \"")
                        .append(index < 0 ? "" : item.substring(index + 1)).append('"');
            }
        }
        return b.append('}').toString();
    }

    /**
     * 签名：参数按 k=v 排序后，拼成 appKey + 0 + item0 + 1 + item1 ... + appKey，再取摘要
     */
    public static String createSign(Map<String, String> params, String appKey) {
        List<String> items = new ArrayList<>();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            // A null key or value appears as "null" inside the item.
            items.add(entry.getKey() + "=" + entry.getValue());
        }
        // Sorts whole "k=v" strings, not keys, so a character after the key can decide order:
        // "a=2" sorts before "a_b=1" because '=' comes before '_'.
        Collections.sort(items);
        StringBuilder b = new StringBuilder(appKey);
        int index = 0;
        for (String item : items) {
            // Each item is prefixed with its position. For example, params {b=2, a=1} with appKey
            // K give "K0a=11b=2K" before hashing.
            b.append(index++).append(item);
        }
        b.append(appKey);
        return HashUtil.digest(b.toString());
    }
}
