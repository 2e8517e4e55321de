package com.pelvolio.kradio.lib.base.flavor;

import android.support.v7.widget.RecyclerView;

/**
 * Adapts a list's layout manager to multi-window mode; returns true when in multi-window mode.
 */
public interface MultiWindowHandler {

    boolean handleLayoutManager(RecyclerView.LayoutManager layoutManager);
}
