/*
 * Shared base for the category list rows. It casts each bound item to PlayInfo and shows or hides
 * a now-playing overlay, which is inflated lazily from an optional ViewStub. Subclasses override
 * bindData and call super.bindData first, so the overlay follows the item's selected flag as
 * holders are reused.
 */
package com.pelvolio.kradio.k_pelvolio.categories.viewholder;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewStub;

import com.pelvolio.kradio.common.PlayInfo;
import com.pelvolio.kradio.k_pelvolio.R;
import com.pelvolio.kradio.lib.base.ui.BaseViewHolder;

public class BaseCategoryViewHolder extends BaseViewHolder {

    protected final Context context;

    /**
     * Holds the stub until its first inflation and is null after that; it is also null when the
     * layout has no such stub, and then no overlay ever appears.
     */
    ViewStub playingStub;

    private View playingView;

    @Override
    public void setupData(Object data, int position) {
        bindData((PlayInfo) data, position);
    }

    public BaseCategoryViewHolder(View itemView) {
        super(itemView);
        context = itemView.getContext();
        try {
            // 部分布局中没有正在播放视图
            playingStub = itemView.findViewById(R.id.vs_layout_playing);
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }

    }

    public void bindData(PlayInfo playInfo, int position) {
        updatePlayingState(playInfo);
    }


    private void updatePlayingState(PlayInfo playInfo) {
        if (playInfo.isSelected()) {
            if (playingStub != null) {
                // ViewStub.inflate can run only once, so the stub is dropped after inflating and
                // later binds toggle playingView instead. A row that is unselected before any
                // inflation is left unchanged.
                playingView = playingStub.inflate();
                playingStub = null;
            } else {
                if (playingView != null) {
                    playingView.setVisibility(View.VISIBLE);
                }
            }
        } else {
            if (playingView != null) {
                playingView.setVisibility(View.GONE);
            }
        }
    }
}
