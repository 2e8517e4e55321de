/*
 * Lets item data fill a given view for an adapter position.
 */
package com.pelvolio.kradio.k_pelvolio.home.adapter;

import android.support.annotation.NonNull;
import android.view.View;

public interface ViewBinder<V extends View, D> {
    void bind(@NonNull D data, @NonNull V view, int position);
}
