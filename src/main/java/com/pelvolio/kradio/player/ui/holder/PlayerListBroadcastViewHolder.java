/*
 * Binds one broadcast programme row of the player's play list: its title, time range, and a state
 * marker chosen from the row's selection and the item's status. The constructor caps the title
 * width using the screen width. Each bindData re-applies constraints, resets colours and
 * visibility for the reused row, and stores the PlayItem as the row's tag. The click handler later
 * passes that tag to the item listener. In landscape, an optional layout binder loaded by name may
 * adjust the row's constraints.
 */
package com.pelvolio.kradio.player.ui.holder;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.ConstraintSet;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.pelvolio.base.utils.StringUtils;
import com.pelvolio.kradio.k_pelvolio.R;
import com.pelvolio.kradio.lib.base.adapter.BaseHolder;
import com.pelvolio.kradio.lib.base.adapter.ItemClickListener;
import com.pelvolio.kradio.lib.base.callback.LayoutBinder;
import com.pelvolio.kradio.lib.utils.ClickUtils;
import com.pelvolio.kradio.lib.utils.NetworkUtil;
import com.pelvolio.kradio.lib.utils.ResUtil;
import com.pelvolio.kradio.lib.utils.DisplayUtil;
import com.pelvolio.kradio.lib.utils.ViewUtils;
import com.pelvolio.kradio.lib.utils.FlavorImplLoader;
import com.pelvolio.kradio.lib.widget.AutoMarqueenTextView;
import com.pelvolio.kradio.player.bean.PlayerListItemData;
import com.pelvolio.opensdk.player.logic.model.item.model.PlayItem;

/**
 * @description 播放列表数据item视图
 */

public final class PlayerListBroadcastViewHolder extends BaseHolder<PlayerListItemData> {

    @BindView(R.id.play_list_broadcast_item_main_layout)
    ConstraintLayout rootLayout;
    @BindView(R.id.play_list_broadcast_info_item_textView)
    AutoMarqueenTextView mBroadcastInfoTextView;
    @BindView(R.id.play_list_broadcast_info_time_item_textView)
    TextView mBroadcastInfoTimeTextView;
    @BindView(R.id.play_list_broadcast_info_status_item_textView)
    TextView mBroadcastInfoStatusTextView;
    @BindView(R.id.play_list_broadcast_info_item_playingIndicator)
    View mPlayingIndicator;
    @BindView(R.id.play_list_pgc_item_view)
    View play_list_pgc_item_view;
    @BindView(R.id.ivState)
    ImageView ivState;
    /**
     * Format applied to the begin and end times in bindData.
     */
    @BindString(R.string.broadcast_program_info_time_joint_str)
    String mJointStr;

    private int titleMaxWidth;

    private ItemClickListener itemClickListener;

    /**
     * Loaded by class name and may be null; updateConstraints then skips the landscape adjustment.
     */
    private LayoutBinder multiWindowManager = (LayoutBinder) FlavorImplLoader.newImpl("KradioMultiWindowImpl");

    /**
     * Created on the first updateConstraints and reused, but re-cloned from the row on every bind.
     */
    ConstraintSet constraintSet;

    public PlayerListBroadcastViewHolder(View itemView, ItemClickListener itemClickListener) {
        super(itemView);
        this.itemClickListener = itemClickListener;
        Context context = itemView.getContext();
        int widthPixels = DisplayUtil.getScreenWidth();
        Resources resources = context.getResources();
        // Screen width minus the playing-drawable padding, two list paddings, two content paddings
        // and the playing bar. Example: 1080 − 10 − 2×20 − 2×16 − 24 = 974 px.
        titleMaxWidth = widthPixels - resources.getDimensionPixelOffset(R.dimen.player_audio_playing_drawable_padding)
                - resources.getDimensionPixelOffset(R.dimen.player_list_h_padding) * 2
                - resources.getDimensionPixelOffset(R.dimen.player_list_h_content_padding) * 2
                - resources.getDimensionPixelOffset(R.dimen.player_list_playing_bar_size);
        mBroadcastInfoTextView.setMaxWidth(titleMaxWidth);
    }

    @Override
    public void bindData(PlayerListItemData t, int position) {
        super.bindData(t, position);

        // Constraints are re-applied on every bind, so a reused row picks up the current
        // orientation.
        updateConstraints();
        boolean isSelected = t.isSelected;
        PlayItem playItem = t.playItem;
        String title = playItem.getTitle();
        mBroadcastInfoTextView.setText(title);
        mBroadcastInfoTextView.setActivated(isSelected);
        // Only the selected row scrolls its title; the others are cut with an ellipsis at the end.
        mBroadcastInfoTextView.setEllipsize(isSelected ? TextUtils.TruncateAt.MARQUEE : TextUtils.TruncateAt.END);

        String beginTime = playItem.getBeginTime();
        String endTime = playItem.getEndTime();

        String str = StringUtils.format(mJointStr, beginTime, endTime);
        mBroadcastInfoTimeTextView.setText(str);

        // Colours go back to the normal text colour first, because the status-3 branch switches to
        // the secondary colour and the row may be reused for another item.
        mBroadcastInfoTextView.setTextColor(ResUtil.getColor2(R.color.text_color_1));
        mBroadcastInfoTimeTextView.setTextColor(ResUtil.getColor2(R.color.text_color_1));
        mBroadcastInfoStatusTextView.setTextColor(ResUtil.getColor2(R.color.text_color_1));

        //如果selected为true，播放状态为播出状态还是未开播还是已播出变的无所谓了，都显示选中状态
        if (isSelected) {
            ViewUtils.setEnabledIfChanged(itemView, true);
            ViewUtils.setEnabledIfChanged(mBroadcastInfoTextView, true);
            ViewUtils.setVisibilityIfChanged(ivState, View.GONE);
            ViewUtils.setVisibilityIfChanged(mBroadcastInfoStatusTextView, View.GONE);
            ViewUtils.setVisibilityIfChanged(mPlayingIndicator, View.VISIBLE);
            ViewUtils.setVisibilityIfChanged(play_list_pgc_item_view, View.GONE);
        } else {
            // The divider shows only on unselected rows whose data has hasLine set.
            ViewUtils.setVisibilityIfChanged(play_list_pgc_item_view, (t.hasLine) ? View.VISIBLE : View.GONE);
            ViewUtils.setVisibilityIfChanged(mPlayingIndicator, View.GONE);
            // Status picks the marker. 1 shows the living icon. 3 shows the status text, disables
            // the row and title, and greys all text. Any other value shows the playback icon.
            // Statuses other than 3 leave the row enabled.
            int status = playItem.getStatus();
            if (status == 1) {
                ViewUtils.setVisibilityIfChanged(ivState, View.VISIBLE);
                ViewUtils.setVisibilityIfChanged(mBroadcastInfoStatusTextView, View.GONE);
                ivState.setImageResource(R.drawable.ic_broadcast_item_living);
                itemView.setEnabled(false);
                ViewUtils.setEnabledIfChanged(itemView, true);
                ViewUtils.setEnabledIfChanged(mBroadcastInfoTextView, true);
            } else if (status == 3) {
                ViewUtils.setVisibilityIfChanged(ivState, View.GONE);
                ViewUtils.setVisibilityIfChanged(mBroadcastInfoStatusTextView, View.VISIBLE);
                itemView.setEnabled(false);
                ViewUtils.setEnabledIfChanged(itemView, false);
                ViewUtils.setEnabledIfChanged(mBroadcastInfoTextView, false);
                mBroadcastInfoTextView.setTextColor(ResUtil.getColor2(R.color.text_color_2));
                mBroadcastInfoTimeTextView.setTextColor(ResUtil.getColor2(R.color.text_color_2));
                mBroadcastInfoStatusTextView.setTextColor(ResUtil.getColor2(R.color.text_color_2));
            } else {
                ViewUtils.setVisibilityIfChanged(ivState, View.VISIBLE);
                ViewUtils.setVisibilityIfChanged(mBroadcastInfoStatusTextView, View.GONE);
                ivState.setImageResource(R.drawable.ic_broadcast_item_playback);
                itemView.setEnabled(false);
                ViewUtils.setEnabledIfChanged(itemView, true);
                ViewUtils.setEnabledIfChanged(mBroadcastInfoTextView, true);
            }
        }

        // onClick hands this tag to the listener, so it is set on every bind to match the shown
        // item.
        itemView.setTag(playItem);
        itemView.setSelected(isSelected);
    }

    public void updateConstraints() {
        if (constraintSet == null) {
            constraintSet = new ConstraintSet();
        }
        // Cloning copies the row's current constraints, so any landscape change is layered on the
        // layout as it stands.
        constraintSet.clone(rootLayout);

        if (ResUtil.getOrientation() == Configuration.ORIENTATION_LANDSCAPE) {
            // The binder is used only in landscape, and bindI runs only when bindB returns true
            // for this holder.
            if (multiWindowManager != null && multiWindowManager.bindB(this)) {
                multiWindowManager.bindI(this, constraintSet);
            }
        }

        constraintSet.applyTo(rootLayout);
    }

    @OnClick(R.id.play_list_broadcast_item_main_layout)
    @Override
    public void onClick(View view) {
        // Double taps are dropped before the base click handling runs.
        if (ClickUtils.isFastDoubleClick(view.getId())) {
            return;
        }

        super.onClick(view);
        switch (view.getId()) {
            case R.id.play_list_broadcast_item_main_layout:
                // Without a network the tap ends here and the listener is not told.
                if (!NetworkUtil.isNetworkAvailable(view.getContext())) {
                    return;
                }
                if (null != itemClickListener) {
                    itemClickListener.onItemClick(itemView.getTag());
                }
                break;
        }
    }

}
