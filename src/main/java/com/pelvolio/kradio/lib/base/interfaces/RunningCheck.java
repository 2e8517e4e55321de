/*
 * No-argument boolean query named isRunning.
 */
package com.pelvolio.kradio.lib.base.interfaces;

public interface RunningCheck {

    boolean isRunning();
}
