/*
 * Binds a radio channel tile. It sets the playing overlay through the base class, a cover image
 * resolved by CoverUrlUtils with an optional Codec, the channel name with its text size and
 * selected state, and an overlay view whose visibility follows performance settings.
 */
package com.pelvolio.kradio.k_pelvolio.categories.viewholder;

import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.pelvolio.kradio.common.PlayInfo;
import com.pelvolio.kradio.k_pelvolio.R;
import com.pelvolio.kradio.k_pelvolio.R2;
import com.pelvolio.kradio.lib.base.callback.Codec;
import com.pelvolio.kradio.lib.utils.ResUtil;
import com.pelvolio.kradio.lib.utils.ViewUtils;
import com.pelvolio.kradio.lib.utils.imageloader.ImageLoader;

public class RadioChannelViewHolder extends BaseCategoryViewHolder {
    @BindView(R2.id.iv_cover)
    ImageView ivCover;
    @BindView(R2.id.tv_name)
    TextView tvName;
    @BindView(R2.id.view_radio_mongolian)
    View viewRadioMongolian;

    private String tag = RadioChannelViewHolder.class.getSimpleName();

    private Codec urlResolver;

    @Override
    public void setupData(Object data, int position) {
        bindData((PlayInfo) data, position);
    }

    public RadioChannelViewHolder(View itemView,Codec urlResolver) {
        super(itemView);
        this.urlResolver = urlResolver;
    }

    @Override
    public void bindData(PlayInfo playInfo, int position) {
        super.bindData(playInfo, position);
        String imageUrl = CoverUrlUtils.resolveCoverUrl(playInfo, urlResolver);
        ImageLoader.getInstance().loadImageInto(context, imageUrl, ivCover);
        String name = playInfo.getTitle();
        // getTitle must not be null here, because its length is read for logging before any check.
        Log.d("SubcategoryViewHolder", "RadioChannelViewHolder-setupData-" + name + "--" + name.length());
        // replaceAll takes a regex, and "\t" matches the tab character, so every tab is removed.
        // For example "News\tFM" becomes "NewsFM".
        if (name.contains("\t")) {
            name = name.replaceAll("\t", "");
        }

        tvName.setText(name);


        int textSize = ResUtil.getDimenPixelSize(R.dimen.subcategory_item_radio_text_size);

        tvName.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        // Selection is set again on each bind, so a recycled tile shows the current item's state.
        tvName.setSelected(playInfo.isSelected());

        Log.i(tag, "name:" + name + " size:" + textSize);
        ViewUtils.applyVisibilityByPerformance(viewRadioMongolian);
    }
}
