/*
 * Fills one home-grid cell for a broadcast item: mountView copies the cover, title, ad label,
 * playing state, title size and frequency of d into the views injected into this instance. The
 * views must be bound by BroadcastCell_ViewBinding before mountView runs, because every step after
 * logging dereferences them. getViewType gives the layout to inflate and getSpanCount reads the
 * column span from an integer resource. updateRatio sets the card's aspect ratio from the current
 * orientation.
 */
package com.pelvolio.kradio.k_pelvolio.home.item;

import android.content.res.Configuration;
import android.support.annotation.NonNull;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.pelvolio.kradio.common.widget.RateView;
import com.pelvolio.kradio.k_pelvolio.R;
import com.pelvolio.kradio.k_pelvolio.home.list.ItemMounter;
import com.pelvolio.kradio.k_pelvolio.home.widget.SquareLayout;
import com.pelvolio.kradio.lib.base.callback.CountProvider;
import com.pelvolio.kradio.lib.utils.FlavorImplLoader;
import com.pelvolio.kradio.lib.utils.ResUtil;
import com.pelvolio.kradio.lib.utils.StringUtils;
import com.pelvolio.kradio.lib.utils.ViewUtils;
import com.pelvolio.kradio.lib.utils.imageloader.ImageLoader;
import com.pelvolio.kradio.lib.widget.ratio.RatioConstraintLayout;

/**
 *
 * @desc 直播Cell
 */

public class BroadcastCell extends HomeCell implements ItemMounter<View, BroadcastCell> {
    /**
     * Binds item data onto views bound to this instance; mountView reads the data, including the
     * frequency, from d.
     */
    @BindView(R.id.view_item_home_cover_bg)
    View mViewItemHomeCoverBg;
    @BindView(R.id.rcl_item_home_content)
    RatioConstraintLayout mRclItemHomeContent;
    @BindView(R.id.iv_item_home_cover)
    ImageView mIvItemHomeCover;
    @BindView(R.id.tv_item_home_title)
    TextView mTvItemHomeTitle;
    @BindView(R.id.view_item_home_text_bg)
    View mViewItemHomeTextBg;
    @BindView(R.id.tv_item_home_ad_label)
    TextView mTvItemHomeAdLabel;

    @BindView(R.id.sv_item_home_place)
    SquareLayout mSquareLayout;

    @BindView(R.id.vs_layout_playing)
    RateView mPlayingIcon;


    @BindView(R.id.tvFreq)
    TextView tvFreq;
    @BindView(R.id.llFreq)
    View llFreq;
    /**
     * Not a view, so the binding class skips it, and mountView never reads it because it works on
     * d.freq instead.
     */
    public String freq;


    @Override
    public void mountView(@NonNull BroadcastCell d, @NonNull View v, int position) {
        Log.i("GoldenRatioCell", "mountView dataad:" + d.imageAdFlag
                + " , position:" + position + ",url:" + d.picUrl);
        //设置封面图
        ImageLoader.getInstance().loadImageInto(v.getContext(), d.picUrl,
                mIvItemHomeCover);
        // d.title must not be null. A title of eight characters or fewer, e.g. 'News' (4), becomes
        // 'News\n', so the TextView lays out a second, empty line. A nine-character title is set
        // unchanged.
        String title = d.title;
        if (title.length() <= 8) {
            title += "\n";
        }
        mTvItemHomeTitle.setText(title);

        Log.i("AdTag", d.toString());
        // imageAdFlag defaults to -1 in HomeCell, and any value of 0 or more shows the ad label.
        if (d.imageAdFlag >= 0) {
            ViewUtils.setVisibilityIfChanged(mTvItemHomeAdLabel, View.VISIBLE);
        } else {
            ViewUtils.setVisibilityIfChanged(mTvItemHomeAdLabel, View.GONE);
        }
        updateRatio();
        //设置正在播放
        mPlayingIcon.setVisibility(d.playing?View.VISIBLE:View.GONE);
        mViewItemHomeCoverBg.setSelected(d.playing);
        mTvItemHomeTitle.setSelected(d.playing);

        //设置字体大小
        CountProvider fontSizeProvider = (CountProvider) FlavorImplLoader.newImpl("KRadioHomeItemFontSizeImpl");
        if (fontSizeProvider != null) {
            setTitleTextSize(ResUtil.getDimenPixelSize(fontSizeProvider.getCount()));
        } else {
            setTitleTextSize(ResUtil.getDimenPixelSize(R.dimen.home_item_golden_text_size));
        }

        // d.freq is rewritten in place, so the stripped value stays on the item. Example:
        // 'FM97.4/AM603' loses every 'FM' to give '97.4/AM603', then everything from the first '/'
        // is cut, leaving '97.4'. A second mount finds nothing left to strip. When d.freq is
        // empty, the frequency row is hidden.
        boolean isFreq=false;
        if (!StringUtils.isEmpty(d.freq)) {
            isFreq = true;
            if (d.freq.startsWith("FM")) {
                d.freq = d.freq.replace("FM", "");
            }
            if (d.freq.contains("/")) {
                d.freq = d.freq.substring(0, d.freq.indexOf("/"));
            }
            tvFreq.setText(d.freq);
        }
        llFreq.setVisibility(isFreq?View.VISIBLE:View.GONE);

        ViewUtils.applyVisibilityByPerformance(mViewItemHomeCoverBg);


    }

    private void setTitleTextSize(int size) {
        mTvItemHomeTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    }



    @Override
    public int getViewType() {
        return R.layout.item_home_broadcast_img;
    }

    @Override
    public int getSpanCount() {
        return ResUtil.getInteger2(R.integer.home_item_radio_spans);
    }


    /**
     * This runs on every mount, setting 0.719:1 in landscape and 0.66:1 in any other orientation.
     */
    private void updateRatio() {
        if (ResUtil.getOrientation() == Configuration.ORIENTATION_LANDSCAPE) {
            mRclItemHomeContent.setRatio("0.719:1");
        } else {
            mRclItemHomeContent.setRatio("0.66:1");
        }
    }
}
