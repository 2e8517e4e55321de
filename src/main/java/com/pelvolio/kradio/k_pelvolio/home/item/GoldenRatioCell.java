/*
 * Fills a home-grid cell and, for image adverts, reports the advert once its cover has loaded.
 * mountView reads the item from d and writes into the views bound to this instance: cover, title,
 * ad label, a badge, playing state and title size. Advert bookkeeping is keyed by the adapter
 * position: the advert cached in KradioAdColumnManager for that position is reported and then
 * removed. getViewType and getSpanCount tell the grid which layout to inflate and how many columns
 * to span.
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

import com.pelvolio.ad.KradioAdColumnManager;
import com.pelvolio.ad.api.model.ImageAdvert;
import com.pelvolio.ad.api.model.InteractionAdvert;
import com.pelvolio.ad.conflict.AdConflict;
import com.pelvolio.ad.expose.AdvertisingManager;
import com.pelvolio.kradio.common.VipBadgeHelper;
import com.pelvolio.kradio.common.widget.RateView;
import com.pelvolio.kradio.k_pelvolio.R;
import com.pelvolio.kradio.k_pelvolio.home.list.ItemMounter;
import com.pelvolio.kradio.k_pelvolio.home.widget.SquareLayout;
import com.pelvolio.kradio.lib.base.callback.CountProvider;
import com.pelvolio.kradio.lib.utils.FlavorImplLoader;
import com.pelvolio.kradio.lib.utils.ResUtil;
import com.pelvolio.kradio.lib.utils.ViewUtils;
import com.pelvolio.kradio.lib.utils.imageloader.ImageLoader;
import com.pelvolio.kradio.lib.utils.imageloader.callback.LoadCallback;
import com.pelvolio.kradio.lib.widget.ratio.RatioConstraintLayout;

/**
 *
 * @desc 黄金比Cell
 */

public class GoldenRatioCell extends HomeCell implements ItemMounter<View, HomeCell> {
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
    @BindView(R.id.vip_icon)
    ImageView mVipView;
    @BindView(R.id.sv_item_home_place)
    SquareLayout mSquareLayout;

    @BindView(R.id.vs_layout_playing)
    RateView mPlayingIcon;

    @Override
    public void mountView(@NonNull HomeCell d, @NonNull View v, final int position) {
        Log.i("GoldenRatioCell","mountView dataad:"+d.imageAdFlag+" , position:"+position+",url:"+d.picUrl);

        //如果是图片广告进行图片加载回调
        if(d.imageAdFlag == 0){
            //设置封面图
            ImageLoader.getInstance().loadImageWithCallback(v.getContext(), d.picUrl,
                    mIvItemHomeCover,new LoadCallback(){


                        @Override
                        public void onSuccess(String path, ImageView target) {

                            //获取广告ImageAdvert
                            ImageAdvert imageAdvert = KradioAdColumnManager.getInstance().getAdvert(position);
                            //进行曝光,清除广告位缓存
                            if(imageAdvert != null){


                                //关闭广告交互
                                AdConflict.closeAdInteraction();

                                //曝光
                                AdvertisingManager.getInstance().getReporter().display(imageAdvert);

                                //获取广告InteractionAdvert，尝试是否能够发起交互
                                InteractionAdvert interactionAdvert = imageAdvert.getInteractionAdvert();


                                //非空并且时机为1时，自动发起交互
                                if(interactionAdvert != null && interactionAdvert.getOpportunity() == 1){

                                    //交互类型赋值后再曝光
                                    interactionAdvert.setSubtype(10003);
                                    //曝光交互广告
                                    AdvertisingManager.getInstance().expose(interactionAdvert);
                                }
                                // The cached advert is removed after reporting, so a later
                                // successful load at the same position finds null and does not
                                // report the display again.
                                KradioAdColumnManager.getInstance().removeAdvert(position);
                            }


                        }

                        // A failed load reports nothing and leaves the advert cached for that
                        // position, so a later successful mount can still report it.
                        @Override
                        public void onError(String path, ImageView target, Exception e) {

                        }
                    });
        }else{
            //设置封面图
            ImageLoader.getInstance().loadImageInto(v.getContext(), d.picUrl,
                    mIvItemHomeCover);
        }

        // d.title must not be null. Titles of eight characters or fewer get a trailing newline,
        // e.g. 'Jazz' becomes 'Jazz\n', which gives the TextView a second line.
        String title = d.title;
        if (title.length() <= 8) {
            title += "\n";
        }
        mTvItemHomeTitle.setText(title);

        Log.i("AdTag",d.toString());
        if (d.imageAdFlag >= 0) {
            ViewUtils.setVisibilityIfChanged(mTvItemHomeAdLabel,View.VISIBLE);
        } else {
            ViewUtils.setVisibilityIfChanged(mTvItemHomeAdLabel,View.GONE);
        }

        //收费类型显示
        if(d.type == 5){
            mVipView.setImageDrawable(ResUtil.getDrawable(R.drawable.ic_live));

        }else{
            VipBadgeHelper.showBadge(mVipView, d.payType, d.vipLevel);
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

        ViewUtils.applyVisibilityByPerformance(mViewItemHomeCoverBg);
    }

    private void setTitleTextSize(int size) {
        mTvItemHomeTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    }

    @Override
    public int getViewType() {
        return R.layout.item_home_golden_ration;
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
