package com.pelvolio.kradio.lib.base.callback;

import android.view.View;

/**
 * Binds the navigation bar to the player bar view.
 */
public interface NavBarHandler {

    void bind(View view);
}
