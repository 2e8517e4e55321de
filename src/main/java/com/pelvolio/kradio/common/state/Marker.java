/*
 * Empty final class with no fields or methods; it cannot be subclassed.
 */
package com.pelvolio.kradio.common.state;

public final class Marker {
}
