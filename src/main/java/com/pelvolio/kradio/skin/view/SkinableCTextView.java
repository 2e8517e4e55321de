/*
 * Subclass of SkinCompatTextView that only forwards its three constructors, so it gets the
 * library's text-view skinning under its own class name.
 */
package com.pelvolio.kradio.skin.view;

import android.content.Context;
import android.util.AttributeSet;

import skin.support.widget.SkinCompatTextView;

/**
 * 可换肤的CTextView.
 */
public class SkinableCTextView extends SkinCompatTextView {

    /**
     * No extra state or setup; every behaviour comes from SkinCompatTextView.
     */
    public SkinableCTextView(Context context) {
        super(context);
    }

    public SkinableCTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SkinableCTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
