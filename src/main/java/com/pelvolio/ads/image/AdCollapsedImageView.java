/*
 * Collapsed variant of the base image ad view: binding turns the skip button into a collapse
 * control and shows an animated horn icon before the base binding runs.
 */
package com.pelvolio.ads.image;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;

import com.bumptech.glide.Glide;
import com.pelvolio.ads.image.base.BaseAdImageView;
import com.pelvolio.kradio.pelvolio.R;

public class AdCollapsedImageView extends BaseAdImageView {

    public AdCollapsedImageView(Context context) {
        super(context);
    }

    public AdCollapsedImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public AdCollapsedImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void bindAd(AdDisplayInfo data) {
        // The skip control is relabelled as collapse, and tapping it reports an interruption
        // instead of a skip.
        this.skipView.setText("收起");
        this.skipView.setOnClickListener((v) -> {
            // The listener is cleared on the first tap so onAdInterrupt fires only once.
            skipView.setOnClickListener(null);
            this.adListener.onAdInterrupt();
        });
        // The horn icon is loaded through Glide from a drawable resource id and shown on the audio
        // indicator.
        Glide.with(getContext())
                .asDrawable()
                .load(Integer.valueOf(R.drawable.kradio_aduio_ad_horn))
                .into(audioSign);
        audioSign.setVisibility(VISIBLE);
        super.bindAd(data);
    }
}
