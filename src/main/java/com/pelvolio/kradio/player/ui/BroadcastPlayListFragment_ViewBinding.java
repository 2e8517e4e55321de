/*
 * Binds the fragment's RecyclerView field to the common_recyclerView view of a given layout, then
 * clears both links on unbind.
 */
package com.pelvolio.kradio.player.ui;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvolio.kradio.pelvolio.R;

public final class BroadcastPlayListFragment_ViewBinding implements Unbinder {
  private BroadcastPlayListFragment target;

  @UiThread
  public BroadcastPlayListFragment_ViewBinding(BroadcastPlayListFragment target, View source) {
    this.target = target;

    // Fails at construction if the view is absent or not a RecyclerView.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.common_recyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    BroadcastPlayListFragment target = this.target;
    // A second unbind throws, since the first already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the fragment's hold on the view.
    target.mRecyclerView = null;
  }
}
