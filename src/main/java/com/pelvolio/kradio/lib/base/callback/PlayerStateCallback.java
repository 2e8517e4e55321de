package com.pelvolio.kradio.lib.base.callback;

/**
 * Decides whether the player bar may show the play state.
 */
public interface PlayerStateCallback {

    boolean canShowPlayState();
}
