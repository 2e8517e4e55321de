/*
 * Type with no members whose values ItemRegistry registers and unregisters.
 */
package com.pelvolio.kradio.lib.base.interfaces;

public interface EmptyToken {
}
