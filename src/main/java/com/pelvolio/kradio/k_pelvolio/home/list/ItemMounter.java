package com.pelvolio.kradio.k_pelvolio.home.list;

import android.support.annotation.NonNull;

/**
 * A cell that shows the data d on the view v it was bound to, at the given adapter position.
 */
public interface ItemMounter<V, T> {

    void mountView(@NonNull T d, @NonNull V v, int position);
}
