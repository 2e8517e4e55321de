/*
 * Boolean comparison of two ints, a mode and an event id.
 */
package com.pelvolio.kradio.lib.base.interfaces;

public interface IntComparator {

    boolean compare(int mode, int eventId);
}
