/*
 * Single varargs isRunning call returning a boolean; AppDelegate.init calls it with false.
 */
package com.pelvolio.kradio.lib.base.callback;

public interface KRadioRunningChecker {


    boolean isRunning(Object... args);


}
