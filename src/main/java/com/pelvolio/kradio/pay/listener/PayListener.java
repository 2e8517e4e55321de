/*
 * Marker type under which every pay listener is stored and matched.
 */
package com.pelvolio.kradio.pay.listener;

public interface PayListener {

}
