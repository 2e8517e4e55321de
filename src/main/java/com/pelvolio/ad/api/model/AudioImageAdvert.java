/*
 * An audio advert that carries a nested image advert and keeps that image advert's subtype and
 * interaction advert in step with its own. Setting the image advert copies the current subtype and
 * interaction advert into it, and the overridden setters forward later changes. Parcelling writes
 * the parent fields first and the image advert last, and the Parcel constructor reads them back in
 * that same order.
 */
package com.pelvolio.ad.api.model;

import android.os.Parcel;
import android.os.Parcelable;

public class AudioImageAdvert extends AudioAdvert {
    public static final Parcelable.Creator<AudioImageAdvert> CREATOR = new AudioImageAdvertCreator();

    private ImageAdvert imageAdvert;

    public AudioImageAdvert() {
    }

    public ImageAdvert getImageAdvert() {
        return imageAdvert;
    }

    /**
     * 设置imageAdvert，同时把subtype和已有的interactionAdvert设给imageAdvert
     */
    public void setImageAdvert(ImageAdvert imageAdvert) {
        this.imageAdvert = imageAdvert;
        if (this.imageAdvert != null) {
            this.imageAdvert.setSubtype(this.getSubtype());
        }

        // The interaction advert is copied only when non-null, so setting an image advert never
        // clears an interaction advert it already holds.
        InteractionAdvert interactionAdvert = this.getInteractionAdvert();
        if (interactionAdvert != null && this.imageAdvert != null){
            this.imageAdvert.setInteractionAdvert(interactionAdvert);
        }
    }

    @Override
    public void setSubtype(int subtype) {
        super.setSubtype(subtype);
        if (this.imageAdvert != null) {
            this.imageAdvert.setSubtype(subtype);
        }
    }

    @Override
    public void setInteractionAdvert(InteractionAdvert interactionAdvert) {
        super.setInteractionAdvert(interactionAdvert);
        if (this.imageAdvert != null) {
            this.imageAdvert.setInteractionAdvert(interactionAdvert);
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(this.imageAdvert, flags);
    }

    protected AudioImageAdvert(Parcel in) {
        super(in);
        this.imageAdvert = in.readParcelable(ImageAdvert.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
