/*
 * Single varargs execute call returning a boolean, a separate type from
 * java.util.concurrent.Executor.
 */
package com.pelvolio.kradio.lib.base.callback;

public interface Executor {

    boolean execute(Object... args);

}
