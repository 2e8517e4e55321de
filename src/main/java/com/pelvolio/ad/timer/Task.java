/*
 * Marker interface with no methods; AdvertTask implements it.
 */
package com.pelvolio.ad.timer;

public interface Task {
}
