/*
 * Declares no methods; ItemListener adds and removes holders typed by it.
 */
package com.pelvolio.kradio.lib.base.callback;

public interface Marker3 {

    // marker

}
