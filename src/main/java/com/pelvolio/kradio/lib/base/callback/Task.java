/*
 * Single no-argument run call that returns nothing, declared apart from Runnable.
 */
package com.pelvolio.kradio.lib.base.callback;

public interface Task {

    void run();

}
