/*
 * Binds a PlayInfo entry to a row with a cover image and a title, and highlights the title when
 * the entry is selected.
 */
package com.pelvolio.kradio.k_pelvolio.categories.broadcast;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.pelvolio.kradio.common.PlayInfo;
import com.pelvolio.kradio.k_pelvolio.R;
import com.pelvolio.kradio.lib.base.ui.BaseViewHolder;
import com.pelvolio.kradio.lib.utils.imageloader.ImageLoader;

public class BroadcastLocalViewHolder extends BaseViewHolder {

    @BindView(R.id.iv_broadcast_cover)
    ImageView mIvBroadcastCover;
    @BindView(R.id.tv_broadcast_name)
    TextView mTvBroadcastName;

    public BroadcastLocalViewHolder(View view) {
        super(view);
    }

    public void bind(PlayInfo itemData, int position) {
        // The entry's subtitle, not a dedicated image field, is what the image loader receives as
        // the cover source.
        ImageLoader.getInstance().loadImageInto(itemView.getContext(),
                itemData.getSubtitle(), mIvBroadcastCover);
        mTvBroadcastName.setText(itemData.getTitle());
        // Both branches set the state, so a recycled view never keeps the highlight of a previous
        // entry.
        if (itemData.isSelected()) {
            mTvBroadcastName.setSelected(true);
        } else {
            mTvBroadcastName.setSelected(false);
        }
    }

    @Override
    public void setupData(Object itemData, int position) {
        PlayInfo info = (PlayInfo) itemData;
        bind(info, position);
    }

}
