/*
 * Declares an empty final class with no fields or methods.
 */
package com.pelvolio.kradio.lib.event;

public final class PagerEvents {

}
