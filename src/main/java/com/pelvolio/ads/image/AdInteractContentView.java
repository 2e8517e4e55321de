/*
 * An interaction ad view with an image, a description text and a close button, built on the base
 * interact view. Images are loaded through the shared ImageLoader. Close reports a skip and
 * cancels the timer. A tap anywhere on the view reports a click for the bound advert. The view
 * starts invisible, and its countdown timer runs only when a non-zero duration is set.
 */
package com.pelvolio.ads.image;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelvolio.ad.api.model.InteractionAdvert;
import com.pelvolio.ad.expose.AdvertisingManager;
import com.pelvolio.ads.image.base.BaseInteractContentView;
import com.pelvolio.kradio.pelvolio.R;
import com.pelvolio.kradio.lib.utils.imageloader.ImageLoader;
import com.pelvolio.kradio.lib.utils.imageloader.callback.LoadCallback;

/**
 * 广告View
 *
 */
public class AdInteractContentView extends BaseInteractContentView {

    private TextView descriptionTv;

    private ImageView closeView;

    public AdInteractContentView(Context context) {
        super(context);
        initView(context);
    }

    public AdInteractContentView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public AdInteractContentView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }


    /**
     * 初始化
     *
     * @param context
     */
    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.ad_interact_view_layout, this, true);
        this.contentImage = this.findViewById(R.id.iv_ad_interact);
        this.descriptionTv = this.findViewById(R.id.tv_ad_msg);
        this.closeView = this.findViewById(R.id.iv_ad_close);
        // The skip is reported before the timer is cancelled.
        this.closeView.setOnClickListener((v) -> {
            this.adListener.onAdSkip();
            cancelTimer();
        });
        this.setOnClickListener(this::onContentClick);
        // Starts invisible; showing it is left to the base class or the caller.
        this.setVisibility(INVISIBLE);
    }

    /**
     * Callback-based load goes through the shared ImageLoader; callback may be null, as the banner
     * view passes.
     */
    @Override
    protected void loadImageWithCallback(ImageView imageView, String url, LoadCallback callback) {
        ImageLoader.getInstance().loadImageWithCallback(getContext(), url, imageView, callback);
    }

    /**
     * Used for plain loads, here without circular cropping.
     */
    @Override
    protected void loadImage(ImageView view, String url) {
        ImageLoader.getInstance().loadImageWithoutCircle(getContext(), url,view);
    }

    @Override
    public void bindAd(InteractionAdvert advert) {
        super.bindAd(advert);
        this.descriptionTv.setText(advert.getDescription());
    }

    @Override
    public void startTimer() {
        // A duration of 0 means no countdown, so the base timer is never started.
        if (this.duration != 0) {
            super.startTimer();
        }
    }

    /**
     * 点击触发的事件
     *
     * @param view
     */
    protected void onContentClick(View view) {
        // Reports the currently bound advert, so a tap before bindAd reports whatever advert field
        // the base holds.
        AdvertisingManager.getInstance().getReporter().click(this.advert);
    }
}
