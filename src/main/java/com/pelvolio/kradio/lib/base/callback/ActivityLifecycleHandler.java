package com.pelvolio.kradio.lib.base.callback;

/**
 * Interface for activity lifecycle event handling.
 */
public interface ActivityLifecycleHandler {

    /**
     * Handle activity resume event
     * @param activity Activity that resumed
     * @return true if handled
     */
    boolean onResume(Object... activity);

    /**
     * Handle activity pause event
     * @param activity Activity that paused
     * @return true if handled
     */
    boolean onPause(Object... activity);

    /**
     * Handle activity stop event
     * @param activity Activity that stopped
     * @return true if handled
     */
    boolean onStop(Object... activity);
}
