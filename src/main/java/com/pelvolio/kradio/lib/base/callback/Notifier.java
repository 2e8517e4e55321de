/*
 * Two varargs notify calls, first and second, each returning a boolean.
 */
package com.pelvolio.kradio.lib.base.callback;

public interface Notifier {

    boolean notifyFirst(Object... args);
    boolean notifySecond(Object... args);

}
