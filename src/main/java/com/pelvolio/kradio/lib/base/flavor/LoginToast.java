package com.pelvolio.kradio.lib.base.flavor;

import android.support.v4.app.Fragment;

/**
 * Shows a login hint on the home page.
 */
public interface LoginToast {

    void show(Fragment fragment);
}
