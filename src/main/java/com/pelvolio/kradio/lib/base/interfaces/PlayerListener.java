/*
 * Extends ArgsCallback and adds varargs onStop and onStart callbacks.
 */
package com.pelvolio.kradio.lib.base.interfaces;

import com.pelvolio.kradio.lib.base.ArgsCallback;

public interface PlayerListener extends ArgsCallback {

    void onStop(Object... args);

    void onStart(Object... args);
}
