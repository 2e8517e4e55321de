/*
 * Shows an AdDisplayInfo image ad inside an inflated layout, for the number of seconds given by
 * the ad's expose time. bindAd takes one of two paths. When the ad is visible, the content string
 * is used as a local file path: the image is loaded from it, the timer starts and the view is
 * shown at once. Otherwise the image URL is loaded with a callback, and ImageViewListener starts
 * the timer and shows the view only when loading succeeds.
 */
package com.pelvolio.ads.image.base;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelvolio.ads.image.AdDisplayInfo;
import com.pelvolio.kradio.pelvolio.R;
import com.pelvolio.kradio.lib.utils.ViewAnimator;

import java.io.File;
import java.lang.ref.WeakReference;

public abstract class BaseAdImageView extends BaseAdWithDurationContentView<AdDisplayInfo> {

    protected ImageView audioSign;
    protected TextView skipView;
    protected ImageView adImage;

    public BaseAdImageView(Context context) {
        this(context, null);
    }

    public BaseAdImageView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseAdImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    private void initViews(Context context) {
        LayoutInflater.from(context).inflate(R.layout.ad_image_view_layout, this, true);
        adImage = findViewById(R.id.iv_ad);
        skipView = findViewById(R.id.tv_ad_skip);
        audioSign = findViewById(R.id.iv_audio_sign);
        // Starts invisible, so nothing appears before an image is ready.
        setVisibility(INVISIBLE);
    }

    @Override
    public void bindAd(AdDisplayInfo data) {
        duration = data.getExposeTime();
        String content = data.getContent();
        if(data.isVisible()){
            File file = null;
            try{
                file = new File(content);
            }catch(Exception e){}
            // A missing file reports failure and returns before the timer starts or the view is
            // shown.
            if (file == null || !file.exists()) {
                // adListener is not null-checked here, so setAdImageListener must come before
                // bindAd, as AdViewPresenter.loadAd does.
                adListener.onImageLoadFailed();
                return;
            }
            loadImage(adImage, data.getContent());
            startTimer();
            show();
            adListener.onImageLoaded(BaseAdImageView.this);
        } else{
            // No file check happens on this path; the timer and show wait for
            // ImageViewListener.onSuccess.
            loadImageWithCallback(adImage, data.getImageUrl(), getListener());

        }
    }

    protected ImageViewListener getListener() {
        return new ImageViewListener(this);
    }

    @Override
    public void show() {
        super.show();
        // Slides the view from one layout height above down to its resting place; getLayoutParams
        // must be set, so the view needs to be in a layout.
        ViewAnimator.animateTranslationY(this, -getLayoutParams().height, 0);
    }

    public class ImageViewListener extends ContentImageListener {

        /**
         * Weak so a slow image load does not keep the view alive; if the view is gone, only the
         * parent callback runs.
         */
        private WeakReference<BaseAdImageView> viewRef;

        public ImageViewListener(BaseAdImageView adImageView) {
            this.viewRef = new WeakReference<>(adImageView);
        }
        @Override
        public void onSuccess(String path, ImageView target) {
            BaseAdImageView adImageView = viewRef.get();
            if (adImageView != null) {
                adImageView.startTimer();
                adImageView.show();
            }
            super.onSuccess(path, target);
        }
    }
}
