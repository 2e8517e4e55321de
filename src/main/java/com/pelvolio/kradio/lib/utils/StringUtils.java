/*
 * Static string helpers over Android's TextUtils and Uri: emptiness and equality checks, joining
 * and formatting, count formatting in units of ten thousand, query-string parsing, and a rule list
 * that rewrites a string by the first matching regular expression. Several methods are plain
 * aliases of another one here.
 */
package com.pelvolio.kradio.lib.utils;

import android.net.Uri;
import android.text.TextUtils;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StringUtils {

    public static boolean isEmpty(CharSequence str) {
        return TextUtils.isEmpty(str);
    }

    public static boolean isNotEmpty(CharSequence str) {
        return !TextUtils.isEmpty(str);
    }

    /**
     * 空串及"null"均视为空
     */
    public static boolean isEmptyString(String str) {
        // Only non-null text reaches trim(); " NULL " and "Null" count as empty, but "   " does
        // not, since blank text is not empty text.
        return TextUtils.isEmpty(str) || "null".equalsIgnoreCase(str.trim());
    }

    public static boolean isEqual(CharSequence a, CharSequence b) {
        return TextUtils.equals(a, b);
    }

    public static boolean isEquals(CharSequence a, CharSequence b) {
        return TextUtils.equals(a, b);
    }

    public static boolean contains(String str, String part) {
        // A null on either side gives false rather than throwing.
        return str != null && part != null && str.contains(part);
    }

    public static String concat(String a, String b) {
        // Plain concatenation, so a null side becomes the text "null".
        return a + b;
    }

    public static String join(Collection<?> items, String separator) {
        return TextUtils.join(separator, items);
    }

    public static String format(String format, Object... args) {
        return String.format(format, args);
    }

    /**
     * 数量格式化：不足一万原样显示，否则以"万"为单位保留一位小数
     */
    public static String formatCount(long count) {
        if (count < 10000) {
            return String.valueOf(count);
        }
        // Example: 12345 gives 12345 / 10000f = 1.2345, printed as "1.2万", while 9999 is printed
        // unchanged; String.format uses the default locale, so the decimal separator can differ by
        // device.
        return String.format("%.1f万", count / 10000f);
    }

    public static String formatListenCount(long count) {
        return formatCount(count);
    }

    public static Map<String, String> parseUrlParams(String url) {
        Map<String, String> params = new HashMap<>();
        // Null or empty URLs give an empty map; every call returns a new, mutable map.
        if (TextUtils.isEmpty(url)) {
            return params;
        }
        Uri uri = Uri.parse(url);
        for (String name : uri.getQueryParameterNames()) {
            // For a repeated parameter name getQueryParameter returns only the first value, so
            // later values are dropped; values come back decoded.
            params.put(name, uri.getQueryParameter(name));
        }
        return params;
    }

    /**
     * 依次尝试各规则，第一条匹配的规则将 target 换成 replacement
     */
    public static String replaceAll(List<? extends Replacement> rules, String str) {
        if (str == null) {
            return null;
        }
        for (Replacement rule : rules) {
            // matches() requires the whole string to fit the regex, not just a part of it.
            if (str.matches(rule.regex)) {
                // Only the last occurrence of target is replaced, and the first matching rule ends
                // the search; the regex must guarantee target occurs, since an index of -1 makes
                // substring throw. Example: rule (".*_s\\.jpg", "_s", "_l") turns "a_s_s.jpg" into
                // "a_s_l.jpg".
                int index = str.lastIndexOf(rule.target);
                return str.substring(0, index) + rule.replacement
                        + str.substring(index + rule.target.length());
            }
        }
        return str;
    }

    public static String applyRules(List<? extends Replacement> rules, String str) {
        return replaceAll(rules, str);
    }

    /**
     * The fields are final and package-private, so a rule is fixed once built and read only by
     * code in this package.
     */
    public static class Replacement {
        final String regex;
        final String target;
        final String replacement;

        public Replacement(String regex, String target, String replacement) {
            this.regex = regex;
            this.target = target;
            this.replacement = replacement;
        }
    }

    /**
     * Adds nothing to Replacement; either type can be passed to replaceAll.
     */
    public static class ReplaceRule extends Replacement {
        public ReplaceRule(String regex, String target, String replacement) {
            super(regex, target, replacement);
        }
    }
}
