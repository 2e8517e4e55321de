/*
 * Connects the widgets of a BroadcastPlayerFragment's layout to that fragment's fields, and later
 * disconnects them. The constructor looks up each view by resource id inside the given source view
 * and assigns it straight into the target's field, cast to that field's type. A missing view, or
 * one of the wrong type, fails the binding with an exception that names the field. unbind reverses
 * every assignment and may run only once per instance.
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
import com.pelvolio.kradio.pelvolio.R;
import com.pelvolio.kradio.player.ui.widget.BroadcastPlayListContent;

public class BroadcastPlayerFragment_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and nulled by unbind; a null value means the bindings were already
     * cleared.
     */
    private BroadcastPlayerFragment target;

    @UiThread
    public BroadcastPlayerFragment_ViewBinding(BroadcastPlayerFragment target, View source) {
        this.target = target;

        target.mDsvBroadcastChannels = Utils.findRequiredViewAsType(source, R.id.broadcast_player_horizontal_sv, "field 'mDsvBroadcastChannels'", RecyclerView.class);
        target.mBroadcastSeekBar = Utils.findRequiredViewAsType(source, R.id.broadcast_player_horizontal_seek_bar, "field 'mBroadcastSeekBar'", TimerSeekBar.class);
        target.mPlayListView = Utils.findRequiredViewAsType(source, R.id.broadcast_player_horizontal_play_list, "field 'mPlayListView'", BroadcastPlayListContent.class);
        target.mBroadcastShowHideGroup = Utils.findRequiredViewAsType(source, R.id.broadcast_player_show_hide_group, "field 'mBroadcastShowHideGroup'", Group.class);
        target.mBroadcastPlayerTitle = Utils.findRequiredViewAsType(source, R.id.broadcast_player_horizontal_title_text, "field 'mBroadcastPlayerTitle'", TextView.class);
        // Unlike the other fields, this one is fetched as a plain View with no cast, so any widget
        // type at this id is accepted.
        target.mLayerMeng = Utils.findRequiredView(source, R.id.layer_meng, "field 'mLayerMeng'");
        target.mRootLayout = Utils.findRequiredViewAsType(source, R.id.broadcast_player_root_layout, "field 'mRootLayout'", ConstraintLayout.class);
        target.mPlayerTitleLine = Utils.findRequiredViewAsType(source, R.id.player_title_line, "field 'mPlayerTitleLine'", ImageView.class);
        target.playList = Utils.findRequiredViewAsType(source, R.id.broadcast_playlist, "field 'playList'", ImageView.class);
        target.mPlayerControllerBar = Utils.findRequiredViewAsType(source, R.id.broadcast_player_horizontal_controller_bar, "field 'mPlayerControllerBar'", ConstraintLayout.class);
        target.mBackView = Utils.findRequiredViewAsType(source, R.id.player_horizontal_back_image, "field 'mBackView'", ImageView.class);
        target.mSubscribeView = Utils.findRequiredViewAsType(source, R.id.player_broadcast_subscribe_text, "field 'mSubscribeView'", TextView.class);
    }

    /**
     * A second call throws, because the first call leaves target null.
     */
    @Override
    @CallSuper
    public void unbind() {
        BroadcastPlayerFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The field is cleared before the fragment's fields are reset, so a repeated call is
        // rejected by the check above.
        this.target = null;

        // Nulling every bound field drops the fragment's references to the old view hierarchy, so
        // those views can be released while the fragment object lives on.
        target.mDsvBroadcastChannels = null;
        target.mBroadcastSeekBar = null;
        target.mPlayListView = null;
        target.mBroadcastShowHideGroup = null;
        target.mBroadcastPlayerTitle = null;
        target.mLayerMeng = null;
        target.mRootLayout = null;
        target.mPlayerTitleLine = null;
        target.playList = null;
        target.mPlayerControllerBar = null;
        target.mBackView = null;
        target.mSubscribeView = null;
    }
}
