package com.pelvolio.kradio.lib.base.callback;

import android.view.View;

/**
 * Adjusts the padding of a fragment's root view.
 */
public interface FragmentPaddingMatcher {

    void matches(View rootView);
}
