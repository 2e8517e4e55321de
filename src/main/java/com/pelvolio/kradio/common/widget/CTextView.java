/*
 * Thin subclass of AppCompatTextView that adds no behaviour. Each constructor forwards to its
 * matching superclass constructor, so it works as a drop-in text view in layouts and code.
 */
package com.pelvolio.kradio.common.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

public final class CTextView extends AppCompatTextView {

    public CTextView(Context context) {
        super(context);
    }

    public CTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

}
