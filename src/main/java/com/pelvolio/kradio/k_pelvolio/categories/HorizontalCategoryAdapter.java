/*
 * Builds view holders for the horizontal layout of the category list. Five view types get
 * horizontal-specific layouts and holder classes, and every other type falls back to
 * CategoryAdapter's own holder. After the switch, whichever holder was built is given an image
 * size taken from the performance settings' category size map.
 */
package com.pelvolio.kradio.k_pelvolio.categories;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelvolio.kradio.common.PlayInfo;
import com.pelvolio.kradio.pelvolio.R;
import com.pelvolio.kradio.k_pelvolio.categories.broadcast.BroadcastCategoryViewHolder;
import com.pelvolio.kradio.k_pelvolio.categories.broadcast.HorizontalBroadcastLocalViewHolder;
import com.pelvolio.kradio.k_pelvolio.categories.viewholder.HorizontalSubscriptionViewHolder;
import com.pelvolio.kradio.k_pelvolio.categories.viewholder.HorizontalTitleViewHolder;
import com.pelvolio.kradio.k_pelvolio.categories.viewholder.RadioChannelViewHolder;
import com.pelvolio.kradio.lib.base.callback.Codec;
import com.pelvolio.kradio.lib.base.ui.BaseViewHolder;
import com.pelvolio.kradio.lib.sdk.utils.PerformanceSettingMananger;
import com.pelvolio.kradio.lib.utils.ImplFactory;

public class HorizontalCategoryAdapter extends CategoryAdapter{

    /**
     * Created by name through ImplFactory and cast to Codec. This one instance is shared by the
     * subscription holders and radio channel holders this adapter creates.
     */
    private Codec picSetting = (Codec) ImplFactory.create("KRadioPicSettingImpl");

    @Override
    protected BaseViewHolder<PlayInfo> getViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder<PlayInfo> viewHolder;
        // Each case inflates its layout without attaching it to parent, because the RecyclerView
        // adds the item view itself.
        switch (viewType) {
            case 101:
                View view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_subcategory_title_horizontal, parent, false);
                viewHolder = new HorizontalTitleViewHolder(view);
                break;
            case 102:
                view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_subcategory_my_subscription_horizontal, parent, false);
                viewHolder = new HorizontalSubscriptionViewHolder(view, picSetting);
                break;
            case 111:
                view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_subcategory_broadcast_local_horizontal, parent, false);
                viewHolder = new HorizontalBroadcastLocalViewHolder(view);
                break;
            case 112:
                view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_subcategory_broadcast_category_horizontal, parent, false);
                viewHolder = new BroadcastCategoryViewHolder(view);
                break;
            case 109:
                view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_subcategory_radio_channel_horizontal, parent, false);
                viewHolder = new RadioChannelViewHolder(view, picSetting);
                break;
            // Types 103 and 104, which GridSpaceDecoration still spaces, go to the base adapter,
            // as does any other type not listed here.
            default:
                viewHolder = super.getViewHolder(parent, viewType);
                break;
        }

        // A null holder from the superclass is passed back unchanged, without an image size. Any
        // non-null holder, from this switch or from super, gets the size.
        if(viewHolder != null) {
            // The size is looked up on each call, so every new holder reflects the current
            // performance setting for categories.
            viewHolder.setImgSize(PerformanceSettingMananger.getInstance().getMappedImageSize(PerformanceSettingMananger
                    .categorySizeMap));
        }
        return viewHolder;
    }
}
