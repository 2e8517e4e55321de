package com.pelvolio.ad.sdk.core.util;

import android.text.TextUtils;

import com.pelvolio.base.utils.StringUtils;

/**
 * The old ad SDK's string helper: isEmpty and join come from {@link StringUtils}.
 */
public final class StringUtil extends StringUtils {

    private StringUtil() {
    }

    public static boolean equals(CharSequence a, CharSequence b) {
        return TextUtils.equals(a, b);
    }
}
