/*
 * Single varargs handle call returning a boolean, a separate type from android.os.Handler.
 */
package com.pelvolio.kradio.lib.base.callback;

public interface Handler2 {

    boolean handle(Object... args);

}
