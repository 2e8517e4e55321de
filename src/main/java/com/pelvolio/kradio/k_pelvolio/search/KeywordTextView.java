/*
 * A skinnable text view whose highlightKeyword replaces its text with the styled result of
 * TextHighlighter.highlight, passing the whole text, the keyword list and the colour straight
 * through; the three constructors only forward to the parent.
 */
package com.pelvolio.kradio.k_pelvolio.search;

import android.content.Context;
import android.util.AttributeSet;

import com.pelvolio.kradio.lib.utils.TextHighlighter;

import java.util.List;

import skin.support.widget.SkinCompatTextView;

/**
 * 在搜索列表里将匹配到关键词部分显示为highlight色的列表项文本框
 */

public class KeywordTextView extends SkinCompatTextView {

    public KeywordTextView(Context context) {
        super(context);
    }

    public KeywordTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public KeywordTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void highlightKeyword(String wholeText, List<String> keyword, int colorRes) {
        // Each call replaces the previous text entirely, so highlighting from an earlier bind does
        // not carry over to the next.
        this.setText(TextHighlighter.highlight(wholeText, keyword, colorRes));
    }
}
