/*
 * One no-argument boolean query for whether preparation is done.
 */
package com.pelvolio.kradio.lib.base.callback;

public interface PreparedChecker {

    boolean isPrepared();

}
