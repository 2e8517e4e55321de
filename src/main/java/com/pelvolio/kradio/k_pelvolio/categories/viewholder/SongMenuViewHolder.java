/*
 * Binds a song list tile: the base playing overlay, a cover loaded straight from PlayInfo's
 * subtitle, a listen count formatted from createTime, and the title. Unlike the channel and
 * subscription holders, this one does not pass the cover URL through CoverUrlUtils, so no Codec or
 * adaptive URL is applied.
 */
package com.pelvolio.kradio.k_pelvolio.categories.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.pelvolio.kradio.common.PlayInfo;
import com.pelvolio.kradio.k_pelvolio.R2;
import com.pelvolio.kradio.lib.utils.StringUtils;
import com.pelvolio.kradio.lib.utils.imageloader.ImageLoader;

public class SongMenuViewHolder extends BaseCategoryViewHolder {
    @BindView(R2.id.iv_subcategory_songmenu_cover)
    ImageView mIvSubcategorySongmenuCover;
    @BindView(R2.id.tv_subcategory_songmenu_listen_num)
    TextView mTvSubcategorySongmenuListenNum;
    @BindView(R2.id.linearLayout)
    LinearLayout mLinearLayout;
    @BindView(R2.id.tv_subcategory_songmenu_name)
    TextView mTvSubcategorySongmenuName;

    @Override
    public void setupData(Object data, int position) {
        bindData((PlayInfo) data, position);
    }
    public SongMenuViewHolder(View itemView) {
        super(itemView);
    }


    @Override
    public void bindData(PlayInfo playInfo, int position) {
        super.bindData(playInfo, position);
        // itemView's context is the same object the base class stores in context.
        ImageLoader.getInstance().loadImageInto(itemView.getContext(), playInfo.getSubtitle(), mIvSubcategorySongmenuCover);
        mTvSubcategorySongmenuListenNum.setText(StringUtils.formatListenCount(playInfo.getCreateTime()));
        mTvSubcategorySongmenuName.setText(playInfo.getTitle());
    }

}
