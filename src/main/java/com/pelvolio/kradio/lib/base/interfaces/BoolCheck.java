/*
 * Parameterless boolean check whose condition each implementor supplies.
 */
package com.pelvolio.kradio.lib.base.interfaces;

public interface BoolCheck {
    boolean check();
}
