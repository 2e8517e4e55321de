/*
 * Shows an InteractionAdvert image in a drag-capable ad view and keeps the advert, its destination
 * URL and its local image path in fields. bindAd first sets duration from the advert's expose
 * duration. With a local path it loads that file, starts the timer and shows the view at once.
 * Without one it loads the advert URL through InteractImageListener, which shows the view and
 * starts the timer on success.
 */
package com.pelvolio.ads.image.base;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.pelvolio.ad.api.model.InteractionAdvert;

import java.io.File;
import java.lang.ref.WeakReference;

/**
 * 轻交互View.
 */
public class BaseInteractContentView extends BaseDragAdContentView<InteractionAdvert> {

    protected ImageView contentImage;
    protected InteractionAdvert advert;
    protected String destUrl;
    protected String localImagePath;

    public BaseInteractContentView(Context context) {
        super(context);
    }

    public BaseInteractContentView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseInteractContentView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void bindAd(InteractionAdvert advert) {
        duration = advert.getExposeDuration();
        destUrl = advert.getDestUrl();
        localImagePath = advert.getLocalImagePath();
        this.advert = advert;
        String localPath = advert.getLocalPath();
        // A null or empty local path chooses the remote URL. A non-empty path whose file does not
        // exist is reported as a failure and does not fall back to the URL.
        if (!TextUtils.isEmpty(localPath)) {
            File file = null;
            try {
                file = new File(localPath);
            } catch (Exception e) {
            }
            if (file == null || !file.exists()) {
                adListener.onAdImageLoadFailed();
                return;

            }
            loadImage(contentImage, localPath);
            startTimer();
            show();
            adListener.onImageLoaded(this);
        } else {
            loadImageWithCallback(contentImage, advert.getUrl(), new InteractImageListener(this));
        }
    }

    class InteractImageListener extends ContentImageListener {

        /**
         * Weak so a pending image load does not hold the view; if it has been collected, only the
         * parent callback runs.
         */
        private WeakReference<BaseInteractContentView> viewRef;

        InteractImageListener(BaseInteractContentView adImageView) {
            this.viewRef = new WeakReference<>(adImageView);
        }

        @Override
        public void onSuccess(String path, ImageView target) {
            BaseInteractContentView adImageView = viewRef.get();
            if (adImageView != null) {
                // Both calls run before the parent onSuccess, so the view is visible and timed
                // before the listener hears of the load.
                adImageView.show();
                adImageView.startTimer();
            }
            super.onSuccess(path, target);
        }

    }


}
