/*
 * Two KeyEvent handlers, one also given a raw int id; both return booleans.
 */
package com.pelvolio.kradio.lib.base.interfaces;

import android.view.KeyEvent;

public interface KeyHandler {

    boolean onId(int rawId, KeyEvent event);
    boolean onKeyEvent(KeyEvent event);
}
