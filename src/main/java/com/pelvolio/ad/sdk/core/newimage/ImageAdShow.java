/*
 * Shows the downloaded bitmap in a new ImageView scaled with FIT_CENTER and adds it to the
 * request's ViewGroup to fill the parent.
 */
package com.pelvolio.ad.sdk.core.newimage;

import android.graphics.Bitmap;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.pelvolio.ad.sdk.core.newimage.bean.ImageAdRequestBean;

/**
 * 显示图片
 */
class ImageAdShow {

    public void show(ImageAdRequestBean imageAdRequestBean, Bitmap bitmap) {
        ImageView imageView = new ImageView(imageAdRequestBean.getViewGroup().getContext());
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setImageBitmap(bitmap);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        // Each call adds another ImageView; nothing already in the ViewGroup is removed first.
        imageAdRequestBean.getViewGroup().addView(imageView, layoutParams);
    }
}
