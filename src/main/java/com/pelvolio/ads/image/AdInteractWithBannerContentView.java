/*
 * Interaction content view that, on click, swaps itself for a full-size banner in the same parent.
 * The banner is built once on the first click and added to this view's parent, and later clicks
 * reuse it. When the banner hides, its listener calls show, which brings this view back.
 */
package com.pelvolio.ads.image;

import android.content.Context;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * 互动广告点击拉取banner广告的内容view
 *
 */
public class AdInteractWithBannerContentView extends AdInteractContentView {

    private AdBannerView bannerView;

    public AdInteractWithBannerContentView(Context context) {
        super(context);
    }

    public AdInteractWithBannerContentView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public AdInteractWithBannerContentView(Context context, @Nullable AttributeSet attrs,
                                           int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @RequiresApi
    @Override
    protected void onContentClick(View view) {
        super.onContentClick(view);
        // The banner goes into this view's parent rather than into this view, so it can fill the
        // same area while this view is hidden.
        ViewGroup parent = (ViewGroup) this.getParent();
        if (bannerView == null) {
            bannerView = new AdBannerView(getContext(), destUrl, localImagePath,
                    advert.getWidth(), advert.getHeight());
            FrameLayout.LayoutParams lp =
                    new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                            FrameLayout.LayoutParams.MATCH_PARENT);
            bannerView.setLayoutParams(lp);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // Elevation 3 raises the banner above its siblings on API 21 and later; on older
                // versions only the order in which children are added decides which view is on
                // top.
                bannerView.setElevation(3);
            }
            // When the banner hides, this view slides back in.
            bannerView.setOnViewHideListener(this::show);
            parent.addView(bannerView);
        }
        // This view is hidden before the banner is shown, so the two are never visible
        // together.
        hide();
        bannerView.show();
    }
}
