/*
 * Builds a SpannableString from the text and, for each keyword in turn, tests every position with
 * a case-insensitive regionMatches, putting a foreground color span over each hit.
 */
package com.pelvolio.kradio.lib.utils;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import java.util.List;

/**
 * 将文本中所有出现的关键词（不区分大小写）标成指定颜色
 */
public final class TextHighlighter {

    private TextHighlighter() {
    }

    /**
     * @param wholeText 整段文本，null 当作空串
     * @param keywords  要高亮的关键词，空的关键词跳过
     * @param color     高亮颜色值（不是资源id）
     */
    public static CharSequence highlight(String wholeText, List<String> keywords, int color) {
        String text = wholeText == null ? "" : wholeText;
        SpannableString spannable = new SpannableString(text);
        if (keywords == null) {
            return spannable;
        }
        for (String keyword : keywords) {
            if (TextUtils.isEmpty(keyword)) {
                continue;
            }
            int length = keyword.length();
            for (int i = 0; i + length <= text.length(); i++) {
                if (text.regionMatches(true, i, keyword, 0, length)) {
                    // Each hit gets its own span object, because a single span instance can mark
                    // only one range at a time.
                    spannable.setSpan(new ForegroundColorSpan(color), i, i + length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    // Together with the loop's i++ this resumes right after the hit, so hits of
                    // one keyword never overlap: "aaa" with keyword "aa" marks only 0 to 2.
                    // Different keywords are scanned separately and may overlap.
                    i += length - 1;
                }
            }
        }
        return spannable;
    }
}
