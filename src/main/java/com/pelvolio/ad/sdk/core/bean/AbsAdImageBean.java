/*
 * Abstract base for an ad image holder: it carries an id string, display options and a numeric ad
 * place id, and leaves drawing a bitmap into an image view to each subclass's show method.
 */
package com.pelvolio.ad.sdk.core.bean;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

public abstract class AbsAdImageBean {
    private String uid;

    private AdOption adOption;

    private long adPlaceId;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public AdOption getAdOption() {
        return adOption;
    }

    public void setAdOption(AdOption adOption) {
        this.adOption = adOption;
    }

    public long getAdPlaceId() {
        return adPlaceId;
    }

    public void setAdPlaceId(long adPlaceId) {
        this.adPlaceId = adPlaceId;
    }

    // 具体的展示广告
    public abstract void show(Context context, Bitmap bitmap, ImageView imageView, AdOption adOption);
}
