/*
 * The single shared implementation of the marker interface, built once behind a private
 * constructor.
 */
package com.pelvolio.kradio.lib.init;

/**
 * @see AppInitManager#release()
 */
final class EmptyInitMarker implements AppInitManager.InitMarker {
    private EmptyInitMarker() {
    }

    static final AppInitManager.InitMarker INSTANCE = new EmptyInitMarker();
}
