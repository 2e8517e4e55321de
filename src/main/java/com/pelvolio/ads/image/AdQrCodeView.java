package com.pelvolio.ads.image;

import android.animation.Animator;
import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelvolio.ad.api.model.InteractionAdvert;
import com.pelvolio.ads.image.base.BaseInteractContentView;
import com.pelvolio.kradio.pelvolio.R;

/**
 * 展示互动广告点二维码view
 */
public class AdQrCodeView extends BaseInteractContentView {

    private TextView descriptionView;
    private TextView closeView;

    public AdQrCodeView(Context context) {
        super(context);
        initView(context);
    }

    public AdQrCodeView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public AdQrCodeView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    @Override
    public void bindAd(InteractionAdvert advert) {
        super.bindAd(advert);
        descriptionView.setText(advert.getDescription());
    }

    @Override
    public void startTimer() {
        // With duration at 0 no timer starts, and the view stays up until something else hides
        // it.
        if (duration != 0) {
            super.startTimer();
        }
    }

    private void initView(Context context) {
        LayoutInflater.from(context)
                .inflate(R.layout.ad_qr_code_view_layout, this, true);
        // This fills the inherited contentImage field from the inflated layout, so it must run
        // before any advert is bound.
        contentImage = (ImageView) findViewById(R.id.iv_ad_qr);
        descriptionView = (TextView) findViewById(R.id.tv_ad_msg);
        closeView = (TextView) findViewById(R.id.tv_ad_close);

        // The close cancels the timer first, then the hide animation starts; the listener's
        // onAdSkip fires only when that animation ends.
        closeView.setOnClickListener((v) -> {
            cancelTimer();
            slideToEdge();
        });

        // The view starts hidden, and bindAd alone does not make it visible.
        setVisibility(INVISIBLE);
    }

    @Override
    public void slideToEdge() {
        super.animateTo(new SlideEndListener(this) {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // adListener must be set before close can be clicked, or this call fails at the
                // end of the animation.
                adListener.onAdSkip();
            }
        });
    }

}
