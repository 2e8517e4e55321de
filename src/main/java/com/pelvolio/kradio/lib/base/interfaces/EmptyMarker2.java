/*
 * Another interface with no members, a distinct type from EmptyMarker.
 */
package com.pelvolio.kradio.lib.base.interfaces;

public interface EmptyMarker2 {

}
