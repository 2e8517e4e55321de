/*
 * Binds a PlayInfo item into a horizontal list cell that shows a band prefix, a frequency and a
 * name. setupData casts the generic item and hands it to bindData. bindData runs the base binding
 * and splits the title into band and frequency. It then sets the visibility of the frequency block
 * and the divider, applies pixel text sizes, and copies the item's selected flag onto all three
 * labels.
 */
package com.pelvolio.kradio.k_pelvolio.categories.broadcast;

import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.pelvolio.kradio.common.PlayInfo;
import com.pelvolio.kradio.k_pelvolio.R;
import com.pelvolio.kradio.k_pelvolio.categories.viewholder.BaseCategoryViewHolder;
import com.pelvolio.kradio.lib.utils.ResUtil;

/**
 * ViewHolder for local broadcast items in horizontal mode.
 */
public class HorizontalBroadcastLocalViewHolder extends BaseCategoryViewHolder {
    @BindView(R.id.tv_broadcast_frequency_type)
    TextView tvBroadcastFrequencyType;

    @BindView(R.id.tv_broadcast_frequency)
    TextView tvBroadcastFrequency;

    @BindView(R.id.tv_broadcast_name)
    TextView tvBroadcastName;

    @BindView(R.id.two_line)
    View twoLine;

    @BindView(R.id.layout_fm)
    View layoutFm;

    /**
     * Used as layoutFm's visibility only when the title resolves to the placeholder string; it
     * goes straight to setVisibility, so it must be a View visibility constant.
     */
    private int layoutFmVisibility;

    private int twoLineVisibility;

    @Override
    public void setupData(Object data, int position) {
        // Callers must pass a PlayInfo; any other type throws ClassCastException here.
        bindData((PlayInfo) data, position);
    }

    @Override
    public void bindData(PlayInfo data, int position) {
        super.bindData(data, position);

        // The type stays empty unless the title starts with FM or AM. For example, "FM97.4" gives
        // type "FM" and frequency "97.4", while "101.1" keeps the whole title as the frequency
        // with no type.
        String typeStr = "";
        String frequencyStr = "";
        String frequencyResult = data.getTitle();
        if (!TextUtils.isEmpty(frequencyResult)) {
            if (frequencyResult.startsWith("FM")) {
                typeStr = "FM";
                frequencyStr = frequencyResult.substring(2);
            } else if (frequencyResult.startsWith("AM")) {
                typeStr = "AM";
                frequencyStr = frequencyResult.substring(2);
            } else {
                frequencyStr = frequencyResult;
            }
        } else {
            // An empty or null title falls back to a fixed placeholder string, which the next
            // check finds by equality.
            frequencyStr = "\u672a\u77e5\u9891\u7387";
        }

        // A title that literally equals the placeholder also takes this branch, because it has no
        // FM or AM prefix and is kept whole.
        if ("\u672a\u77e5\u9891\u7387".equals(frequencyStr)) {
            layoutFm.setVisibility(layoutFmVisibility);
            twoLine.setVisibility(twoLineVisibility);
            tvBroadcastFrequencyType.setText(typeStr);
            tvBroadcastFrequency.setText(frequencyStr);
        } else {
            // A real frequency always forces the block visible and hides the divider, so a
            // recycled holder that last showed the placeholder is reset.
            layoutFm.setVisibility(View.VISIBLE);
            twoLine.setVisibility(View.GONE);
            tvBroadcastFrequencyType.setText(typeStr);
            tvBroadcastFrequency.setText(frequencyStr);
        }

        tvBroadcastName.setText(data.getImageUrl());

        //文字大小
        tvBroadcastFrequencyType.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResUtil.getDimenPixelSize(R.dimen.subcategory_item_broadcast_local_text_size_fm));
        // Both sizes are given in raw pixels because getDimenPixelSize already returns pixels; the
        // default SP unit would scale them again.
        tvBroadcastFrequency.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResUtil.getDimenPixelSize(R.dimen.subcategory_item_broadcast_local_text_size_freq));

        updatePlayingState(data);
    }

    private void updatePlayingState(PlayInfo data) {
        // Both branches write the flag, so a recycled holder never keeps a stale selected state
        // from its previous item.
        if (data.isSelected()) {
            tvBroadcastFrequencyType.setSelected(true);
            tvBroadcastFrequency.setSelected(true);
            tvBroadcastName.setSelected(true);
        } else {
            tvBroadcastFrequencyType.setSelected(false);
            tvBroadcastFrequency.setSelected(false);
            tvBroadcastName.setSelected(false);
        }
    }

    public HorizontalBroadcastLocalViewHolder(View itemView) {
        super(itemView);
    }
}
