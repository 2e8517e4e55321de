/*
 * Binds one PlayInfo entry to a row that shows only its title, in a text size taken from a
 * dimension resource.
 */
package com.pelvolio.kradio.k_pelvolio.categories.broadcast;

import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.pelvolio.kradio.common.PlayInfo;
import com.pelvolio.kradio.k_pelvolio.R;
import com.pelvolio.kradio.lib.base.ui.BaseViewHolder;
import com.pelvolio.kradio.lib.utils.ResUtil;

public class BroadcastCategoryViewHolder extends BaseViewHolder {

    @BindView(R.id.tv_subcat_broadcast_category_name)
    TextView mTvBroadcastCategoryName;

    public BroadcastCategoryViewHolder(View view) {
        super(view);
    }

    public void bind(PlayInfo itemData, int position) {
        mTvBroadcastCategoryName.setText(itemData.getTitle());

        // getDimenPixelSize returns pixels, so the size is applied with COMPLEX_UNIT_PX; the plain
        // setTextSize overload would read the number as sp and scale it a second time.
        int textSize = ResUtil.getDimenPixelSize(R.dimen
                .subcategory_item_broadcast_category_text_size);
        mTvBroadcastCategoryName.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);

    }

    @Override
    public void setupData(Object itemData, int position) {
        PlayInfo info = (PlayInfo) itemData;
        bind(info, position);
    }
}
