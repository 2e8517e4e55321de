/*
 * One no-argument boolean query for whether the implementer is valid.
 */
package com.pelvolio.kradio.lib.base.callback;

public interface Validity {

    boolean isValid();

}
