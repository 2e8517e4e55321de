/*
 * Declares an empty final class with no fields, methods or behavior.
 */
package com.pelvolio.kradio.player.marker;

public final class PlayerMarker {
}
