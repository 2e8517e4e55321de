/*
 * Image button that strips the platform's state-list animator in every constructor. This keeps
 * press and focus states from animating the view's elevation or translation.
 */
package com.pelvolio.kradio.common.widget;

import android.content.Context;
import android.os.Build;
import android.support.v7.widget.AppCompatImageButton;
import android.util.AttributeSet;

public final class CImageButton extends AppCompatImageButton {

    public CImageButton(Context context) {
        super(context);
        disableStateAnimator();
    }

    public CImageButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        disableStateAnimator();
    }

    public CImageButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        disableStateAnimator();
    }

    private void disableStateAnimator() {
        // setStateListAnimator exists only from API 21, so older devices skip the call.
        if (Build.VERSION.SDK_INT >= 21) {
            setStateListAnimator(null);
        }
    }
}
