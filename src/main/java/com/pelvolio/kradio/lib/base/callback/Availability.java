/*
 * One no-argument boolean query for whether the implementer is available.
 */
package com.pelvolio.kradio.lib.base.callback;

public interface Availability {

    boolean isAvailable();

}
