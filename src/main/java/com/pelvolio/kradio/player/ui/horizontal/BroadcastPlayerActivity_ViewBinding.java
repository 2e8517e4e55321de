/*
 * Binds the views of the horizontal broadcast player screen to fields of its target by id within
 * the source view, and releases them again in unbind. Every lookup is required, so a layout
 * lacking any of these ids, or holding a view of another type there, fails in the constructor
 * instead of leaving a null field. No listeners are attached, so unbind only clears references.
 * unbind works once: the target is cleared first, and a second call throws IllegalStateException.
 */
package com.pelvolio.kradio.player.ui.horizontal;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Group;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvolio.kradio.common.widget.TimerSeekBar;
import com.pelvolio.kradio.k_pelvolio.R;
import com.pelvolio.kradio.player.ui.horizontal.widget.PlayerControlViewNext;
import com.pelvolio.kradio.player.ui.horizontal.widget.PlayerControlViewPrevious;
import com.pelvolio.kradio.player.ui.widget.BroadcastPlayListContent;

public class BroadcastPlayerActivity_ViewBinding implements Unbinder {
  /**
   * Target whose fields are assigned; it is null after unbind, which serves as the already-unbound
   * marker.
   */
  private BroadcastPlayerActivity target;

  @UiThread
  public BroadcastPlayerActivity_ViewBinding(BroadcastPlayerActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType both finds the view and casts it to the given class; the quoted
    // string names the field in the error raised when the id is absent or the type does not match.
    target.mDsvBroadcastChannels = Utils.findRequiredViewAsType(source, R.id.broadcast_player_horizontal_sv, "field 'mDsvBroadcastChannels'", RecyclerView.class);
    target.mBroadcastSeekBar = Utils.findRequiredViewAsType(source, R.id.broadcast_player_horizontal_seek_bar, "field 'mBroadcastSeekBar'", TimerSeekBar.class);
    target.mPlayListView = Utils.findRequiredViewAsType(source, R.id.broadcast_player_horizontal_play_list, "field 'mPlayListView'", BroadcastPlayListContent.class);
    target.mBroadcastShowHideGroup = Utils.findRequiredViewAsType(source, R.id.broadcast_player_show_hide_group, "field 'mBroadcastShowHideGroup'", Group.class);
    target.mBroadcastPlayerTitle = Utils.findRequiredViewAsType(source, R.id.broadcast_player_horizontal_title_text, "field 'mBroadcastPlayerTitle'", TextView.class);
    target.mRootLayout = Utils.findRequiredViewAsType(source, R.id.broadcast_player_root_layout, "field 'mRootLayout'", ConstraintLayout.class);
    target.mPlayerTitleLine = Utils.findRequiredViewAsType(source, R.id.player_title_line, "field 'mPlayerTitleLine'", ImageView.class);
    target.playList = Utils.findRequiredViewAsType(source, R.id.broadcast_playlist, "field 'playList'", ImageView.class);
    target.mPlayerControllerBar = Utils.findRequiredViewAsType(source, R.id.broadcast_player_horizontal_controller_bar, "field 'mPlayerControllerBar'", ConstraintLayout.class);
    target.mBackView = Utils.findRequiredViewAsType(source, R.id.player_horizontal_back_image, "field 'mBackView'", ImageView.class);
    target.mSubscribeView = Utils.findRequiredViewAsType(source, R.id.player_broadcast_subscribe_text, "field 'mSubscribeView'", TextView.class);
    target.broadcast_play_pre_audio = Utils.findRequiredViewAsType(source, R.id.broadcast_play_pre_audio, "field 'broadcast_play_pre_audio'", PlayerControlViewPrevious.class);
    target.broadcast_play_next_audio = Utils.findRequiredViewAsType(source, R.id.broadcast_play_next_audio, "field 'broadcast_play_next_audio'", PlayerControlViewNext.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BroadcastPlayerActivity target = this.target;
    // Checking and clearing the target before touching any field makes the guard trip on every
    // repeat call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field is nulled so the target no longer holds these views once the binding is released.
    target.mDsvBroadcastChannels = null;
    target.mBroadcastSeekBar = null;
    target.mPlayListView = null;
    target.mBroadcastShowHideGroup = null;
    target.mBroadcastPlayerTitle = null;
    target.mRootLayout = null;
    target.mPlayerTitleLine = null;
    target.playList = null;
    target.mPlayerControllerBar = null;
    target.mBackView = null;
    target.mSubscribeView = null;
    // The previous and next control views are cleared the same way as the others; after this the
    // target keeps no view from this binding.
    target.broadcast_play_pre_audio = null;
    target.broadcast_play_next_audio = null;
  }
}
