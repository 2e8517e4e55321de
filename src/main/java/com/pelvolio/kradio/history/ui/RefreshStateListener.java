package com.pelvolio.kradio.history.ui;

/**
 * Told when the history page's refresh state changes.
 */
public interface RefreshStateListener {

    void onRefreshStateChanged(boolean selected);
}
