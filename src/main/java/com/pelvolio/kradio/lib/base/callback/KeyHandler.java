/*
 * Handles key input by KeyEvent alone or with its key code, returning booleans.
 */
package com.pelvolio.kradio.lib.base.callback;

import android.view.KeyEvent;

public interface KeyHandler {

    boolean onKeyEvent(KeyEvent event);
    boolean onKey(int keyCode, KeyEvent event);

}
