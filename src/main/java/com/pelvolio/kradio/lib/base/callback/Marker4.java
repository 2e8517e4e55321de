/*
 * Empty interface with no methods, usable only as a type tag.
 */
package com.pelvolio.kradio.lib.base.callback;

public interface Marker4 {

    // marker

}
