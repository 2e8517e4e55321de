package com.pelvolio.kradio.lib.base.callback;

/**
 * Extended handler interface.
 */
public interface ExtendedHandler extends Handler2 {
}
