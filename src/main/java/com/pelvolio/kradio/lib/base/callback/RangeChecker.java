/*
 * Tests against int min and max bounds and returns a boolean.
 */
package com.pelvolio.kradio.lib.base.callback;

public interface RangeChecker {

    boolean inRange(int min, int max);

}
