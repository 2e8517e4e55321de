/*
 * Variant of the category adapter that uses horizontal layouts for title, subscription and
 * broadcast-category items, and sets a mapped image size on every holder it builds. Types without
 * a horizontal layout fall back to the parent adapter's holders.
 */
package com.pelvolio.kradio.k_pelvolio.categories;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.pelvolio.kradio.common.PlayInfo;
import com.pelvolio.kradio.k_pelvolio.R;
import com.pelvolio.kradio.k_pelvolio.categories.broadcast.BroadcastCategoryViewHolder;
import com.pelvolio.kradio.k_pelvolio.categories.viewholder.HorizontalSubscriptionViewHolder;
import com.pelvolio.kradio.k_pelvolio.categories.viewholder.HorizontalTitleViewHolder;
import com.pelvolio.kradio.lib.base.callback.Codec;
import com.pelvolio.kradio.lib.base.ui.BaseViewHolder;
import com.pelvolio.kradio.lib.sdk.utils.PerformanceSettingMananger;
import com.pelvolio.kradio.lib.utils.ImplFactory;

/**
 * 子分类适配器，使用横向布局的ViewHolder.
 */
public class SubCategoryAdapter extends CategoryAdapter {


    /**
     * Loaded once per adapter from the factory and handed to each subscription-style holder.
     */
    private Codec picSettings;

    public SubCategoryAdapter() {
        picSettings = (Codec) ImplFactory.create("KRadioPicSettingImpl");
    }

    @Override
    protected BaseViewHolder<PlayInfo> getViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder<PlayInfo> holder = null;
        switch (viewType) {
            // Types 111, 102 and 109 share the same horizontal subscription layout and holder.
            // Types 101 and 112 use their own horizontal layouts.
            case 101:
                holder = new HorizontalTitleViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_subcategory_title_horizontal, parent, false));
                break;
            case 111:
                holder = new HorizontalSubscriptionViewHolder(LayoutInflater.from
                        (parent.getContext()).inflate(R.layout
                        .item_subcategory_my_subscription_horizontal, parent, false), picSettings);
                break;
            case 102:
            case 109:
                holder = new HorizontalSubscriptionViewHolder(LayoutInflater.from
                        (parent.getContext()).inflate(R.layout.item_subcategory_my_subscription_horizontal, parent, false)
                        , picSettings);
                break;
            case 112:
                holder = new BroadcastCategoryViewHolder(LayoutInflater.from
                        (parent.getContext()).inflate(R.layout.item_subcategory_broadcast_category_horizontal, parent, false));
                break;

            // Other types, including 0 for out-of-range positions, use the CategoryAdapter holders
            // with their non-horizontal layouts.
            default:
                holder = super.getViewHolder(parent, viewType);
                break;
        }

        if(holder!=null){
            // The size comes from the performance settings' category size map and is applied to
            // horizontal and fallback holders alike.
            holder.setImgSize(PerformanceSettingMananger.getInstance().getMappedImageSize(PerformanceSettingMananger.categorySizeMap));
        }
        return holder;
    }
}
