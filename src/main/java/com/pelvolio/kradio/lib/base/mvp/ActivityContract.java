package com.pelvolio.kradio.lib.base.mvp;

import android.os.Bundle;

/**
 * Contract for Activity subclasses to implement.
 * Defines initialization and configuration methods.
 *
 */
public interface ActivityContract {

    /**
     * Get the layout resource ID for this Activity
     * @return Layout resource ID
     */
    int getLayoutId();

    /**
     * Initialize views in this Activity
     */
    void initViews();

    /**
     * Initialize from Bundle
     * @param bundle Saved instance state
     */
    void initFromBundle(Bundle bundle);

    /**
     * Check if EventBus is enabled for this Activity
     * @return true if EventBus is enabled
     */
    boolean isEventBusEnabled();

    /**
     * Check if fragment callbacks are enabled
     * @return true if enabled
     */
    boolean isFragmentCallbacksEnabled();
}
