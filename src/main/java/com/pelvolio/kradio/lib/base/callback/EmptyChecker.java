/*
 * One no-argument boolean query for whether the implementer is empty.
 */
package com.pelvolio.kradio.lib.base.callback;

public interface EmptyChecker {

    boolean isEmpty();

}
